/*
 * Runs a form screen that posts a personal entry: a title, content, name, phone, gender, age, job
 * and interests, plus up to a grid's worth of photos. doclick takes a snapshot of the inputs into
 * fields, checks that a title and content are present, and then takes one of two paths. With
 * photos, uploadPhoto encodes them to base64 and uploads them in one request, stores the returned
 * ids in picList, and then calls sendBeeBar. Without photos, it calls sendBeeBar directly. The
 * picker, preview and permission callbacks keep nine_photo's data as the single list of chosen
 * file paths, and the touch handler lets the two long text fields scroll inside a scrolling
 * parent.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.active.BeebarCreatEntity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the delegate for its own photo grid and as the touch listener for the title and content
 * fields; the view fields below are assigned by FabuHongniangActivity_ViewBinding, so they are
 * null until that binding runs.
 */
public class FabuHongniangActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View
        .OnTouchListener {
    /**
     * Package-private so the binding class in the same package can assign these views directly.
     */
    EditText et_title_id;
    TextView tv_title;

    EditText et_name_id;
    EditText et_phone_id;
    TextView et_sex_id;
    EditText et_age_id;
    EditText et_work_id;
    EditText et_interest_id;

    EditText et_content_id;
    LinearLayout ll_sex_id;
    BGASortableNinePhotoLayout nine_photo;

    /**
     * These string fields hold the values read in doclick; sendBeeBar reads them later, possibly
     * after the photo upload finishes, so they must not be reread from the views in between.
     */
    private String title;
    private String content;
    private String ispublic = "1";
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Holds the ids the server returns for uploaded photos; sendBeeBar joins them into the photoes
     * parameter, and a successful submit clears them.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private String[] pic;

    private String name;
    private String phone;
    private String sex;
    private String age;
    private String interest;
    private String work;
    /**
     * Dialog item order matters: changeSex maps index 0 and index 1 to the sexType codes.
     */
    private String[] items_sex = {"男", "女"};
    /**
     * Sent as gender; "2" is the value the form starts with and goes back to after a successful
     * submit, when no choice has been made.
     */
    private String sexType = "2";//性别 0女，1男

    private boolean flag = false;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhongniang;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_account);
    }

    /**
     * Makes the gender row open the choice dialog and routes touches on the title and content
     * fields to onTouch; tv_title is the toolbar title view.
     */
    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("晚报红娘");
        //性别选择
        ll_sex_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex();
            }
        });
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // Grid add, delete, tap and reorder events come back to the four delegate methods below.
        nine_photo.setDelegate(this);
    }

    /**
     * Called by the binding when the commit button is clicked; a user who is not logged in is sent
     * to login and nothing is read or sent.
     */
    public void doclick(View v) {
        if (v.getId() == R.id.tv_commit_id) {

            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity(activity);
            } else {
                name = et_name_id.getText().toString();
                phone = et_phone_id.getText().toString();
                content = et_content_id.getText().toString();
                title = et_title_id.getText().toString();
                sex = et_sex_id.getText().toString();
                age = et_age_id.getText().toString();
                interest = et_interest_id.getText().toString();
                work = et_work_id.getText().toString();
                // The progress dialog shown here stays up until a response or an error arrives in
                // sendBeeBar or uploadPhoto.
                if (checkData()) {
                    TUtils.toast("正在上传");
                    showDialog();
                    // Photos present: uploadPhoto runs first and calls sendBeeBar on success. No
                    // photos: the entry is created at once with an empty photoes value.
                    if (nine_photo.getData().size() > 0) {
                        uploadPhoto();
                    } else {
                        sendBeeBar();
                    }
                }
            }

        }
    }

    /**
     * 修改性别
     */
    private void changeSex() {
        // Picking index 0 sets sexType "1" and index 1 sets "0", each also updating the label;
        // cancel or an outside tap leaves both unchanged.
        new AlertDialog.Builder(activity)
                .setTitle("修改昵称")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                sexType = "1";
                                et_sex_id.setText("男");
                                break;
                            case 1:
                                sexType = "0";
                                et_sex_id.setText("女");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 发布蜂吧吧
     */
    private void sendBeeBar() {
        // Each id is followed by a comma, so ids [a, b] give "a,b,", and an empty picList gives
        // "".
        String imgUrl = "";
        for (int i = 0; i < picList.size(); i++) {
            imgUrl = imgUrl + picList.get(i) + ",";
        }
        Map<String, String> map = new HashMap<>();
        // Both callers are reached only after doclick's login check, so the uid entry is normally
        // present.
        if (spu.getUser() != null) {
            String uid = spu.getUser().getUid();
            map.put("uid", uid);
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        map.put("photoes", imgUrl);
        map.put("barName", CODE.TYPE_MATCHMAKER);
        map.put("content", content);
        map.put("title", title);
        map.put("name", name);
        map.put("phone_num", phone);
        // sexType is sent, not the sex text read from the label.
        map.put("gender", sexType);
        map.put("age", age);
        map.put("interests", interest);
        map.put("job", work);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);

        // The request runs on the io scheduler and its result is delivered on the main thread; the
        // filter passes every entity through.
        Factory.provideHttpService().BeeBarCreat(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity entity) {
                        // The dialog is closed on every response, whether it succeeds or not.
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // Only code "200" clears every input, the ids and the grid, so the next
                        // entry starts empty; any other code shows the server's message and keeps
                        // the form for another try.
                        if ("200".equals(entity.code)) {
                            et_name_id.setText("");
                            et_age_id.setText("");
                            et_sex_id.setText("");
                            sexType = "2";
                            et_work_id.setText("");
                            et_interest_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");

                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure leaves the form and picList as they were, so
                        // the user can submit again.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * Only title and content are required, and title is checked first, so one toast names the
     * first field that is missing.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写内容");
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // The photos are encoded on the request's io thread, from a copy of the grid's list.
        final ArrayList<String> photos = new ArrayList<>(nine_photo.getData());
        // defer builds the map only when the subscription starts, so decoding and encoding happen
        // on the io scheduler rather than the main thread.
        Observable.defer(() -> {
            Map<String, String> map = new HashMap<>();
            String imgbase64 = "";
            //压缩之后再上传
            for (int i = 0; i < photos.size(); i++) {
                String img = encode(photos.get(i));
                imgbase64 = imgbase64 + img + ",";
            }
            map.put("bpic", imgbase64.substring(0, imgbase64.length() - 1));
            map.put("siteid", InterfaceJsonfile.SITEID);
            LogUtils.e("aaaaaaa" + map.get("bpic"));

            // The map goes through ParamUtils.getRequestParam before it is sent, unlike
            // sendBeeBar's map, which is sent as is.
            return Factory.provideHttpService().beeBarUploadPic(ParamUtils.getRequestParam(map));
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity retBeen) {
                        // On success the dialog is left open, because sendBeeBar closes it when
                        // the create request finishes.
                        LogUtils.e("code---" + retBeen.code);
                        flag = false;
                        if ("200".equals(retBeen.code)) {
                            // The server returns the stored ids as one comma-separated string.
                            // They replace picList, in order, before the entry is created.
                            String picindex = (String) retBeen.data;
                            picList.clear();
                            // A response such as "12,13" becomes ["12", "13"], in the same order
                            // as the photos were sent.
                            pic = picindex.split(",");
                            for (String phtoto : pic) {
                                picList.add(phtoto);
                            }
                            LogUtils.e("code---" + picList.size());
                            sendBeeBar();
                        } else {
                            // On a non-200 upload nothing is created, and the entry is not posted
                            // without its photos.
                            disMissDialog();
                            TUtils.toast("图片上传失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 压缩处理后转Base64上传
     *
     * @param picPath
     * @return
     */
    private String encode(String picPath) {
        // The first, full-size decode is used only to log the original dimensions; the bitmap that
        // is encoded comes from the second decode.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        LogUtils.i("bit-------" + "压缩后图片的大小" + (bitmap.getByteCount()
                / 1024 / 1024) + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 3 asks the decoder to shrink each side by that factor, so the image has
        // far fewer pixels before it is compressed.
        options.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(picPath, options);
        LogUtils.i("bit-------" + "压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024) + "M宽度为" + bitmap.getWidth()
                + "高度为" + bitmap.getHeight());
        //进行压缩
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The JPEG quality is 100, so the size reduction comes from subsampling, not from
        // compression loss.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] output = bos.toByteArray();
        return android.util.Base64.encodeToString(output, android.util.Base64.DEFAULT);
    }

    /**
     * 图片转化成base64字符串
     */
    public static String imageToBase64(String path) {

        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);

            //关闭流
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }

    /**
     * 图片处理相关
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        ArrayList<String> models) {
        // The request asks for camera and storage together and yields one boolean; false shows a
        // dialog whose positive button opens this app's system settings page.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            new AlertDialog.Builder(activity).setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                                    .show();
                        } else {
                            // The picker opens only after permission is granted.
                            choicePhotoWrapper();
                        }
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model, ArrayList<String> models) {
        // Removing an item from the grid is enough, because uploads read the grid's data at commit
        // time.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {
        // The current list is passed as both the previewed and the selected photos;
        // onActivityResult replaces the grid with whatever remains selected.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity).previewPhotos(models)
                .selectedPhotos(models).maxChooseCount(nine_photo.getMaxItemCount()).currentPosition(position)
                .isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);
    }

    /**
     * Nothing to do, because uploadPhoto reads the grid's order at commit time.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int
            toPosition, ArrayList<String> models) {
    }

    /**
     * Camera shots are saved under a fixed folder on external storage.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        // The limit is the number of free slots; for example, a maximum of 9 with 4 shown lets the
        // user pick 5.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity).cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount())
                .selectedPhotos(null).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the new picks before appending them avoids duplicates: a grid [a, b] with picks
        // [b, c] becomes [a], then [a, b, c].
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = new ArrayList<>();
            ArrayList<String> photos = new ArrayList<>();
            selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            photos = nine_photo.getData();
            photos.removeAll(selectedPhotos);
            photos.addAll(selectedPhotos);
            nine_photo.setData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Decodes at full size only to log the dimensions, then returns a second decode with a sample
     * size of 3.
     */
    public Bitmap bitmap(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        options.inSampleSize = 1;
        bitmap = BitmapFactory.decodeFile(picPath, options);
        Log.i("wechat", "压缩前图片的大小" + (bitmap.getByteCount() / 1024 / 1024) + "M宽度为" + bitmap.getWidth() + "高度为"
                + bitmap.getHeight());

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(picPath, options2);
        Log.i("wechat", "压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024) + "M宽度为" + bitmap.getWidth() + "高度为"
                + bitmap.getHeight());
        return bitmap;
    }

    /**
     * editText与scrollview滑动冲突
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }

        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Zero means the text exactly fills the view, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
