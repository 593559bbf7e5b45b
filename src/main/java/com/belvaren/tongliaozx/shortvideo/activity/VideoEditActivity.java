/*
 * Screen for posting a recorded video: it plays the local file named in the intent, takes a title
 * and a public checkbox, and on send uploads the file and then submits a post. doClick runs
 * checkData, shows a progress dialog and builds an UploadTask that posts to a fixed service path
 * with a uuid form field and the file under the key video, then hands it to UploadManager. When
 * the listener reports success, the path from the final reply goes to submitVideoPost, which sends
 * title, visibility and a resource JSON list; an error only dismisses the dialog.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.shortvideo.VideoDataBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.FileSizeUtil;
import com.belvaren.tongliaozx.utils.GsonUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoEditActivity extends ToolBarActivity {


    @BindView(R.id.jzvideoplayer)
    JZVideoPlayerStandard jzvideoplayer;
    @BindView(R.id.rl_video_head)
    RelativeLayout rlVideoHead;
    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.is_public_checkbox)
    CheckBox is_public_checkbox;

    private String url;
    private String imgurl;
    private String title;

    /**
     * 是否公开
     */
    private String ispublic = "1";

    /**
     * One dialog reused across sends; buildDialog creates it on first use and the upload callbacks
     * dismiss it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);

        Intent intent = getIntent();
        // Local path of the video; it feeds the player, the File to upload and the uuid field.
        url = intent.getStringExtra("url");
        imgurl = intent.getStringExtra("imgurl");

        LogUtils.i("videosize-->" + FileSizeUtil.getAutoFileOrFilesSize(url));


        // Checked sends is_public "0", unchecked sends "1", which is also the value before any
        // change.
        is_public_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ispublic = "0";
                } else {
                    ispublic = "1";

                }

            }
        });


        jzvideoplayer.setUp(url, 0);
        jzvideoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        jzvideoplayer.startVideo();
    }

    @Override
    public void initData() {
        super.initData();

    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                if (checkData()) {
                    // The dialog is shown before the upload starts and stays up until a success or
                    // error callback dismisses it.
                    buildDialog("正在上传").show();
                    prepareUploadFile();
                }
                break;
        }
    }

    private boolean checkData() {

        // Also stores title, which submitVideoPost sends later.
        if (StringUtils.isEmpty(title = et_title.getText().toString())) {
            TUtils.toast("请填写标题");
            return false;
        }
        // url comes from the intent extra and may be absent, in which case nothing is uploaded.
        if (StringUtils.isEmpty(url)) {
            TUtils.toast("视频格式有误");
            return false;
        }

        return true;
    }


    /**
     * Receives the task's callbacks, which UploadTask delivers through a Handler on the main
     * looper.
     */
    private UploadTaskListener mUploadTaskListener = new UploadTaskListener() {
        @Override
        public void onUploading(UploadTask uploadTask, String percent) {
            Log.d("UploadTaskListener", "===" + percent);
        }

        @Override
        public void onUploadSuccess(UploadTask uploadTask, File formatFile, String s) {
            // s is the JSON of the final UploadModel; its data path is what gets posted in
            // submitVideoPost.
            UploadModel uploadModel = GsonUtils.GsonToBean(s, UploadModel.class);
            Log.d("UploadTaskListener", "******" + uploadModel.data.getPath());
            List<String> urllist = new ArrayList<>();
            urllist.add(uploadModel.data.getPath());
            // runOnUiThread runs the block at once when already on the main thread, which is where
            // UploadTask delivers this callback.
            runOnUiThread(() -> {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                submitVideoPost(urllist);
            });
        }

        @Override
        public void onError(UploadTask uploadTask, int error) {
            // Only closes the dialog; the screen stays open, so send can be pressed again.
            runOnUiThread(() -> {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            });
        }

        @Override
        public void onPause(UploadTask uploadTask) {
        }
    };

    private void prepareUploadFile() {
        File file = new File(url);
        HashMap<String, String> params = new HashMap<>();
        // The uuid value comes from MD5Util.encrypt over the file path and is also used as the
        // task id in uploadBlockFile.
        params.put("uuid", MD5Util.encrypt(url));
        uploadBlockFile(params, file, "app/Ugc/breakUploadVideoFile");
    }

    private void uploadBlockFile(HashMap<String, String> params, File file, String url) {
        // The relative path is appended to the fixed API base; the file goes in the form part
        // named video, next to uuid and the num and total fields that UploadTask adds.
        UploadTask uploadTask = new UploadTask.Builder()
                .setUrl("https://api.newsapp.example/jhxtapi/" + url)
                .setId(params.get("uuid"))
                .setFile(file, params, "video")
                .setListener(mUploadTaskListener)
                .build();
        // Hands the task to UploadManager; nothing in this screen calls run directly.
        UploadManager.get().addUploadTask(uploadTask);
    }

    /**
     * 提交已上传的视频信息
     */
    private void submitVideoPost(List<String> urllist) {

        // Each uploaded path becomes one VideoDataBean with an empty description, and the list is
        // sent as JSON in the resource field.
        List<VideoDataBean > list = new ArrayList<>();

        for (String url:urllist){
            VideoDataBean bean = new VideoDataBean();
            bean.setUrl(url);
            bean.setDesc("");
            list.add(bean);
        }

        Map<String, String> params = new HashMap<>();
        params.put("siteid", InterfaceJsonfile.SITEID);
        // uid is only sent when spu holds a user.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("title", title);
        params.put("type", "3");
        params.put("resource", JSON.toJSONString(list));
        params.put("is_public",ispublic);
        // Runs on the io scheduler and handles the result on the main thread, so toast and finish
        // are safe there. Failures are logged and shown to the user.
        Factory.provideHttpService().uploadUGC(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        TUtils.toast("视频上传成功");
                        finish();
                    } else {
                        LogUtils.i("失败-->" + entity.message);
                        TUtils.toast("视频上传失败");
                    }
                }, e -> {
                    LogUtils.e("异常-->" + e.toString());
                    TUtils.toast("视频上传失败");
                });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_videoedit;
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Creates and shows the dialog only the first time; later calls just update the message, and
     * the caller's show() displays it again.
     */
    private ProgressDialog buildDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }
}
