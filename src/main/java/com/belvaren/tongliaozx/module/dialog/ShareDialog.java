/*
 * Bottom sheet for sharing a link through OnekeyShare. Each constructor stores the title, link,
 * image and text plus rtype, then builds the panel with init (all targets) or JMKinit (no QQ,
 * QZone or Weibo). A tapped target calls showShare with that platform's name and closes the sheet.
 * showShare first reports a share count when a NewsBean is set, then sets up and shows
 * OnekeyShare. Share results arrive as messages 112, 113 and 114 on a static handler, which shows
 * a failure or success toast.
 */
package com.belvaren.tongliaozx.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareDialog extends Dialog implements View.OnClickListener {
  private LinearLayout ll_qqkj;
  private LinearLayout ll_qqhy;
  private LinearLayout ll_xlwb;
  private LinearLayout ll_wxhy;
  private LinearLayout ll_wxpyq;
  private LinearLayout ll_wxsc;
  private TextView share_cancel_tv;
  private ImageView iv_cancle;
  private Activity activity;
  private View view;
  private ShareDialog shareDialog;
  private SPUtil spu;
  /**
   * Optional; only when it is set does showShare report the share to the server through addShare.
   */
  private NewsBean bean;
  private String imgurl;
  private String title;
  private String link;
  private String text;
  private String sharelogo;
  private ImageView iv_code;
  /**
   * Static, so every ShareDialog shares one value: each constructor that takes rtype overwrites
   * it, and the one-argument constructor keeps whatever the last dialog left (0 at first).
   */
  private static int rtype;

  public NewsBean getBean() {
    return bean;
  }

  public void setBean(NewsBean bean) {
    this.bean = bean;
  }

  /**
   * Leaves title, link, image and text null; showShare then falls back to the app name for the
   * text and to the fixed logo URL for the image.
   */
  public ShareDialog(Context context) {
    super(context);
    activity = (Activity) context;
    init();
  }

  public ShareDialog(Context context, int theme, String title, String linkurl, String imgurl, int rtype) {
    super(context, theme);
    this.activity = (Activity) context;
    this.title = title;
    this.link = linkurl;
    this.imgurl = imgurl;
    this.rtype = rtype;
    init();
  }

  /**
   * The tag argument becomes the share body text.
   */
  public ShareDialog(Context context, int theme, String title, String tag, String linkurl, String imgurl, int rtype) {
    super(context, theme);
    this.activity = (Activity) context;
    this.title = title;
    this.link = linkurl;
    this.imgurl = imgurl;
    this.rtype = rtype;
    this.text = tag;
    init();
  }

  public ShareDialog(Context context, int theme, String title, String tag, String linkurl, String imgurl, int rtype, boolean jmkShare) {
    super(context, theme);
    this.activity = (Activity) context;
    this.title = title;
    this.link = linkurl;
    this.imgurl = imgurl;
    this.rtype = rtype;
    this.text = tag;
    if (jmkShare) {
      JMKinit();
    } else {
      init();
    }
  }

  /**
   * imgareurl is kept in sharelogo, and showShare only checks whether it is empty.
   */
  public ShareDialog(Context context, int theme, String title, String linkurl, String imgurl, int rtype, String imgareurl) {
    super(context, theme);
    this.activity = (Activity) context;
    this.title = title;
    this.link = linkurl;
    this.imgurl = imgurl;
    this.rtype = rtype;

    this.sharelogo = imgareurl;
    init();
  }


  public void init() {
    WindowManager manager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
    // The display width is only logged and does not size anything.
    int width = manager.getDefaultDisplay().getWidth();
    LogUtils.i("width-->" + width);

    view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
    spu = SPUtil.getInstance();
    ll_qqhy = (LinearLayout) view.findViewById(R.id.ll_qqhy);
    ll_qqkj = (LinearLayout) view.findViewById(R.id.ll_qqkj);
    ll_xlwb = (LinearLayout) view.findViewById(R.id.ll_xlwb);
    ll_wxhy = (LinearLayout) view.findViewById(R.id.ll_wxhy);
    ll_wxpyq = (LinearLayout) view.findViewById(R.id.ll_wxpyq);
    ll_wxsc = (LinearLayout) view.findViewById(R.id.ll_wxsc);
    iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
    share_cancel_tv = (TextView) view.findViewById(R.id.share_cancel_tv);
    iv_code = (ImageView) view.findViewById(R.id.iv_code);
    ll_qqhy.setOnClickListener(this);
    ll_qqkj.setOnClickListener(this);
    ll_xlwb.setOnClickListener(this);
    ll_wxhy.setOnClickListener(this);
    ll_wxpyq.setOnClickListener(this);
    ll_wxsc.setOnClickListener(this);
    iv_cancle.setOnClickListener(this);
    share_cancel_tv.setOnClickListener(this);

    setContentView(view);
    // The QR-code image is shown only when the static rtype is 0.
    if (0 == rtype){
      iv_code.setVisibility(View.VISIBLE);
    }else {
      iv_code.setVisibility(View.GONE);
    }

  }

  // Variant that hides the QQ, QZone and Weibo targets
  public void JMKinit() {
    WindowManager manager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
    int width = manager.getDefaultDisplay().getWidth();
    LogUtils.i("width-->" + width);

    view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
    spu = SPUtil.getInstance();
    ll_qqhy = (LinearLayout) view.findViewById(R.id.ll_qqhy);
    ll_qqkj = (LinearLayout) view.findViewById(R.id.ll_qqkj);
    ll_xlwb = (LinearLayout) view.findViewById(R.id.ll_xlwb);

    // These rows are hidden from the sheet; the QQ and QZone rows also get no click listener
    // below.
    ll_qqhy.setVisibility(View.GONE);
    ll_qqkj.setVisibility(View.GONE);
    ll_xlwb.setVisibility(View.GONE);
    ll_wxhy = (LinearLayout) view.findViewById(R.id.ll_wxhy);
    ll_wxpyq = (LinearLayout) view.findViewById(R.id.ll_wxpyq);
    ll_wxsc = (LinearLayout) view.findViewById(R.id.ll_wxsc);
    iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
    share_cancel_tv = (TextView) view.findViewById(R.id.share_cancel_tv);
    iv_code = (ImageView) view.findViewById(R.id.iv_code);
    ll_xlwb.setOnClickListener(this);
    ll_wxhy.setOnClickListener(this);
    ll_wxpyq.setOnClickListener(this);
    ll_wxsc.setOnClickListener(this);
    iv_cancle.setOnClickListener(this);
    share_cancel_tv.setOnClickListener(this);

    setContentView(view);
    if (0 == rtype){
      iv_code.setVisibility(View.VISIBLE);
    }else {
      iv_code.setVisibility(View.GONE);
    }

  }

  /**
   * The share-count request is sent before the share UI opens, so it goes out whether or not the
   * user finishes the share.
   */
  public void showShare(String name, Context context) {
    if (null != bean) {
      addShare();
    }
    OnekeyShare oks = new OnekeyShare();
    if (!StringUtils.isEmpty(imgurl)) {
      oks.setImageUrl(imgurl);
    } else if (!StringUtils.isEmpty(sharelogo)) {
      oks.setImageUrl("https://api.news-portal.example/files/app/download/logo/logo.png");
    }
    LogUtils.i("link-->" + link);
    LogUtils.i("img-->" + imgurl);
    LogUtils.i("title-->" + title);
    LogUtils.i("text-->" + text);
    oks.setTitleUrl(link);
    // A null or empty text falls back to the app name string.
    if (null != text && text.length() > 0) {
      oks.setText(text);
    } else {
      oks.setText(context.getString(R.string.app_name));
    }
    oks.setTitle(title);
    oks.setUrl(link);
    // This call overrides the image chosen above. The final image is imgurl whenever it is
    // non-empty. Otherwise it is the fixed logo URL.
    if (!StringUtils.isEmpty(imgurl)) {
      oks.setImageUrl(imgurl);
    } else {
      oks.setImageUrl("https://api.news-portal.example/files/app/download/logo/logo.png");
    }
    // Setting a platform makes OnekeyShare share straight to that target instead of showing its
    // own platform list.
    oks.setPlatform(name);
    // The callbacks only post message codes; handleMessage turns 112 into a failure toast and 113
    // into a success toast, while 114 (cancel) does nothing.
    oks.setCallback(new PlatformActionListener() {
      @Override
      public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        handler.sendEmptyMessage(113);
      }

      @Override
      public void onError(Platform platform, int i, Throwable throwable) {
        handler.sendEmptyMessage(112);
      }

      @Override
      public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(114);
      }
    });
    // Turns off single sign-on during platform authorization.
    oks.disableSSOWhenAuthorize();
    oks.show(context);
  }

  /**
   * Created by the no-argument Handler constructor during static initialization, so it is bound to
   * the looper of the thread that first loads ShareDialog.
   */
  private static Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {

      if (112 == msg.what) {
        TUtils.toast("分享失败");
      } else if (113 == msg.what) {
        TUtils.toast("分享成功");
      } else if (114 == msg.what) {

      }

    }
  };

  /**
   * Sends the news id, a count of 1 and the uid when logged in. The filter passes only "200"
   * responses, so the subscriber logs just successes, and errors are only logged.
   */
  private void addShare() {
    Map<String, String> map = new HashMap<>();
    map.put("nid", bean.getNid());
    map.put("num", "1");
    if (spu.getUser() != null) {
      map.put("uid", spu.getUser().getUid());
    }
    Factory.provideHttpService().newsAddShare(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
        .subscribeOn(Schedulers.io()).filter(new Func1<BaseEntity, Boolean>() {
      @Override
      public Boolean call(BaseEntity entity) {
        LogUtils.i("200-->" + entity.code);
        if ("200".equals(entity.code)) {
          LogUtils.i("200-->成功");
          return true;
        } else {
          LogUtils.i("200失败");
          return false;
        }
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
      @Override
      public void call(BaseEntity baseEntity) {
        if ("200".equals(baseEntity.code)) {
          LogUtils.e("分享统计+1");
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
      }
    });
  }

  /**
   * Each target shares with the activity as the context and then closes this sheet; the cancel
   * icon and cancel text only close it.
   */
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.ll_qqhy) {
      showShare(QQ.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.ll_qqkj) {
      showShare(QZone.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.ll_xlwb) {
      showShare(SinaWeibo.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.ll_wxhy) {
      showShare(Wechat.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.ll_wxpyq) {
      showShare(WechatMoments.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.ll_wxsc) {
      showShare(WechatFavorite.NAME, activity);
      dismiss();
    } else if (view.getId() == R.id.iv_cancle || view.getId() == R.id.share_cancel_tv) {
      dismiss();
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    handler.removeCallbacks(null);
  }
}
