/*
 * Screen for posting a job-recruitment item: the user fills in title, name, phone and details, and
 * may attach pictures in a sortable nine-grid. Pictures are added through a runtime permission
 * check and a picker activity, and onActivityResult merges the result into the grid. On submit,
 * doclick validates with checkData, sets flag, and either uploads the pictures first or posts
 * straight away. uploadPhoto sends the pictures as comma-joined Base64 JPEGs, stores the returned
 * URLs in picList and then calls sendBeeBar, which posts the form with those URLs. Both requests
 * run on the io scheduler and report on the main thread, where flag and the progress dialog are
 * reset.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as the grid's delegate for add, delete, preview and reorder taps, and as the touch
 * listener for the two multi-line text fields.
 */
public class FabuZhaoPinActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {
    public static final int GET_LOCATION_REQUEST = 0xc0;
    public static final int GET_LOCATION_RESULT = 0xc1;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Request code that onActivityResult matches for the picker. The preview uses
     * RC_PHOTO_PREVIEW, so the two results are handled in separate branches.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    BGASortableNinePhotoLayout nine_photo;
    EditText et_title_id;
    TextView tv_title;
    EditText et_name_id;
    EditText et_phone_id;
    EditText et_content_id;
    private String ispublic = "1";
    /**
     * Remote URLs of uploaded pictures. uploadPhoto's success handler fills it, and sendBeeBar
     * joins it into the request. It is cleared before each refill and after a successful post.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * While true, checkData refuses a new submission. Every post result and every failed upload
     * sets it back to false.
     */
    private boolean flag = false;
    /**
     * Result of splitting the server's comma-separated URL string; each entry is copied into
     * picList.
     */
    private String[] pic;
    /**
     * Form values that doclick captures from the text fields before validation. sendBeeBar reads
     * these rather than the fields, so edits made while an upload is running do not change the
     * post.
     */
    private String name;
    private String phone;
    private String content;
    private String title;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuzhaopin;
    }

    @Override
    public void initView() {
        tv_title.setText("招聘求职");
        setToolBarVisiable(true);
        // Both multi-line fields get the touch listener so their text can scroll inside a
        // scrolling parent.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        nine_photo.setDelegate(this);
    }

    /**
     * Bound to the commit button. Without a logged-in user it opens login instead of reading the
     * form.
     */
    public void doclick(View view) {
        if (view.getId() == R.id.tv_commit_id) {
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity(activity);
            } else {
                name = et_name_id.getText().toString();
                phone = et_phone_id.getText().toString();
                content = et_content_id.getText().toString();
                title = et_title_id.getText().toString();
                if (checkData()) {
                    TUtils.toast("正在上传");
                    showDialog();
                    // Set before any request is made, so a second tap is rejected by checkData
                    // until a result handler clears it.
                    flag = true;
                    // With pictures, the post waits until the upload returns URLs. Without
                    // pictures, the post goes out with picList as it stands.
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
     * Builds the post request from the captured form values and picList, and reports the outcome
     * on the main thread.
     */
    private void sendBeeBar() {
        String photoUrls = "";
        // Each URL is followed by a comma, so [a, b] becomes "a,b," with the trailing comma kept;
        // an empty list gives "".
        for (int i = 0; i < picList.size(); i++) {
            photoUrls += picList.get(i) + ",";
        }
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        map.put("barName", CODE.TYPE_JOBRECRUIT);
        map.put("name", name);
        map.put("phone_num", phone);
        map.put("content", content);
        map.put("title", title);
        map.put("photoes", photoUrls);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);
        LogUtils.i("ispublic----" + photoUrls);
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the handlers change views and the dialog.
        Factory.provideHttpService()
                .BeeBarCreat(ParamUtils.getRequestParam(map))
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
                        disMissDialog();
                        // Cleared on every result, success or not, so the user can submit again.
                        flag = false;
                        LogUtils.e("code" + entity.code);
                        // Only the code string "200" counts as success. Any other code shows the
                        // server's message and leaves the form as entered.
                        if ("200".equals(entity.code)) {
                            et_name_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            // Clearing picList and the grid here keeps the next post from reusing
                            // these pictures.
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
                        // A network or parsing failure gets the same reset as a result, plus a
                        // generic failure toast.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * Checks run in order: title, then details, then the in-progress flag. The first failure shows
     * its toast and returns false. Name and phone are not checked.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }

        if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写详细信息");
            return false;
        }

        // Rejects a tap while an earlier submit is still waiting on its upload or post.
        if (flag) {
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    /**
     * Precondition: at least one picture. With none, encodedPhotos is "" and substring(0, -1)
     * throws. doclick checks the size before calling this.
     */
    private void uploadPhoto() {
        Map<String, String> map = new HashMap<>();
        String encodedPhotos = "";
        // Each grid path is encoded and followed by a comma. Base64 output never contains a comma,
        // so the pictures can be split on it.
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            encodedPhotos += (encode(nine_photo.getData().get(i)) + ",");
        }
        // Drops the final comma: two pictures give "e1,e2," and then "e1,e2".
        map.put("bpic", encodedPhotos.substring(0, encodedPhotos.length() - 1));
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        Factory.provideHttpService()
                .beeBarUploadPic(ParamUtils.getRequestParam(map))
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
                        // On "200", data is cast to a String of comma-separated URLs. These
                        // replace picList and the post is sent, while flag and the dialog stay up
                        // until sendBeeBar's result arrives.
                        if ("200".equals(entity.code)) {
                            String picPath = (String) entity.data;
                            picList.clear();
                            pic = picPath.split(",");
                            for (String url : pic) {
                                picList.add(url);
                            }
                            LogUtils.e("code---" + picList.size());
                            sendBeeBar();
                        } else {
                            // On failure the post is not sent.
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
     * Turns one picture path into Base64 text for uploadPhoto. It decodes the file once at full
     * size only to log its size. It then decodes again with a sample size of 3, which gives a
     * smaller bitmap, and compresses that to JPEG at quality 100.
     */
    private String encode(String filePath) {
        Bitmap bt = BitmapFactory.decodeFile(filePath);

        LogUtils.i("bit-------压缩后图片的大小" + bt.getByteCount() / 1024 / 1024
                + "M宽度为" + bt.getWidth() + "高度为" + bt.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bit = BitmapFactory.decodeFile(filePath, options);
        LogUtils.i("bit-------压缩后图片的大小" + bit.getByteCount() / 1024 / 1024
                + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // The DEFAULT flag wraps long output with line breaks; only commas mark the boundaries
        // between pictures in bpic.
        return android.util.Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Reads the raw file bytes into a buffer sized from available() in a single read, and
     * Base64-encodes them without decoding or resizing.
     */
    public static String imageToBase64(String path) {
        byte[] data = null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return android.util.Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera and storage are requested together, and the Boolean is true only if both are
        // granted. On refusal, a dialog offers to open this app's system settings page; on grant,
        // the picker opens.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (!result) { //说明权限失败
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            i.setData(uri);
                                            startActivity(i);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the picture from the grid only. picList is rebuilt from the server response on
        // the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a full-screen preview of the grid's pictures, all selected, at the tapped
        // position. Its result comes back under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(nine_photo.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        // The limit is the number of free slots: if the grid allows 9 and holds 4, up to 5 more
        // can be chosen. Camera shots are saved in the external-storage folder set above.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // removeAll followed by addAll drops duplicates and moves re-chosen paths to the end. For
        // example, grid [a, b] with chosen [a, c] becomes [b], then [b, a, c].
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = new ArrayList<>();
            ArrayList<String> photos_bm = new ArrayList<>();
            photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> data1 = nine_photo.getData();
            data1.removeAll(photos);
            data1.addAll(photos);
            nine_photo.setData(data1);

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Decodes the file twice, at full size and at sample size 3, logs both sizes and returns the
     * smaller bitmap.
     */
    public Bitmap bitmap(String path) {
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 1;
        Bitmap bm = BitmapFactory.decodeFile(path, options1);
        Log.i("wechat", "压缩前图片的大小" + (bm.getByteCount() / 1024) / 1024
                + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        // 按 1/3 采样重新解码，降低内存占用
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩后图片的大小" + (bitmap.getByteCount() / 1024) / 1024
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        return bitmap;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {

            case R.id.et_title_id:
                // While the text can scroll, the parent is told not to take the gesture. On
                // ACTION_UP interception is allowed again, so the page scrolls normally
                // afterwards.
                if (canVerticalScroll(et_title_id)) {
                    //告诉父控件不要拦截事件,此方法会将这个子view所有的父控件 都不拦截事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父控件的事件拦截
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    //告诉父控件不要拦截事件,此方法会将这个子view所有的父控件 都不拦截事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父控件的事件拦截
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * range = layout height minus (view height minus top and bottom compound padding). A range of
     * 0 returns false. A negative range, such as -50 with scrollY 0, gives 0 > 0 false and 0 < -51
     * false, so false. A range of 120 with scrollY 0 gives 0 < 119, so true.
     */
    private boolean canVerticalScroll(EditText editText) {
        //获取EditText的滚动偏移
        int scrollY = editText.getScrollY();
        //滚动范围
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange != 0) {
            if (scrollY > 0 || scrollY < scrollRange - 1) {
                return true;
            } else return false;
        }
        return false;
    }
}
