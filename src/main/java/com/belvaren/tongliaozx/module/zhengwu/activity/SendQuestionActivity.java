/*
 * Collects a question (title, content, a column type and a cropped 16:9 cover image) and submits
 * it to the createWenba service. The cover goes from selectPic through the Album picker to
 * startPhotoZoom(String), which opens the Durban cropper; onActivityResult then decodes the
 * cropped file into bitmap and shows it. On submit, checkData requires a logged-in user, a
 * non-empty title and content, and a bitmap. uploadPic then sends the fields with the bitmap
 * base64-encoded and closes the screen on code "200". onTouch lets the three text fields scroll
 * their own text inside a scrolling parent.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.BaseActivity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.CipherUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendQuestionActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Request codes checked in onActivityResult. Both crop paths start with RESULT_REQUEST_CODE.
     */
    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int RESULT_REQUEST_CODE = 452;
    /**
     * File name of the cover under the cyol directory built by getImgPath.
     */
    private final String IMAGE_FILE_NAME = "coverImage.jpg";
    @BindView(R.id.img_update_id)
    ImageView img_update_id;

    private File imgFile;
    private Activity activity;

    /**
     * Last selection from the picker, passed back as the checked list so the picker shows it as
     * selected when reopened.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Cropped cover decoded in onActivityResult. checkData refuses to submit while it is null.
     */
    private Bitmap bitmap;

    private Unbinder unbinder;

    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.et_message_id)
    EditText et_message_id;

    @BindView(R.id.tv_commit_id)
    TextView tv_commit_id;

    /**
     * Labels for the column dialog: index 0 maps to typeid "13" and index 1 to "14".
     */
    private String[] columnItems = {"问答达人", "问答广场"};
    /**
     * Column id sent as tid. It starts as "14", which matches 问答广场.
     */
    private String typeid = "14";

    private String title;
    private String content;

    private boolean isCommit=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendquestion);
        // imgFile is resolved up front, because uploadPic and startPhotoZoom() write to or read
        // from it.
        this.imgFile = getImgPath();
        this.activity = this;
        unbinder = ButterKnife.bind(this);
        // These touch listeners let each multi-line field scroll inside its parent; see onTouch.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
        et_message_id.setOnTouchListener(this);
    }

    @OnClick({R.id.ll_back, R.id.img_update_id,R.id.ll_type_id, R.id.tv_commit_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_type_id:
                changeType();
                break;
            case R.id.img_update_id:
                selectPic();
                break;
            case R.id.tv_commit_id:
                // isCommit blocks a second submit while one is running. It turns false just before
                // uploadPic. Any reply or a request error sets it back to true.
                if(isCommit){
                    title = et_title_id.getText().toString();
                    content = et_content_id.getText().toString();
                    if (checkData()) {
                        isCommit = false;
                        uploadPic();
                    }
                }else {
                    TUtils.toast("正在上传");
                }
                break;
        }
    }

    /**
     * 切换类型
     */
    private void changeType() {
        LogUtils.i("decor"+activity.getWindow().getDecorView());
        new AlertDialog.Builder(activity)
                .setTitle("选择栏目")//设置标题
                .setItems(columnItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The chosen index sets both the id sent to the server and the label
                        // shown, so the two always stay in step.
                        switch (i) {
                            case 0:
                                typeid = "13";
                                tv_type.setText("问答达人");
                                break;
                            case 1:
                                typeid = "14";
                                tv_type.setText("问答广场");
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
     * 上传图片和内容
     */
    private void uploadPic() {
        // Writes the bitmap to imgFile as PNG, where the quality value has no effect. The stream
        // closes through try-with-resources. A write failure is only printed, and the upload still
        // goes ahead.
        try (FileOutputStream fos = new FileOutputStream(imgFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        //设置uid
        if (spu.getUser() != null) {//判空
            params.put("uid", spu.getUser().getUid());
        }
        params.put("tid", typeid);
        params.put("title", title);
        params.put("content", content);
        // The cover is sent as a base64 string in headpic, encoded from the in-memory bitmap.
        params.put("headpic", CipherUtils.base64Encode(bitmap));
        params.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("headpid-->" + CipherUtils.base64Encode(bitmap));
        Factory.provideHttpService().createWenba(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        LogUtils.e("code-->", baseEntity.code);
                        LogUtils.e("message-->", baseEntity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Only "200" closes the screen and shows the review notice. Any other code
                        // shows a failure toast and leaves the form filled in, ready to resubmit.
                        if ("200".equals(baseEntity.code)) {
                            isCommit = true;
                            finish();
                            TUtils.toast("提交成功，请耐心等待审核");
                            LogUtils.i("data-->" + baseEntity.data);
                        } else {
                            isCommit = true;
                            TUtils.toast("提交失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isCommit = true;
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        //判断是否登录
        if (spu.getUser()==null){
            // The checks run in order (login, title, content, then cover) and stop at the first
            // failure, so only one toast shows.
            TUtils.toast("请登录");
            return false;
        }
        //判断标题是否为空
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        //判断内容是否为空
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        }
        if (this.bitmap == null) {
            TUtils.toast("请选择封面图片");
            return false;
        }
        return true;
    }


    /**
     * Uses external storage when it is mounted or not removable, and the app cache directory
     * otherwise. It creates that root if it is missing and passes root/cyol/coverImage.jpg to
     * App.getFile.
     */
    public File getImgPath() {
        File cropDir;
        String IMAGE_CACHE_PATH = "cyol";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cropDir = Environment.getExternalStorageDirectory();


        } else {
            cropDir = getApplicationContext().getCacheDir();
        }
        if (cropDir != null && !cropDir.exists()) {
            cropDir.mkdirs();
        }
        return App.getFile(cropDir.getAbsolutePath() + File.separator +
                IMAGE_CACHE_PATH + File.separator + IMAGE_FILE_NAME);
    }

    private void selectPic() {
        // The picker allows one image plus a camera option. The first returned path goes straight
        // to the cropper.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        startPhotoZoom(mAlbumFiles.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom() {
        // Crops the file at imgFile; onActivityResult uses this after a camera result.
        startPhotoZoom(Uri.fromFile(imgFile));

    }

    public void startPhotoZoom(String path) {
        // Crops to 16:9 at no more than 640x360, as JPEG at quality 90, with scale and rotate
        // gestures. The result returns to onActivityResult under RESULT_REQUEST_CODE.
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .inputImagePaths(path)
                .maxWidthHeight(640, 360)
                .aspectRatio(16, 9)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_SCALE | Durban.GESTURE_ROTATE)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    /**
     * Crops through the system crop intent with the same 16:9 shape and 640x360 output. A null uri
     * returns without doing anything.
     */
    public void startPhotoZoom(Uri uri) {

        if (uri == null) {

            return;

        }

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 16);

        intent.putExtra("aspectY", 9);

        intent.putExtra("outputX", 640);

        intent.putExtra("outputY", 360);

        intent.putExtra("return-data", true);

        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);

        switch (requestCode) {

            // A gallery result passes its uri to the system crop, and a camera result crops
            // imgFile.
            case IMAGE_REQUEST_CODE:

                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;

            case CAMERA_REQUEST_CODE:

                startPhotoZoom();

                break;

            case RESULT_REQUEST_CODE:
                // Only the crop result sets the cover: the first returned path is decoded into
                // bitmap and shown. A missing or empty result keeps the previous cover.
                if (data != null) {
                    ArrayList<String> paths = Durban.parseResult(data);
                    if (paths != null && paths.size() > 0) {
                        this.bitmap = BitmapFactory.decodeFile(paths.get(0));
                        img_update_id.setImageBitmap(bitmap);
                    }

                }
                break;

            default:

                break;

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // BaseActivity registered this activity with EventBus in onCreate.
        EventBus.getDefault().unregister(this);
        // mImmersionBar comes from BaseActivity and is destroyed only if it was created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // For each field that can scroll, the parent is told not to intercept touches while the
        // finger is down, so a drag scrolls the text. It is released on ACTION_UP. Returning false
        // keeps normal EditText handling.
        switch (v.getId()) {
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_message_id:
                if (canVerticalScroll(et_message_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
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
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值 = 0是不能滚动
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of 0 means the content fits exactly. Example: content 500 high and visible
        // area 300 gives a difference of 200; at scrollY 0 the check 0 < 199 is true, and at
        // scrollY 199 the check 199 > 0 is true. When the content is shorter than the view, the
        // difference is negative, so scrollY 0 fails both tests.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
