/*
 * Collects an activity post (title, content, place, start and end dates, cover image) and sends it
 * to the server. The image path runs from selectPic through the Album picker to the Durban
 * cropper; onActivityResult decodes the cropped file into the shared bitmap field and shows a
 * preview. On commit, doclick copies the form into fields and checkData validates them. uploadPic
 * runs only after that check, because it relies on bitmap being non-null. It then writes the
 * bitmap to imgFile and posts the parameters on an IO thread, handling the reply on the main
 * thread. The touch listener lets multi-line inputs scroll inside a scrolling parent.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.zhengwu.FabuHuodongEntity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FabuHuodongActivity extends ToolBarActivity implements View.OnTouchListener {
    /**
     * Request codes that onActivityResult dispatches on; both crop launchers in this class use
     * RESULT_REQUEST_CODE.
     */
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int IMAGE_REQUEST_CODE = 450;
    private static final int RESULT_REQUEST_CODE = 452;
    /**
     * Last path segment that getImgPath places under the "cyol" folder.
     */
    private final String IMAGE_FILE_NAME = "coverImage.jpg";
    @BindView(R.id.img_update_id)
    ImageView img_update_id;
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.et_message_id)
    EditText et_message_id;
    @BindView(R.id.tv_commit_id)
    TextView tv_commit_id;
    @BindView(R.id.ll_starttime_id)
    LinearLayout ll_starttime_id;
    @BindView(R.id.ll_endtime_id)
    LinearLayout ll_endtime_id;
    @BindView(R.id.tv_starttime_id)
    TextView tv_starttime_id;
    @BindView(R.id.tv_endtime_id)
    TextView tv_endtime_id;
    /**
     * Fixed once in initView; uploadPic overwrites it with PNG bytes and startPhotoZoom() crops
     * from it.
     */
    private File imgFile;
    /**
     * Cropped cover image, set only by the crop branch of onActivityResult; while it is null,
     * checkData rejects the submit.
     */
    private Bitmap bitmap;
    /**
     * Snapshot of the form taken at each commit tap and read by checkData and uploadPic.
     */
    private String startTime;
    private String endtime;
    private String title;
    private String content;
    private String place;
    /**
     * Created once in initData, so every date picker opens on that day rather than on an earlier
     * pick.
     */
    private Calendar calendar;
    /**
     * Last picker result, passed back as checkedList so a reopened picker shows it already
     * checked.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        // The path is computed once here and then reused for every save and camera crop.
        imgFile = getImgPath();
        // All three inputs share onTouch, which lets long text scroll instead of the page.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
        et_message_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhuodong;
    }

    @OnClick({R.id.img_update_id, R.id.tv_commit_id, R.id.ll_starttime_id, R.id.ll_endtime_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.img_update_id:
                selectPic();
                break;
            case R.id.tv_commit_id:
                title = et_title_id.getText().toString();
                content = et_content_id.getText().toString();
                content = et_content_id.getText().toString();
                // Dates come back from the labels showDatePickerDialog fills, so they are sent in
                // its year/month/day text form.
                startTime = tv_starttime_id.getText().toString();
                endtime = tv_endtime_id.getText().toString();
                place = et_message_id.getText().toString();
                // Nothing is sent unless every required field passes.
                if (checkData()) {
                    uploadPic();
                }
                break;
            case R.id.ll_starttime_id:
                // The same calendar seeds both pickers; each picker only writes into the label it
                // was given.
                showDatePickerDialog(FabuHuodongActivity.this, 3, tv_starttime_id, calendar);
                break;
            case R.id.ll_endtime_id:
                showDatePickerDialog(FabuHuodongActivity.this, 3, tv_endtime_id, calendar);
                break;
        }
    }

    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 with day 5 is written as
                // ".../3/5", without zero padding.
                tv.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    private void uploadPic() {
        // The cropped bitmap is saved to imgFile as PNG; an IOException is only logged and the
        // request still goes out, since the payload is built from the bitmap itself.
        try (FileOutputStream out = new FileOutputStream(imgFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    out);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        // uid is sent only when a user is stored; otherwise the key is left out.
        if (spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("siteid",InterfaceJsonfile.SITEID);
        map.put("title", title);
        map.put("content", content);
        map.put("place", place);
        map.put("starttime", startTime);
        // The end date the user picked is sent under the "deadline" key.
        map.put("deadline", endtime);
        // The cover travels inline as text from CipherUtils.base64Encode, not as the file written
        // above.
        map.put("headpic", CipherUtils.base64Encode(bitmap));
        LogUtils.i("startTime-->" + startTime);
        LogUtils.i("endtime-->" + endtime);


        // ParamUtils wraps the map into the request; the call runs on an IO thread and its result
        // is delivered on the main thread.
        Factory.provideHttpService()
                .createHuodong(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FabuHuodongEntity, Boolean>() {
                    @Override
                    public Boolean call(FabuHuodongEntity s) {
                        LogUtils.e("code-->", s.code);
                        LogUtils.e("message-->", s.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Only code "200" closes the screen. Any other code leaves it open with no
                        // message, and errors are logged and shown as a toast.
                        if ("200".equals(baseEntity.code)) {
                            finish();
                            TUtils.toast("提交成功，请耐心等待审核");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("异常-->" + throwable.toString());
                        TUtils.toast("提交失败，请稍后重试");
                    }
                });
    }


    //验证数据
    private boolean checkData() {
        // Checks run in order and stop at the first failure; e.g. empty title and no cover shows
        // only the title toast. Place is not checked and may be sent empty.
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        } else if (bitmap == null) {
            TUtils.toast("请选择封面图片");
            return false;
        } else if (StringUtils.isEmpty(startTime)) {
            TUtils.toast("请选择开始时间");
            return false;
        } else if (StringUtils.isEmpty(endtime)) {
            TUtils.toast("请选择结束时间");
            return false;
        }
        return true;
    }


    //获取照片保存路径
    public  File getImgPath() {
        File rootFile = null;
        // External storage is used if it is mounted or not removable; otherwise the app cache
        // directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            rootFile = Environment.getExternalStorageDirectory();
        } else {
            rootFile = getApplicationContext().getCacheDir();
        }
        // Creates the root if missing; the "cyol" subfolder and file are handled by App.getFile.
        if (rootFile != null && !rootFile.exists()) {
            rootFile.mkdirs();
        }
        return App.getFile(rootFile.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
    }

    private void selectPic() {
        // Multiple-choice mode capped at one image, with a camera tile and a three-column grid.
        Album.image(FabuHuodongActivity.this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(FabuHuodongActivity.this)
                                .title("选择图片")
                                .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // With selectCount(1) the first entry is the chosen image, and its path is
                        // handed straight to the Durban cropper.
                        startPhotoZoom(mAlbumFiles.get(0).getPath());
                    }
                })
                .start();
    }

    /**
     * Crops whatever image is stored at imgFile; the camera return branch calls this.
     */
    public void startPhotoZoom() {
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    public void startPhotoZoom(String inputImagePath) {
        // The crop result returns to onActivityResult under RESULT_REQUEST_CODE, where
        // Durban.parseResult reads the output paths.
        Durban.with(this)
                // 设置工具栏标题。
                .title("图片裁剪")
                // 设置状态栏颜色。
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 设置工作栏的颜色。
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 设置Navigation Bar颜色。
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 需要裁剪的图片路径。
                .inputImagePaths(inputImagePath)
                .maxWidthHeight(640, 360) // 压缩图片最大的宽高，这里是640*360
                .aspectRatio(16, 9) // 裁剪宽高比，16:9。
                .compressFormat(Durban.COMPRESS_JPEG) // 图片输出格式。
                .compressQuality(90) // 如果输出的图片格式为JPEG，则可以设置压缩质量。
                .gesture(Durban.GESTURE_ALL) // 配置手势。
                .controller(Controller.newBuilder()    // 配置Controller。
                        .enable(false)             // 是否启用裁剪控制台，true代表启用。
                        .rotation(true)            // 控制台是否有旋转按钮，true代表有。
                        .rotationTitle(true)       // 旋转按钮是否显示"旋转"，true代表显示。
                        .scale(true)               // 控制台是否有缩放按钮，true代表有。
                        // 缩放按钮是否显示"缩放"，true代表显示。
                        .scaleTitle(true)
                        .build())
                // 结束配置并启动。
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {

        // A null Uri, for example a gallery return with no data, skips cropping.
        if (uri == null) {
            return;
        }
        // Uses the system crop action with the same 16:9 ratio and 640x360 output as the Durban
        // path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", true);
        // Shares RESULT_REQUEST_CODE with the Durban launcher, so its result is handled by the
        // same branch in onActivityResult.
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE: // 访问相册图片后返回
                // With a null Intent there is no picked image Uri, so nothing is cropped.
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case CAMERA_REQUEST_CODE: // 照相获取图片后返回
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE: // 裁剪后返回
                // Decodes the first cropped path; assigning the field is what lets checkData
                // accept the form, and the preview shows the same bitmap.
                if (data != null) {
                    ArrayList<String> resultList = Durban.parseResult(data);
                    Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0));
                    this.bitmap = bitmap;
                    img_update_id.setImageBitmap(bitmap);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While an input can scroll, the parent is told not to intercept, so a vertical drag moves
        // the text; on ACTION_UP interception is handed back.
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
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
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
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of 0 means the content exactly fills the view. E.g. layout height 300 with
        // a visible height of 300 gives false.
        if (scrollDifference == 0) {
            return false;
        }

        // E.g. content 500 and visible 300 give a difference of 200; scrollY 0 returns true (0 <
        // 199). Shorter content gives a negative difference, so at scrollY 0 both tests fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
