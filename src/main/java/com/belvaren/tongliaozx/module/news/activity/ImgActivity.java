/*
 * Full-screen image viewer. It loads the URL from the "imgurl" extra into a TouchImageView, closes
 * with a fade on a single tap, and opens a bottom dialog on a long press. The dialog's save
 * button, handled in onClick, checks that external storage is mounted and that the URL ends in an
 * accepted image suffix. It then asks SDFileHelper to save the picture under a name made from the
 * current time in milliseconds plus that suffix.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.custorm.TouchImageView;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SDFileHelper;
import com.belvaren.tongliaozx.utils.TUtils;

import java.io.File;

public class ImgActivity extends MToolBarActivity implements View.OnClickListener {

    TouchImageView touchImgId;
    LinearLayout llRootId;

    private String imgurl;
    /**
     * The dialog from the latest long press; onClick dismisses it, so its buttons only exist after
     * showSaveImageDialog has run.
     */
    private Dialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initData() {
        imgurl = getIntent().getStringExtra("imgurl");
        GlideLoadUtils.getInstance().glideLoad(activity, imgurl, touchImgId, R.drawable.default_bg);
        touchImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgActivity.this.finish();
                //添加一个动画
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        touchImgId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSaveImageDialog();
                LogUtils.e("img longclick");
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void showSaveImageDialog() {
        // Each long press builds a new dialog and replaces this field.
        dialog = new Dialog(this, R.style.dialog);

        View v1 = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
        TextView savepic = v1.findViewById(R.id.savepic);
        TextView cancelsave = v1.findViewById(R.id.cancelsave);
        //设置监听
        savepic.setOnClickListener(this);
        cancelsave.setOnClickListener(this);
        dialog.setContentView(v1);
        //获取窗口对象
        Window window = dialog.getWindow();
        //设置出现的位置
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y offsets the dialog 20 pixels up from the bottom edge.
        lp.y = 20;
        window.setAttributes(lp);
        //显示
        dialog.show();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.savepic:
                //保存图片
                if (getSDPath() == null) {
                    TUtils.toast("sd卡不存在");
                    return;
                }
                String pathformate = "";
                // A null or empty URL is refused before any endsWith call, and only the eight
                // listed suffixes pass.
                if (imgurl == null || "".equals(imgurl) || (!imgurl.endsWith(".jpg") && !imgurl.endsWith(".JPG") && !imgurl.endsWith(".png") && !imgurl.endsWith(".PNG") && !imgurl.endsWith(".gif") && !imgurl.endsWith(".GIF") && !imgurl.endsWith(".jpeg") && !imgurl.endsWith(".JPEG"))) {
                    TUtils.toast("图片格式不正确");
                    return;
                }
                // Only all-lower or all-upper suffixes match; the check above refuses any other,
                // such as .Jpg.
                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                    pathformate = ".jpg";
                } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                    pathformate = ".png";
                } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                    pathformate = ".gif";
                } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                    // "a.jpeg" does not end with ".jpg", so it falls through to this branch and is
                    // saved as ".jpeg".
                    pathformate = ".jpeg";
                }
                // The name is a separator, the millisecond time and the suffix, for example
                // "/12345.png" at time 12345 with a ".png" URL.
                new SDFileHelper(this).savePicture(File.separator + System.currentTimeMillis() + pathformate, imgurl);

                // The dialog closes right after the save call, whatever that call does.
                dialog.dismiss();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Returns the external storage root path when the state is MEDIA_MOUNTED, otherwise null.
     */
    public String getSDPath() {
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (exist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else
            return null;
    }
}
