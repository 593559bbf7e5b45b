/*
 * Lets the user compose a news post from a title and a rich-text body, insert images and attach
 * one video, then submit it. Picked images are uploaded right away, and their returned URLs are
 * inserted as image spans in the editor. Submitting reads the title and the body as HTML, checks
 * both, and shows a progress dialog. It then either uploads the chosen video first and publishes
 * with type "2" and its URL, or publishes directly with type "1" and an empty video.
 * Artical_FabuActivity_ViewBinding fills the view fields and routes the submit button to
 * onViewClicked.
 */
package com.belvaren.tongliaozx.module.fagao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.module.tougao.ArticalPicsUploadResultEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.scrat.app.richtext.RichEditText;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Artical_FabuActivity extends ToolBarActivity implements ProgressRequestListener {

    TextView tv_title;
    TextView tv_right_toolbar;
    EditText etTitleId;
    RichEditText richEditText;
    HorizontalScrollView tools;
    ImageView video_icon;

    private String title;
    private String content;

    private String videourl;


    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("发送新闻");
        tv_right_toolbar.setVisibility(View.VISIBLE);
        tv_right_toolbar.setText("提交");

        // The formatting toolbar is visible only while the editor has focus.
        richEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tools.setVisibility(View.VISIBLE);
            } else {
                tools.setVisibility(View.GONE);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_toolbar:
                // Title and content are stored in fields because uploadData reads them later,
                // possibly after the asynchronous video upload has finished.
                title = etTitleId.getText().toString();
                // HTML collapses runs of spaces, so double spaces become &nbsp; pairs to keep the
                // layout.
                content = richEditText.toHtml().replace("  ", "&nbsp;&nbsp;");
                LogUtils.i("content-->" + content);

                if (checkData()) {
                    showDialog();
                    // Only a non-empty video selection takes the two-step path; on the direct path
                    // videourl is reset to empty so a URL left from an earlier upload is not sent
                    // again.
                    if (mVideoFiles != null && mVideoFiles.size() != 0) {
                        uploadVideo();
                    } else {
                        videourl = "";
                        uploadData("1");
                    }
                } else {
                    return;
                }
                break;
        }
    }

    CustomProgressDialog dialog;

    @Override
    public void showDialog() {
        // One progress dialog is created lazily and reused across submits.
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    @Override
    public void disMissDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every failure
        // path can call it unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void uploadVideo() {
        // Only the first selected file is uploaded, sent as the multipart field "file" with an
        // empty parameter map.
        File file = new File(mVideoFiles.get(0).getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String, String> map = new HashMap<>();
        Factory.provideHttpServiceFormData()
                .upload_artical_video(ParamUtils.getRequestParamFormData(map), body)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArticalPicsUploadResultEntity>() {
                    @Override
                    public void call(ArticalPicsUploadResultEntity entity) {

                        // Success needs both code "200" and at least one URL in data; the first
                        // URL becomes videourl and publishing continues with type "2", while each
                        // failure branch closes the progress dialog and shows a toast.
                        if ("200".equals(entity.code)) {
                            if (entity.data != null && entity.data.size() > 0) {
                                videourl = entity.data.get(0);
                                uploadData("2");
                            } else {
                                disMissDialog();
                                TUtils.toast("上传失败，请重试");
                                LogUtils.e("返回的数组为空");
                            }
                        } else {
                            disMissDialog();
                            TUtils.toast(entity.message);
                        }
                    }
                }, o -> {
                    disMissDialog();
                    TUtils.toast("网络异常");
                    LogUtils.e("异常-->" + o.toString());
                });
    }

    private void uploadPic(ArrayList<String> upLocalPics) {
        List<File> arrayList = new ArrayList<>();
        // Files are rebuilt from mAlbumFiles, the same selection upLocalPics was built from, so
        // both lists share one order.
        for (int position = 0; position < mAlbumFiles.size(); position++) {
            File file = new File(mAlbumFiles.get(position).getPath());
            arrayList.add(file);
        }
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(arrayList);
        Factory.provideHttpServiceFormData()
                .upload_artical_pics(parts)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Non-200 codes insert nothing and show no message; errors only show a toast,
                    // because this upload never opened the progress dialog.
                    if ("200".equals(entity.code)) {
                        setImage(upLocalPics, entity.data);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("上传图片遇到问题，请重试");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Every file becomes a part named "file[]" typed image/png whatever its real format; for
     * example, three files give three parts in input order.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Pairs each local path with the server URL at the same index, so upNetPics must hold at least
     * as many entries as upLocalPics, in matching order, or get throws IndexOutOfBoundsException.
     */
    private void setImage(ArrayList<String> upLocalPics, ArrayList<String> upNetPics) {
        for (int i = 0; i < upLocalPics.size(); i++) {
            richEditText.insertImageSpan(upLocalPics.get(i), upNetPics.get(i));
        }
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        // The title is checked before the content, and only the first empty field gets a toast.
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        }

        return true;
    }


    private void uploadData(String type) {
        Map<String, String> param = new HashMap<>();
        // uid comes from the stored user, and source is always "2"; type is "1" for a text-only
        // post and "2" when video holds an uploaded URL.
        param.put("uid", spu.getUser().getUid());
        param.put("title", title);
        param.put("content", content);
        param.put("type", type);
        param.put("video", videourl);
        param.put("source", "2");

        Factory.provideHttpService()
                .publishArtical(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The server message is shown whatever the code, and only "200" clears the
                    // inputs and closes the screen.
                    TUtils.toast(entity.message);
                    disMissDialog();
                    if ("200".equals(entity.code)) {
                        etTitleId.setText("");
                        richEditText.setText("");
                        finish();
                    }
                }, e -> {
                    disMissDialog();
                    TUtils.toast("网络异常，请重试");
                    LogUtils.e("异常-->" + e.toString());
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the view fields and the submit click handler through
        // Artical_FabuActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    public void setBold(View view) {

        // Each style toggle passes the negation of contains for its code, so a tap applies the
        // style when it is absent and removes it when it is present.
        richEditText.bold(!richEditText.contains(1));
    }

    public void setItalic(View view) {
        richEditText.italic(!richEditText.contains(2));
    }

    public void setUnderline(View view) {
        richEditText.underline(!richEditText.contains(3));
    }

    public void setStrikethrough(View view) {
        richEditText.strikethrough(!richEditText.contains(4));
    }

    public void setBullet(View view) {
        richEditText.bullet(!richEditText.contains(5));
    }

    public void setQuote(View view) {
        richEditText.quote(!richEditText.contains(6));
    }

    public void insertImg(View view) {
        selectImage();
    }

    private ProgressDialog mProgressDialog;

    private ProgressDialog buildDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setMax(100);
        mProgressDialog.incrementProgressBy(0);
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void onRequestProgress(long bytesRead, long contentLength, boolean done) {
        // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048 bytes gives
        // 51200 / 2048 = 25, while a contentLength of 0 throws ArithmeticException.
        int i = (int) (100 * bytesRead / contentLength);
        mProgressDialog.setProgress(i);
    }

    private ArrayList<AlbumFile> mAlbumFiles;

    private void selectImage() {
        // Allows up to nine images in a three-column grid, with camera capture enabled.
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(9)
                .checkedList(null)
                .widget(Widget.newDarkBuilder(this).build()) // 设置Dark主题
                .onResult(result -> {
                    // Each pick replaces mAlbumFiles, which uploadPic reads, so only the latest
                    // pick is inserted; cancelling leaves the previous selection as it was.
                    mAlbumFiles = result;
                    ArrayList<String> upLocalPics = new ArrayList<>();
                    for (AlbumFile file : mAlbumFiles) {
                        upLocalPics.add(file.getPath());
                    }

                    int measuredWidth = richEditText.getMeasuredWidth();
                    int paddingLeft = richEditText.getPaddingLeft();
                    int paddingRight = richEditText.getPaddingRight();
                    uploadPic(upLocalPics);
                })
                .onCancel(result -> {
                })
                .start();
    }


    /**
     * Undo last operation
     */
    public void unDo(View view) {
        richEditText.undo();
    }

    /**
     * Redo last operation
     */
    public void reDo(View view) {
        richEditText.redo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int setMyContentView() {
        return R.layout.layout_fabuac;
    }

    /**
     * 选择视频
     */
    public void govideo(View view) {
        selectVideo();
    }

    private ArrayList<AlbumFile> mVideoFiles;

    private void selectVideo() {
        // A single video may be chosen; the result replaces mVideoFiles, which onViewClicked
        // checks to decide whether to upload it, and video_icon shows whether a video is attached.
        Album.video(this)
                .multipleChoice()
                .columnCount(3)
                .selectCount(1)
                .camera(true)
                .checkedList(null)
                .widget(Widget.newDarkBuilder(this)
                        .title("选择视频")
                        .build()
                )
                .onResult(result -> {
                    mVideoFiles = result;
                    if (result != null && result.size() > 0) {
                        video_icon.setVisibility(View.VISIBLE);
                    } else {
                        video_icon.setVisibility(View.GONE);
                    }
                })
                .start();
    }
}
