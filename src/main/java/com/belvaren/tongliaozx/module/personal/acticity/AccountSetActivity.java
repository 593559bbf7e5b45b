/*
 * Lets the user edit their profile: nickname, signature, sex, birthday, region and avatar. init
 * fills the views from the user stored in spu. Each row click opens a dialog or picker, and the
 * chosen value is kept in a pending field (username, sex, area, birthday, photourl) and shown at
 * once; name and region values arrive through ChangeNameEvent and ChangeLocationEvent. Nothing is
 * sent until save: dosave posts the non-empty pending fields plus uid and siteid through
 * changeUser. On code "200" it stores the returned user and posts message 200 to handler, which
 * broadcasts the user action and reruns init. An avatar goes through an album or camera picker and
 * a square crop, whose output path reaches photourl in onActivityResult.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.BaseActivity;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.event.ChangeLocationEvent;
import com.belvaren.tongliaozx.model.event.ChangeNameEvent;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.personal.dialog.ChangeLocationDialog;
import com.belvaren.tongliaozx.module.personal.dialog.ChangeNameOrSignDialog;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.CipherUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.utils.TextUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccountSetActivity extends BaseActivity {
    /**
     * Avatar preview, filled from the stored avatar path in init or from the freshly cropped file
     * in onActivityResult.
     */
    CircleImageView account_activity;
    TextView tv_nickname_account_activity;
    TextView tv_introduce_activity_account;
    TextView tv_sex_account_activity;
    TextView tv_brith_account_activity;
    TextView tv_locate_account_activity;
    TextView account_save;
    LinearLayout ll_back;
    /**
     * 判断用户选择：（拍照、选择本地图片）的item标记
     **/
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /**
     * 调用照相机返回图片文件
     */
    private File imgFile;
    /**
     * Name of the PNG copy that dosave and uploadPhoto write before encoding; getImgPath builds
     * the full path.
     */
    private final String IMAGE_FILE_NAME = "faceImage.jpg";
    private Unbinder unbinder;
    /**
     * Holds only the latest save request; each dosave overwrites it, so onDestroy unsubscribes
     * that one.
     */
    private Subscription saveSubscription;
    /**
     * Set in onCreate after init. Dialogs, pickers, broadcasts and the system crop intent all use
     * it, so none of them may run before onCreate has finished.
     */
    private Activity activity;
    /**
     * Both crop paths, Durban and the system crop intent, report back under RESULT_REQUEST_CODE.
     */
    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int RESULT_REQUEST_CODE = 452;
    /**
     * Pending edits stay null until the user changes that item, and dosave skips empty ones. They
     * are not cleared after a successful save, so a later save sends them again.
     */
    private String username;
    private String sex;
    private String photourl;
    private String area;
    private String birthday;
    /**
     * The index picked here maps to the server sex codes: 0 to "1" and 1 to "2", as in changeSex
     * and init.
     */
    private String[] items_sex = new String[]{"男", "女"};
    public interface myClickistener extends View.OnClickListener {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_set);
        // Binding must follow setContentView so the views exist, and init must follow the binding
        // because it writes into those views.
        unbinder = ButterKnife.bind(this);
        init();
        // Resolved once; every PNG write and the no-argument startPhotoZoom use this file.
        imgFile = getImgPath();
        activity = AccountSetActivity.this;
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Reloads every view from spu's user, so it is also the refresh step after a save. A null
     * birthday or sex leaves its view as it was. A null region shows 未绑定, and an empty or null
     * signature shows a placeholder line.
     */
    private void init() {
        LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());
        if (spu.getUser() != null) {
            String img = spu.getUser().getAvatar_path();
            GlideLoadUtils.getInstance().glideLoad(mContext, img, account_activity, R.drawable.home_mynew);
            LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());
            tv_nickname_account_activity.setText(spu.getUser().getNickname());
            if (spu.getUser().getDesc() != null && !spu.getUser().getDesc().equals("")) {
                // A non-empty signature is passed through TextUtils.getLengthText with 8 before it
                // is shown.
                tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(), 8));
            } else {
                tv_introduce_activity_account.setText("这个人很懒，什么也没有留下！");
            }
        }
        if (spu.getUser().getBirthday() != null) {
            tv_brith_account_activity.setText(spu.getUser().getBirthday());
        }
        if (spu.getUser().getSex() != null) {
            // Only "1" and "2" map to a label; any other code leaves the previous text in place.
            if ("1".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("男");
            } else if ("2".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("女");
            }
        }
        if (spu.getUser().getRegion() != null) {
            tv_locate_account_activity.setText(spu.getUser().getRegion());
        } else {
            tv_locate_account_activity.setText("未绑定");
        }
    }

    @OnClick({R.id.ll_back, R.id.nickname_activity_account_set, R.id.introduce_activity_account_set, R.id.sex_activity_account_set,
            R.id.brith_activity_account_set, R.id.locate_activity_account_set, R.id.phonto_activity_account_set, R.id.account_save})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.nickname_activity_account_set:
                // The last argument picks the mode: 0 here for nickname and 1 below for signature.
                // A new name reaches this screen through the ChangeNameEvent handler.
                ChangeNameOrSignDialog changeNameOrSignDialog = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 0);
                changeNameOrSignDialog.show();
                break;
            case R.id.introduce_activity_account_set://修改签名
                ChangeNameOrSignDialog changeSignDialog = new ChangeNameOrSignDialog(activity, R.style.ChangeNamedialog, 1);
                changeSignDialog.show();
                break;
            case R.id.sex_activity_account_set:
                changeSex();
                break;
            case R.id.brith_activity_account_set:
                DateShowDialog();
                break;
            case R.id.locate_activity_account_set:
                // The chosen region comes back through the ChangeLocationEvent handler into area.
                ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(activity, R.style.location_style);
                changeLocationDialog.show();
                break;
            case R.id.phonto_activity_account_set:
                changePhoto();
                break;
            case R.id.account_save:
                // Falls through to default, which only breaks.
                dosave();
            default:
                break;
        }
    }

    /**
     * Builds the request from pending fields only, so unchanged items are left out. Example: if
     * the user only picked 女, the map is {sex: "2", uid, siteid}. With no edits at all, a request
     * still goes out carrying uid and siteid alone.
     */
    private void dosave() {
        Map<String, String> mmap = new HashMap<>();
        if (!android.text.TextUtils.isEmpty(username)) {
            mmap.put("nickname", username);
        }
        if (!android.text.TextUtils.isEmpty(sex)) {
            mmap.put("sex", sex);
        }
        if (!android.text.TextUtils.isEmpty(photourl)) {
            // The cropped file at photourl is decoded, written to imgFile as a PNG at quality 100,
            // and base64-encoded into avatar. An IOException while writing is only printed, and
            // the encoded bitmap is still sent.
            Bitmap bitmap = BitmapFactory.decodeFile(photourl);
            try (FileOutputStream out = new FileOutputStream(imgFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String avatar = CipherUtils.base64Encode(bitmap);
            mmap.put("avatar", avatar);
        }
        if (!android.text.TextUtils.isEmpty(area)) {
            mmap.put("region", area);
        }
        if (!android.text.TextUtils.isEmpty(birthday)) {
            mmap.put("birthday", birthday);
        }
        // uid and siteid are added last and in every case, so spu must hold a user by this point.
        mmap.put("uid", spu.getUser().getUid());
        mmap.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.e("uid" + spu.getUser().getUid());
        // The request runs on the io scheduler and results come back on the main thread, where
        // toasts and view updates are allowed. The filter lets every response through and only
        // logs its code.
        saveSubscription = Factory.provideHttpService()
                .changeUser(ParamUtils.getRequestParam(mmap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity mdata) {
                        LogUtils.e("photo", mdata.code);
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // Success is the string code "200". Any other code shows the server's
                        // message and leaves the stored user unchanged.
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("修改成功");
                            spu.setUser(userEntity.data);
                            // The view refresh goes through handler, which broadcasts the user
                            // action and reruns init from the user just stored.
                            Message message = handler.obtainMessage();
                            message.what = 200;
                            handler.sendMessage(message);
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the user sees no message.
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    private void changeSex() {
        new AlertDialog.Builder(activity).setTitle("修改性别")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index in items_sex: 0 sets code "1" and 1 sets code
                        // "2". Only the pending field and the label change; nothing is sent before
                        // save.
                        switch (which) {
                            case 0:
                                sex = "1";
                                tv_sex_account_activity.setText("男");
                                break;
                            case 1:
                                sex = "2";
                                tv_sex_account_activity.setText("女");
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    public void DateShowDialog() {
        // c is captured when the dialog opens and serves both as the initial date and as the upper
        // bound for the choice.
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so one is added, with no zero padding.
                // Example: picking 5 March 2001 gives month 2 and the string "2001-3-5".
                String date = year + "-" + (month + 1) + "-" + day;
                // Three checks reject a date after today: a later year, the same year with a later
                // month, or the same year and month with a later day. A rejected pick shows a
                // toast and leaves birthday unchanged.
                if (year > c.get(Calendar.YEAR)) {
                    TUtils.toast("请选择正确的日期");
                    return;
                }
                if (year == c.get(Calendar.YEAR) && month > c.get(Calendar.MONTH)) {
                    TUtils.toast("请选择正确的日期");
                    return;
                }
                if (year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH) && day > c.get(Calendar.DAY_OF_MONTH)) {
                    TUtils.toast("请选择正确的日期");
                    return;
                }
                birthday = date;
                tv_brith_account_activity.setText(birthday);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(true);
        datePickerDialog.show();
    }

    /**
     * Sends one key/value at once, with uid and siteid, through the same changeUser call and
     * response handling as dosave, and also logs the stored birthday. Its subscription is not
     * kept, so onDestroy does not unsubscribe it.
     */
    private void ChangeType(String key, String val) {
        Map<String, String> mmap = new HashMap<>();
        mmap.put(key, val);
        mmap.put("uid", spu.getUser().getUid());
        mmap.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.e("uid" + spu.getUser().getUid());
        Factory.provideHttpService()
                .changeUser(ParamUtils.getRequestParam(mmap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity mdata) {
                        LogUtils.e("photo", mdata.code);
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("修改成功");
                            spu.setUser(userEntity.data);
                            LogUtils.e("birth" + spu.getUser().getBirthday());
                            Message message = handler.obtainMessage();
                            message.what = 200;
                            handler.sendMessage(message);
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeNameEvent event) {
        LogUtils.i("登录成功");
        event.isNameChange();
        username = event.getName();
        tv_nickname_account_activity.setText(username);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeLocationEvent event) {
        LogUtils.i("登录成功");
        event.islocationChange();
        area = event.getLocation();
        tv_locate_account_activity.setText(event.getLocation());
    }


    /**
     * 选择提示对话框
     */
    public void changePhoto() {
        // The item index follows items: 0 opens the album picker and 1 the camera. Either result
        // path goes to startPhotoZoom(String) for a Durban crop.
        new AlertDialog.Builder(activity).setTitle("设置头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Widget widget = Widget.newLightBuilder(AccountSetActivity.this.activity)
                                        .title("选择图片")
                                        .statusBarColor(Color.WHITE)
                                        .toolBarColor(Color.WHITE)
                                        .navigationBarColor(Color.WHITE)
                                        .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                                        .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                                        .buttonStyle(
                                                Widget.ButtonStyle.newLightBuilder(AccountSetActivity.this.activity)
                                                        .setButtonSelector(Color.WHITE, Color.WHITE)
                                                        .build())
                                        .build();
                                // selectCount(1) limits the pick to one image even in
                                // multipleChoice mode; camera(true) also offers capture from
                                // inside the picker.
                                Album.image(AccountSetActivity.this.activity).multipleChoice()
                                        .widget(widget)
                                        .camera(true)
                                        .columnCount(1)
                                        .selectCount(1)
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(ArrayList<AlbumFile> result) {
                                                // Takes the first entry of the result list, which is
                                                // the single selection allowed.
                                                startPhotoZoom(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            // Cancelling the album closes quietly, while
                                            // cancelling the camera below shows 取消.
                                            @Override
                                            public void onAction(String result) {
                                            }
                                        })
                                        .start();
                                break;
                            case 1:
                                Album.camera(AccountSetActivity.this.activity)
                                        .image()
                                        .onResult(new Action<String>() {
                                            @Override
                                            public void onAction(String result) {
                                                LogUtils.e("string--" + result);
                                                startPhotoZoom(result);
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(String result) {
                                                TUtils.toast("取消");
                                            }
                                        })
                                        .start();
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    // 当调用照相机和图库后返回图像data
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        // Only a null Intent is guarded against. For RESULT_REQUEST_CODE, Durban.parseResult gives
        // the cropped paths; the first becomes photourl and is previewed, and the upload waits for
        // save.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case CAMERA_REQUEST_CODE:
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE: {

                if (data != null) {
                    ArrayList<String> resultList = Durban.parseResult(data);
                    // An empty result list leaves photourl and the preview unchanged.
                    if (resultList.size() > 0) {
                        photourl = resultList.get(0);
                        GlideLoadUtils.getInstance().glideLoad(activity, photourl, account_activity, R.drawable.head);
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads only the avatar through changeUser_PHOTO, after writing a PNG copy to imgFile. On
     * code "200" it stores the returned user, reloads the avatar and broadcasts com.belvaren.cms.user.
     * Other codes show nothing.
     */
    private void uploadPhoto(Bitmap bitmap) {
        // A FileNotFoundException is only printed; the upload still goes ahead with the in-memory
        // bitmap.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> mmap = new HashMap<>();
        // Unlike the changeUser calls, this map carries only avatar and uid, without siteid.
        mmap.put("avatar", CipherUtils.base64Encode(bitmap));
        LogUtils.e("avatar---" + CipherUtils.base64Encode(bitmap));
        mmap.put("uid", spu.getUser().getUid());

        Factory.provideHttpService()
                .changeUser_PHOTO(ParamUtils.getRequestParam(mmap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity mdata) {
                        LogUtils.e("photo", mdata.code);
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            LogUtils.i("img-->" + userEntity.data.getAvatar_path());
                            TUtils.toast("修改成功");

                            spu.setUser(userEntity.data);
                            GlideLoadUtils.getInstance().glideLoad(activity, spu.getUser().getAvatar_path(), account_activity, R.drawable.home_mynew);

                            Intent intent = new Intent();
                            intent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.getMessage());
                    }
                });

    }

    public void startPhotoZoom() {
        // 裁剪图片意图
        Uri uri = Uri.fromFile(imgFile);
        // Crops whatever image sits at imgFile through the system crop intent.
        startPhotoZoom(uri);
    }

    /**
     * 裁剪图片的实现方法
     *
     * @param path
     */
    public void startPhotoZoom(String path) {
        // The Durban crop is square, with output capped at 200×200 and saved as JPEG at quality
        // 90. The chosen path returns to onActivityResult under RESULT_REQUEST_CODE, where
        // Durban.parseResult reads it.
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .inputImagePaths(path)
                .maxWidthHeight(200, 200)
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    public void startPhotoZoom(Uri uri) {
        // A null uri, such as one from an Intent with no data, is ignored.
        if (uri == null) {
            return;
        }
        // Requests a square crop frame and 320×320 output, with the bitmap returned in the result
        // data. It is launched through activity under the same request code as the Durban crop.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例(1:1)
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // intent.putExtra("return-data"在Intent中存储的数据，本例为bitmap;有些手机不支持返回data
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    public File getImgPath() {
        File appCacheDir = null;
        // Uses the external storage root when it is mounted or not removable, and otherwise the
        // app cache directory; only that root is created if missing. The file path is
        // <root>/cyol/faceImage.jpg, which is handed to App.getFile.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            appCacheDir = Environment.getExternalStorageDirectory();
        } else {
            appCacheDir = getApplicationContext().getCacheDir();
        }
        if (appCacheDir != null && !appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }

        String s = appCacheDir.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME;
        return App.getFile(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the save subscription and queued messages before unbind stops a late result or
        // message 200 from calling init on views that unbind has set to null.
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        // Unregistering ends delivery of the name and location events to this finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Message 200, sent after a successful save, broadcasts com.belvaren.cms.user and reloads the
     * views from the stored user. The handler is created on the main thread, so it handles
     * messages there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    Intent intent = new Intent();
                    intent.setAction(WodeFragment.ACTION_USER);
                    activity.sendBroadcast(intent);
                    // init reads back the user that the success callback just stored, so the views
                    // show the server's values.
                    init();
                    break;
            }
        }
    };
}
