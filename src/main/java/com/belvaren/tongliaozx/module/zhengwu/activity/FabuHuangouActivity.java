/*
 * Lets a logged-in user publish a swap post with a title, content, name, phone and photos from a
 * photo grid, sent as one or two network requests. A commit click copies the four text fields into
 * member strings and validates them in checkData. If the grid holds photos, uploadPhoto sends them
 * Base64-encoded in one request, splits the returned comma-separated paths into picList, and then
 * calls sendBeeBar, which joins picList into the create request. Without photos, sendBeeBar runs
 * at once. The flag field spans both requests to block a second submit, and the grid is filled
 * from the picker and preview screens through onActivityResult.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * Acts as the photo grid's delegate for add, delete and tap events on its cells, and as a touch
 * listener so the multi-line title and content fields can scroll inside the page.
 */
public class FabuHuangouActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.et_name_id)
    EditText et_name_id;
    @BindView(R.id.et_phone_id)
    EditText et_phone_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;

    /**
     * These hold the field text read at commit time; sendBeeBar reads them later, so they must be
     * set before either request starts.
     */
    private String name;
    private String phone;
    private String content;
    private String title;
    /**
     * Server paths from the last successful upload, split on commas; picList is refilled from this
     * array.
     */
    private String[] pic;
    private String ispublic = "1";

    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Paths returned by the upload, sent comma-joined in the create request; cleared before each
     * refill and after a successful create.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * checkData refuses a submit while this is true; a submit sets it, and the create's result
     * and a failed upload reset it to false.
     */
    private boolean flag = false;

    @Override
    public void initView() {
        tv_title.setText("旧物换购");
        setToolBarVisiable(true);
        // Routes touches on the two long fields to onTouch so the parent does not take over their
        // scrolling.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // From here on, the grid reports add, delete and tap events to this activity.
        nine_photo.setDelegate(this);
    }

    @OnClick({R.id.tv_commit_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_id:
                // Without a logged-in user the login screen opens, and nothing is read or sent.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();
                    // flag is set only after checkData passes, so the flag check in checkData
                    // blocks a second submit while a request runs.
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        flag = true;
                        // The photo count picks the path: with 2 photos, uploadPhoto runs and its
                        // success calls sendBeeBar; with 0, sendBeeBar runs now.
                        boolean picHasAdd = nine_photo.getData().size() > 0;
                        if (picHasAdd) {
                            uploadPhoto();
                        } else {
                            sendBeeBar();
                        }
                    }
                }
                break;
        }
    }


    private void sendBeeBar() {
        // Joining leaves a trailing comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," and an
        // empty picList gives "".
        String imgs = "";
        for (int i = 0; i < picList.size(); i++) {
            String pic = picList.get(i) + ",";
            imgs = imgs + pic;
        }
        Map<String, String> map = new HashMap<>();
        // If the user is gone by now, the login screen opens, but the request is still built and
        // sent without a uid.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        } else {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("barName", CODE.TYPE_PURCHASEEXCHANGE);
        map.put("name", name);
        map.put("phone_num", phone);
        map.put("content", content);
        map.put("title", title);
        map.put("photoes", imgs);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);
        Factory.provideHttpService()
                .BeeBarCreat(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity response) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity response) {
                        // Both callbacks dismiss the dialog and clear flag, so the commit button
                        // works again after any outcome.
                        disMissDialog();
                        flag = false;
                        LogUtils.e("code" + response.code);
                        // Only code "200" counts as success; then the fields, picList and grid are
                        // emptied for a new post. Any other code shows the server's message and
                        // keeps the input for another try.
                        if ("200".equals(response.code)) {
                            et_name_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            TUtils.toast(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing error gets the same reset and also keeps the typed
                        // input.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * The checks run in order (title, content, busy flag), so an empty title is reported even
     * while a request is running; true comes back only when all three pass.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写详细内容");
            return false;
        }
        if (flag) {
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    private void uploadPhoto() {
        // The photos are encoded on the request's io thread, from a copy of the grid's list.
        final ArrayList<String> photos = new ArrayList<>(nine_photo.getData());
        // defer postpones the encoding until subscription, so the file decoding and Base64 work
        // run on the io scheduler, not the main thread.
        Observable.defer(() -> {
            Map<String, String> map = new HashMap<>();
            String pic = "";
            // Each photo is encoded and followed by a comma; the substring below then strips the
            // last comma, so "X,Y," becomes "X,Y".
            for (int i = 0; i < photos.size(); i++) {
                String filepath = photos.get(i);
                String b64pic = encode(filepath);
                b64pic = b64pic + ",";
                pic = pic + b64pic;
            }

            // This needs at least one photo, which doclick ensures; with an empty list,
            // substring(0, -1) would throw.
            pic = pic.substring(0, pic.length() - 1);
            map.put("bpic", pic);
            map.put("siteid", InterfaceJsonfile.SITEID);
            LogUtils.e("aaaaaaa" + map.get("bpic"));
            return Factory.provideHttpService()
                    .beeBarUploadPic(ParamUtils.getRequestParam(map));
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity response) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity response) {
                        LogUtils.e("code---" + response.code);
                        if ("200".equals(response.code)) {
                            // On success, data is cast to String and split on commas, replacing
                            // any paths left in picList from an earlier upload.
                            String value = (String) response.data;
                            picList.clear();
                            FabuHuangouActivity.this.pic = value.split(",");
                            for (String s : FabuHuangouActivity.this.pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            // The dialog and flag stay on through the create request; sendBeeBar's
                            // callbacks reset them.
                            sendBeeBar();
                        } else {
                            // A non-200 upload code ends the submit here, with no create request
                            // sent.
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
     * @Description:再次压缩图片并转为Base64字符串
     */

    private String encode(String path) {
        // The first full-size decode only feeds the size log; the encoded image comes from the
        // second, subsampled decode.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Sizes are whole megabytes by integer division: 5,000,000 bytes gives 4.
        int size = bitmap.getByteCount() / 1024 / 1024;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LogUtils.i("bit-------压缩后图片的大小" + (size) + "M" + "宽度为" + width + "高度为" + height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 3 asks the decoder for fewer pixels per side, shrinking the bitmap
        // before JPEG compression at quality 100.
        options.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        size = bm.getByteCount() / 1024 / 1024;
        width = bm.getWidth();
        height = bm.getHeight();
        LogUtils.i("bit-------压缩后图片的大小" + (size) + "M" + "宽度为" + width + "高度为" + height);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, and this text goes into the
        // comma-joined bpic value.
        return android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
    }

    /**
     * Reads the whole file with one read sized by available() and encodes the raw bytes without
     * re-compression; on IOException, the trace is printed and data stays null.
     */
    public static String imageToBase64(String imgFile) {// 对字节数组Base64编码
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, final ArrayList<String> models) {
        // Camera and storage permissions are requested together; a false result brings up the
        // dialog below instead of the picker.
        RxPermissions.getInstance(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            // The dialog's positive button opens this app's page in the system
                            // settings, so the user can grant access there.
                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);// 根据包名打开对应的设置界面
                                            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                            startActivity(localIntent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });


    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid cell is removed; picList changes at the next successful upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview where the current photos are both shown and selected; the result returns
        // under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(nine_photo.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }


    private void choicePhotoWrapper() {
        // Photos taken with the camera are stored in a "zhuzhou" directory on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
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
        // Picks merge without duplicates: grid [a,b] and picked [b,c] give [a] after removeAll,
        // then [a,b,c] after addAll.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = new ArrayList<String>();
            ArrayList<String> pics = new ArrayList<>();
            photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            pics = nine_photo.getData();
            pics.removeAll(photos);
            pics.addAll(photos);
            nine_photo.setData(pics);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }


    /**
     * @Description:压缩图片
     */

    public Bitmap bitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩前图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 3;
        Bitmap bm = BitmapFactory.decodeFile(path, options1);
        Log.i("wechat",
                "压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024) + "M宽度为"
                        + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // For the title and content fields, the parent may not intercept touches while the field
        // can scroll, and that lock is released on ACTION_UP; other views fall through.
        switch (view.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                break;
        }

        // Returning false leaves the event to the EditText's own scrolling and cursor handling.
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
        int scrollExtent =
                editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content 300 px tall in a 200 px view gives a difference of 100, and scrollY 0 passes as
        // 0 < 99; content 150 px tall gives -50, and scrollY 0 fails both tests, so the field
        // cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhuangou;
    }
}
