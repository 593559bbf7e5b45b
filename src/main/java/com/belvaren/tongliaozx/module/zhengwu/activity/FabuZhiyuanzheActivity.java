/*
 * A form screen that collects a volunteer post (title, content, name, phone, sex, age, interests
 * and photos) and sends it to the server. On submit, doclick copies the inputs into fields and
 * checkData validates them. If the grid holds photos, uploadPhoto sends them as Base64 and, on
 * success, calls sendBeeBar with the returned URLs; otherwise sendBeeBar posts at once. The grid
 * callbacks ask for permissions, open the picker or preview, and onActivityResult merges the
 * chosen paths back into the grid. flag, picList and sexType are shared across these steps, and
 * onTouch with canVerticalScroll lets the title and content boxes scroll inside their parent.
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
import android.support.v7.app.AlertDialog;
import android.util.Base64;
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
 * The class acts as the photo grid's delegate and as the touch listener for the two multi-line
 * boxes.
 */
public class FabuZhiyuanzheActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {

    // Views are bound by FabuZhiyuanzheActivity_ViewBinding
    EditText et_title_id;

    TextView tv_title;
    EditText et_name_id;
    EditText et_phone_id;
    EditText et_content_id;
    TextView et_sex_id;
    EditText et_age_id;
    EditText et_interest_id;
    LinearLayout ll_sex_id;
    BGASortableNinePhotoLayout nine_photo;

