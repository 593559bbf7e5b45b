/*
 * A dialog that previews one image: it inflates activity_img, loads the URL into a TouchImageView
 * through Glide, and closes on a tap anywhere on the root layout. Only the three-argument
 * constructor builds this content; the one-argument constructor leaves the dialog empty.
 */
package com.belvaren.tongliaozx.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.TouchImageView;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

public class ImgDialog extends Dialog {
  private Activity activity;
  private TouchImageView imageView;
  private String imgurl;
  private LinearLayout ll_root_id;

  public ImgDialog(Context context) {
    super(context);
  }

  public ImgDialog(Context context, int theme, String imgurl) {
    super(context, theme);
    this.imgurl = imgurl;
    // The context must be an Activity; any other Context makes this cast throw ClassCastException.
    activity = (Activity) context;
    View view = LayoutInflater.from(activity).inflate(R.layout.activity_img, null);
    imageView = (TouchImageView) view.findViewById(R.id.touch_img_id);
    // The load is posted to the main looper, so it runs on the main thread after the constructor
    // has returned.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        GlideLoadUtils.getInstance().glideLoad(activity, imgurl, imageView, R.drawable.default_bg);
      }
    });

    ll_root_id = (LinearLayout) view.findViewById(R.id.ll_root_id);
    ll_root_id.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    setContentView(view);
  }
}