    private String name;
    private String phone;
    private String sex;
    private String age;
    private String interest;
    private String title;
    private String content;
    private String[] pic;
    private String ispublic = "1";
    /**
     * Holds the URLs returned by the photo upload. sendBeeBar joins them into the "photoes" field,
     * and both a successful post and a new upload clear the list.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Dialog choices for sex: index 0 sets sexType to "1" and index 1 sets it to "0".
     */
    private String[] items_sex = {"男", "女"};
    /**
     * The gender code sent as "gender". It stays "2" until the dialog sets it, and a successful
     * post resets it to "2".
     */
    private String sexType = "2";
    /**
     * checkData refuses to submit while this is true. A submit sets it; the post's result and a
     * failed upload reset it to false.
     */
    private boolean flag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        // The layout whose ids FabuZhiyuanzheActivity_ViewBinding looks up.
        return R.layout.activity_fabuzhiyuanzhe;
    }

    /**
     * Sets the toolbar title, opens the sex dialog when the row is tapped, and routes touches on
     * the title and content boxes to onTouch.
     */
    @Override
    public void initView() {
        tv_title.setText("志愿者");
        setToolBarVisiable(true);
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
        // Sends the grid's add, delete, preview and reorder events to the callbacks below.
        nine_photo.setDelegate(this);
    }

    /**
     * Bound to the commit button by the view binding. The inputs are copied into fields first,
     * because checkData and sendBeeBar read those fields rather than the views.
     */
    public void doclick(View v) {
        if (v.getId() == R.id.tv_commit_id) {
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity(activity);
            } else
            {
                name = et_name_id.getText().toString();
                phone = et_phone_id.getText().toString();
                content = et_content_id.getText().toString();
                title = et_title_id.getText().toString();
                sex = et_sex_id.getText().toString();
                age = et_age_id.getText().toString();
                interest = et_interest_id.getText().toString();

                if (checkData())
                {
                    TUtils.toast("正在上传");
                    showDialog();
                    // Set before the request starts, so a second tap during the upload or post is
                    // refused by checkData.
                    flag = true;
                    // With photos, uploadPhoto calls sendBeeBar only after the server returns
                    // their URLs. The dialog shown above is dismissed when the upload fails or in
                    // sendBeeBar's result callback.
                    if (nine_photo.getData().size() > 0) {
                        uploadPhoto();
                    } else{
                        sendBeeBar();
                    }
                }
            }
        }
    }

    /**
     * Picking an item updates both the shown text and the sexType code. Cancelling only closes the
     * dialog and keeps the earlier choice.
     */
    private void changeSex() {
        new AlertDialog.Builder(activity).setTitle("修改昵称").setItems(
                items_sex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        switch (which) {
                            case 0:
                                sexType = "1";
                                et_sex_id.setText("男");
                                break;
                            case 1:
                                sexType = "0";
                                et_sex_id.setText("女");
                                break;

                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    /**
     * Builds the post's form map from the fields copied in doclick and from picList, then sends
     * it.
     */
    private void sendBeeBar() {
        String image = "";
        // Every URL is followed by a comma: ["u1","u2"] gives "u1,u2,", and an empty picList gives
        // "".
        for (int i = 0; i < picList.size(); i++) {
            image += picList.get(i) + ",";
        }
        Map<String, String> map = new HashMap<>();
        // uid is added only when a user is present; otherwise the login screen is started.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        map.put("photoes", image);//图片的key
        map.put("barName", CODE.TYPE_VOLUNTEERRECRUIT);//帖子类别
        map.put("content", content);//帖子内容
        map.put("title", title);
        map.put("name", name);
        map.put("phone_num", phone);
        map.put("gender", sexType);
        map.put("age", age);
        map.put("interests", interest);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);
        LogUtils.i("image----" + image);
        // The request runs on the io thread and the result is delivered on the main thread, so the
        // callbacks can touch views. The filter always passes and only logs the code and message.
        Factory.provideHttpService().BeeBarCreat(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity entity) {
                        LogUtils.i("message-->" + entity.code);
                        LogUtils.i("message-->" + entity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity entity) {
                        disMissDialog();
                        flag = false;
                        LogUtils.e("code" + entity.code);
                        // On "200", all inputs, the sex code and both photo lists are cleared so
                        // the next post starts empty. Any other code shows the server's message
                        // and keeps the input for a retry.
                        if ("200".equals(entity.code)) {
                            et_name_id.setText("");
                            et_sex_id.setText("");
                            sexType = "2";
                            et_age_id.setText("");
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
                        // On a network or parse failure, flag and the dialog are reset so the user
                        // can tap submit again.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Only title and content are required. Their checks run before the flag check, so a missing
     * field's message wins over "uploading". Name, phone, age and interests are not checked.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写内容");
            return false;
        }
        if(flag) {
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    private void uploadPhoto() {
        // The photos are encoded on the request's io thread, from a copy of the grid's list.
        final ArrayList<String> photos = new ArrayList<>(nine_photo.getData());
        // Inside defer the lambda runs only on subscription, so with subscribeOn(io) the bitmap
        // decoding stays off the main thread.
        Observable.defer(() -> {
            Map<String, String> map = new HashMap<String, String>();
            String encodedPhotos = "";
            // For two photos this builds "e1,e2,", and the substring drops the final comma to give
            // "e1,e2". uploadPhoto is only called when the grid is non-empty, so at least one
            // comma exists and the substring end is never negative.
            for (int i = 0; i < photos.size(); i++) {
                encodedPhotos += encode(photos.get(i)) + ",";
            }
            map.put("bpic", encodedPhotos.substring(0, encodedPhotos.length() - 1));
            map.put("siteid", InterfaceJsonfile.SITEID);
            LogUtils.e("aaaaaaa" + map.get("bpic"));
            // Unlike sendBeeBar, the map here goes through ParamUtils.getRequestParam before the
            // request.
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
                    public void call(BaseEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        // data holds comma-separated URLs. They replace picList, and
                        // sendBeeBar runs only from here.
                        if ("200".equals(entity.code)) {
                            // For data "u1,u2", picList becomes ["u1","u2"]. It is cleared first
                            // so a repeated upload does not add the old URLs again.
                            String url = (String) entity.data;
                            picList.clear();
                            pic = url.split(",");
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            sendBeeBar();

                        } else {
                            // A non-200 upload ends the submit here, and sendBeeBar is not called.
                            flag = false;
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
     * The first, full-size decode only feeds the log line. The second decode uses inSampleSize 3,
     * so a 3000x2400 image comes back near 1000x800. That bitmap is written as JPEG at quality 100
     * and encoded with Base64.DEFAULT, which inserts line breaks.
     */
    private String encode(String pic) {
        // decodeFile returns null for a file it cannot decode. The next line then throws, and
        // because this runs inside defer, the upload's error handler runs instead.
        Bitmap bit = BitmapFactory.decodeFile(pic);
        LogUtils.i("bit-------压缩后图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(pic, options);
        LogUtils.i("bit-------压缩后图片的大小" + bm.getByteCount() / 1024 / 1024 + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }

    /**
     * Reads the file's raw bytes without re-encoding. The buffer size comes from available() and
     * is filled by a single read. Any IOException returns "".
     */
    public static String imageToBase64(String path) {
        byte[] data = null;
        String result = "";
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return result;
        }
        result = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
        return result;
    }

    /**
     * RxPermissions emits true only when both camera and storage are granted. Only then does the
     * picker open; otherwise a dialog offers the app's system settings page.
     */
    @Override
    public void onClickAddNinePhotoItem(final BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, final int position, ArrayList<String> models) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    choicePhotoWrapper();
                } else {
                    new AlertDialog.Builder(activity).setTitle("应用缺少相机权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes here. picList is rebuilt from the server reply on the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview result comes back under RC_PHOTO_PREVIEW, and onActivityResult replaces the
        // grid's data with it.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity).previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * The picker and preview results are told apart by request codes 1 and 2.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Photos taken with the camera are saved in a folder under external storage. The limit is the
     * number of free slots: with a maximum of 9 and 4 shown, 5 more may be chosen.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity).cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 浏览时是否暂停图片加载
                .build(), RC_CHOOSE_PHOTO);

    }

    /**
     * The picker branch removes re-picked paths before adding, so picked paths go to the end
     * without duplicates: [a,b] with picked [b,c] gives [a,b,c]. The preview branch runs whatever
     * the resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = new ArrayList<String>();
            ArrayList<String> models = new ArrayList<>();
            photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            models = nine_photo.getData();
            models.removeAll(photos);
            models.addAll(photos);
            nine_photo.setData(models);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Applies the same two decodes as encode, logs both sizes, and returns the bitmap subsampled
     * by 3 without compressing it.
     */
    public Bitmap bitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bit = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩前图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为"
                + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(path, options2);
        Log.i("wechat", "压缩后图片的大小" + bm.getByteCount() / 1024 / 1024 + "M宽度为"
                + bm.getWidth() + "高度为" + bm.getHeight());

        return bm;
    }

    /**
     * When a box's text can scroll, the parent is told not to intercept, so a drag scrolls the
     * text instead of the page; ACTION_UP gives control back. Returning false lets the EditText
     * still handle the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_title_id://处理多个editText上下滑动问题
                if (canVerticalScroll(et_title_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id://处理多个editText上下滑动问题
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
     * Example: content 500px high and 300px shown gives a difference of 200, and any scrollY from
     * 0 to 199 returns true. When the content fits, the difference is zero or negative and the
     * result is false.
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
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Empty override.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
