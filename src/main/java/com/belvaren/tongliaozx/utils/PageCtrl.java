/*
 * Opens the app's screens from one place: each static method builds an explicit Intent for a
 * target Activity class, stores its arguments as extras under fixed string keys, and starts it
 * from the caller's Activity. Most launchers then call AAnim.ActivityStartAnimation on that same
 * Activity right after startActivity. The class has no fields, so the methods share no state and
 * can be called in any order. The contract that matters is that each receiving screen reads the
 * same keys with matching types. A few launches break the pattern: one hands a URI to any app that
 * claims it, one opens a gallery picker whose callback starts the video editor, one waits for a
 * result, and two skip the transition call.
 */
package com.belvaren.tongliaozx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.model.live.LiveItemBean;
import com.belvaren.tongliaozx.model.shortvideo.UgcItemBean;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiBean;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.actives.activity.BeeBarDetailActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongDetailActivity;
import com.belvaren.tongliaozx.module.actives.activity.HuodongMainActivity;
import com.belvaren.tongliaozx.module.actives.activity.MyHuodongActivity;
import com.belvaren.tongliaozx.module.actives.activity.RMHActivity;
import com.belvaren.tongliaozx.module.actives.activity.ZQHActivity;
import com.belvaren.tongliaozx.module.actives.activity.ZwNewActivity;
import com.belvaren.tongliaozx.module.hudong.activity.NewspagerActivity;
import com.belvaren.tongliaozx.module.jhxt.CommentActivity_JHXT;
import com.belvaren.tongliaozx.module.jifen.JifenDetailActivity;
import com.belvaren.tongliaozx.module.jifen.MyGoodsActivity;
import com.belvaren.tongliaozx.module.juzhen.JuZhenItemMainActivity;
import com.belvaren.tongliaozx.module.juzhen.JuzhenDetailActivity;
import com.belvaren.tongliaozx.module.live.activity.LiveDetailActivity;
import com.belvaren.tongliaozx.module.live.activity.TxtAndPicActivity;
import com.belvaren.tongliaozx.module.live.activity.VideoLivingActivity;
import com.belvaren.tongliaozx.module.maps.MapPoiActivity;
import com.belvaren.tongliaozx.module.nanning.activity.FuWuActivity;
import com.belvaren.tongliaozx.module.news.MoreDYHChannelListActivity;
import com.belvaren.tongliaozx.module.news.activity.AllZhengActivity;
import com.belvaren.tongliaozx.module.news.activity.AskZhengActivity;
import com.belvaren.tongliaozx.module.news.activity.CommentActivity;
import com.belvaren.tongliaozx.module.news.activity.FuWuMainActivity;
import com.belvaren.tongliaozx.module.news.activity.MyGoverActivity;
import com.belvaren.tongliaozx.module.news.activity.NWebViewActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsPagerActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsSzbDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.news.activity.SearchActivity;
import com.belvaren.tongliaozx.module.news.activity.WenZhengDetialActivity;
import com.belvaren.tongliaozx.module.news.activity.WinDowActivity;
import com.belvaren.tongliaozx.module.newspaper.NewsPaperActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.AccountSetActivity;
import com.belvaren.tongliaozx.module.personal.acticity.BindMobileActivity;
import com.belvaren.tongliaozx.module.personal.acticity.HtmlSaoActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LevelActivity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.MyActivity;
import com.belvaren.tongliaozx.module.personal.acticity.SystemSetActivity;
import com.belvaren.tongliaozx.module.service.activity.ActivitiesActivity;
import com.belvaren.tongliaozx.module.service.activity.ChengjiActivity;
import com.belvaren.tongliaozx.module.service.activity.ChengjiChaxun;
import com.belvaren.tongliaozx.module.service.activity.NativeWebviewActivity;
import com.belvaren.tongliaozx.module.service.activity.TongLiaoQuanActivity;
import com.belvaren.tongliaozx.module.service.activity.WebNewsShortActivity;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.module.service.activity.ZhiHuiCityActivity;
import com.belvaren.tongliaozx.module.vote.VoteMainActivity;
import com.belvaren.tongliaozx.module.wenjuan.WenjuanMainActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHongniangActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHuangouActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuHuodongActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZhaoPinActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZhiyuanzheActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.FabuZufangActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.NWebViewActivity2;
import com.belvaren.tongliaozx.module.zhengwu.activity.SearchWzActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.SendQuestionActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenBaDetailActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenBaListActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.WenDaguangchangActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.ZhengListActivity;
import com.belvaren.tongliaozx.shortvideo.activity.AddPicActivity;
import com.belvaren.tongliaozx.shortvideo.activity.VideoEditActivity;
import com.belvaren.tongliaozx.shortvideo.activity.VideoPlayActivity;
import com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import com.belvaren.tongliaozx.webview.DatiHuodongActivityForWebView;
import com.belvaren.tongliaozx.wmsj.SignScanResultActivity;

/**
 * Each explicit Intent names its target class directly, so every target here must be declared in
 * the app manifest. Otherwise startActivity throws ActivityNotFoundException, and only
 * start2SystemApp catches that exception.
 */
public class PageCtrl {

    /**
     * 去MainActivity
     *
     * @param activity
     */
    public static void start2MainActivity(Activity activity) {
        // The Activity serves as both the Intent's package context and the starter, so it must be
        // non-null; a null one throws before any screen opens.
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The transition call is made after startActivity has been issued, with the calling
        // Activity rather than the new one; most launchers below end with this same pair of calls.
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 绑定手机
     *
     * @param bindId
     * @param activity
     */
    public static void start2BindMobileActivity(String bindId, Activity activity) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        // The key is the all lower-case "bindid" while the parameter is bindId, and extra keys are
        // case-sensitive, so BindMobileActivity must read exactly "bindid". A null bindId is
        // stored as a null extra.
        intent.putExtra("bindid", bindId);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 系统设置
     *
     * @param activity
     */
    public static void start2SystemSetActivity(Activity activity) {
        // Builds the same Intent as start2SetActivity below, so both methods open the one
        // SystemSetActivity.
        activity.startActivity(new Intent(activity, SystemSetActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HomeMyActivity(Activity activity) {
        // No extras are attached, so MyActivity receives nothing from the caller.
        activity.startActivity(new Intent(activity, MyActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }


    public static void start2SearchActivity(Activity activity) {
        // SearchActivity opens with no query extra.
        activity.startActivity(new Intent(activity, SearchActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    // 问政搜索
    public static void start2SeachWZActivity(Activity activity) {
        // The question search screen is a separate class from the general SearchActivity and also
        // gets no extras.
        activity.startActivity(new Intent(activity, SearchWzActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 设置页面跳转
     *
     * @param activity
     */
    public static void start2SetActivity(Activity activity) {
        // Same target and same (empty) extras as start2SystemSetActivity, so either method name
        // opens the identical settings screen.
        activity.startActivity(new Intent(activity, SystemSetActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ChaxunChengjiActivity(Activity activity) {
        // ChengjiChaxun opens without a bean; start2ChengjiDetailActivity below is the route that
        // passes one.
        activity.startActivity(new Intent(activity, ChengjiChaxun.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 成绩详细
     * @param activity
     * @param cjBean
     */
    public static void start2ChengjiDetailActivity(Activity activity,
                                                   ChengjiBean cjBean) {
        Intent intent = new Intent(activity, ChengjiActivity.class);
        // Several launchers here use the generic key "bean" for different bean types (ChengjiBean,
        // ActiveListBean, BeeBarBean, WenbaDetailBean, LiveItemBean), so the type read back
        // depends on the receiving screen. A bean only compiles as an extra if its type fits one
        // of Intent.putExtra's overloads, such as Parcelable or Serializable.
        intent.putExtra("bean", cjBean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * Hands a link to the phone's app for it: tel:, mailto:, app links, or another site's page to the
     * browser.
     */
    public static void start2SystemApp(Context context, String url) {
        try {
            // The Intent is implicit: Android picks the handler from the url's scheme and data,
            // and shows a chooser only when several apps match and none is set as default. Unlike
            // the other launchers, no AAnim call follows.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so a url no installed app can handle is
            // logged and dropped; any other exception from startActivity still reaches the caller.
            LogUtils.e("no app for url:" + url);
        }
    }

    public static void start2LoginActivity(Activity activity) {
        // No extras are sent, so LoginActivityNew receives no hint of which screen opened it.
        activity.startActivity(new Intent(activity, LoginActivityNew.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 政务新闻
     *
     * @param activity
     */
    public static void start2ZwNewActivity(Activity activity) {
        // This and the two launchers after it take no arguments and start their screens bare.
        activity.startActivity(new Intent(activity, ZwNewActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 人民号
     *
     * @param activity
     */
    public static void start2RMHActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RMHActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 政企号
     *
     * @param activity
     */
    public static void start2ZQHActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ZQHActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ZhiHuiCityActivity(Activity activity) {
        // ZhiHuiCityActivity gets no extras.
        activity.startActivity(new Intent(activity, ZhiHuiCityActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2TongLiaoQuanActivity(Activity activity, String tid, String title) {
        Intent intent = new Intent(activity, TongLiaoQuanActivity.class);
        // tid and title go under "tid" and "title"; TongLiaoQuanActivity must read them by these
        // names, and null values pass through as null extras.
        intent.putExtra("tid", tid);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 评论
     *
     * @param activity
     * @param nid
     */
    public static void startCommActivity(Activity activity, String nid) {
        Intent intent = new Intent(activity, CommentActivity.class);
        // The article id goes under "nid"; start2WXArticalDetailActivity uses the same key for
        // CommentActivity_JHXT, a different comment screen.
        intent.putExtra("nid", nid);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2VideoPlayActivity(Activity activity, String from, VideoItemBean videoItemBean) {
        // This overload opens NewsVideoActivity_H5. The two-argument overload taking a url string
        // is the one that opens VideoPlayActivity.
        Intent intent = new Intent(activity, NewsVideoActivity_H5.class);
        // The same vid is stored under "rvalue", "nid" and "tid", so the receiver finds it under
        // whichever key it reads; for example, a vid of "123" makes all three extras "123".
        // videoItemBean must be non-null, or getVid throws before any launch.
        intent.putExtra("rvalue", videoItemBean.getVid());
        intent.putExtra("nid", videoItemBean.getVid());
        intent.putExtra("tid", videoItemBean.getVid());
        // The caller's from tag is passed as given, and the whole bean follows it under
        // "videoItemBean".
        intent.putExtra("from", from);
        intent.putExtra("videoItemBean", videoItemBean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2VideoPlayActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // Only the url is passed; VideoPlayActivity gets no id or source tag.
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 活动详情页面
     *
     * @param bean
     * @param activity
     */
    public static void start2HuodongDetailActivity(ActiveListBean bean, Activity activity) {
        Intent intent = new Intent(activity, HuodongDetailActivity.class);
        // HuodongDetailActivity reads the ActiveListBean back under "bean".
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 活动 蜂巢详情
     *
     * @param title
     * @param type
     * @param bean
     * @param activity
     */
    public static void start2BeeBarDetailActivity(String title, String type, BeeBarBean bean, Activity activity) {
        Intent intent = new Intent(activity, BeeBarDetailActivity.class);
        // title, type and bean each travel under a key of the same name, and BeeBarDetailActivity
        // receives all three together.
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问霸详情
     *
     * @param bean
     * @param activity
     * @param bottomname
     */
    public static void start2WenBaDetailActivity(WenbaDetailBean bean, Activity activity, String bottomname) {
        Intent intent = new Intent(activity, WenBaDetailActivity.class);
        // bottomname rides next to the bean under "bottomname"; WenBaDetailActivity reads both.
        intent.putExtra("bean", bean);
        intent.putExtra("bottomname", bottomname);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 图文直播
     *
     * @param activity
     */
    public static void start2TxtAndPicActivity(Activity activity) {
        // Both live launchers here take no arguments, so the live screens start without a selected
        // item.
        activity.startActivity(new Intent(activity, TxtAndPicActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 视频直播
     *
     * @param activity
     */
    public static void start2VideoLivingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoLivingActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 点政发布
     *
     * @param activity
     */
    public static void start2SendQuestionActivity(Activity activity) {
        // SendQuestionActivity opens empty, with no extras.
        activity.startActivity(new Intent(activity, SendQuestionActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 发布活动
     *
     * @param activity
     */
    public static void start2FabuHuodongActivity(Activity activity) {
        // The Fabu launchers from here to start2FabuZufangActivity each open their form with no
        // extras.
        activity.startActivity(new Intent(activity, FabuHuodongActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FabuHongniangActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FabuHongniangActivity.class));
        AAnim.ActivityStartAnimation(activity);

    }

    public static void start2FabuHuangouActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FabuHuangouActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FabuZhaopin(Activity activity) {
        activity.startActivity(new Intent(activity, FabuZhaoPinActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FabuZhiyuanzhe(Activity activity) {
        activity.startActivity(new Intent(activity, FabuZhiyuanzheActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FabuZufangActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FabuZufangActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问答广场
     *
     * @param activity
     */
    public static void start2WenDaguangchangActivity(Activity activity) {
        // WenDaguangchangActivity gets no extras.
        activity.startActivity(new Intent(activity, WenDaguangchangActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 账号设置
     *
     * @param activity
     */
    public static void start2AccountSetActivity(Activity activity) {
        // AccountSetActivity gets no extras.
        activity.startActivity(new Intent(activity, AccountSetActivity.class));
        AAnim.ActivityStartAnimation(activity);

    }

    /**
     * 融媒报
     *
     * @param activity
     */
    public static void start2NewsPagerActivity(Activity activity) {
        // This no-argument overload opens NewsPagerActivity from the news package. The overload
        // taking a url opens NewspagerActivity from the hudong package, and the two class names
        // differ only in letter case.
        activity.startActivity(new Intent(activity, NewsPagerActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * WinDowActivity
     *
     * @param activity
     */
    public static void start2WinDowActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WinDowActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问霸列表
     *
     * @param activity
     */
    public static void start2WenBaListActivity(Activity activity) {
        // WenBaListActivity opens bare; start2WenBaDetailActivity is the route that carries a
        // bean.
        activity.startActivity(new Intent(activity, WenBaListActivity.class));
        AAnim.ActivityStartAnimation(activity);

    }

    /**
     * 有事问政
     *
     * @param activity
     */
    public static void start2AskZhengActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AskZhengActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FuwuActivity(Activity activity) {
        // The target is FuWuMainActivity; start2FuWuDetialActivity, further down, opens
        // FuWuActivity with a url.
        activity.startActivity(new Intent(activity, FuWuMainActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HuodongActivity(Activity activity) {
        // The activity, questionnaire and vote main screens in this group all open with no extras.
        activity.startActivity(new Intent(activity, HuodongMainActivity.class));
        AAnim.ActivityStartAnimation(activity);

    }

    public static void start2WenjuanActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WenjuanMainActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2VoteActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VoteMainActivity.class));
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2NewsPagerDetailActivity(Activity activity, String url, String title) {
        // NewsSzbDetailActivity is the one screen here whose extra keys come from constants on the
        // receiver rather than string literals.
        Intent intent = new Intent(activity, NewsSzbDetailActivity.class);
        // The receiver reads the url and the title under these keys.
        intent.putExtra(NewsSzbDetailActivity.SZB_URL, url);
        intent.putExtra(NewsSzbDetailActivity.SZB_TITLE, title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2FuWuDetialActivity(Activity activity, String fuwuUrl) {
        Intent intent = new Intent(activity, FuWuActivity.class);
        // The key here is "fuwuurl", not the "url" key used by the web-view launchers, so
        // FuWuActivity must read "fuwuurl".
        intent.putExtra("fuwuurl", fuwuUrl);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2NewsPagerActivity(Activity activity, String url) {
        // Stores the url under "url"; compare the no-argument overload above, which opens a
        // different class.
        Intent intent = new Intent(activity, NewspagerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2LiveDetailActivity(Activity activity, LiveItemBean bean) {
        Intent intent = new Intent(activity, LiveDetailActivity.class);
        // LiveDetailActivity reads the LiveItemBean back under the shared "bean" key.
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2HtmlSaoActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, HtmlSaoActivity.class);
        // HtmlSaoActivity shares the plain "url" key with the other url-based launchers.
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ActivitiesActivity(Activity activity) {
        Intent intent = new Intent(activity, ActivitiesActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 我的约
     *
     * @param activity
     */
    public static void start2MyHuodongActivity(Activity activity) {
        // MyHuodongActivity opens with no extras.
        Intent intent = new Intent(activity, MyHuodongActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 答题详情试卷
     *
     * @param activity
     */
    public static void start2DatiDetailActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, DatiHuodongActivityForWebView.class);
        // DatiHuodongActivityForWebView gets the same "url" and "title" pair as the web-view
        // launchers below, so these launchers differ only in the class they start.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * WebviewActivity
     *
     * @param activity
     */
    public static void start2WebviewActivity(Activity activity, String url, String title) {
        // start2WebviewActivity, start2NativeWebviewActivity and startWebShortActivity build
        // identical extras; only the target class differs between them.
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * NativeWebviewActivity
     *
     * @param activity
     */
    public static void start2NativeWebviewActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, NativeWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * WebNewsShortActivity
     *
     * @param activity
     */
    public static void startWebShortActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebNewsShortActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }


    /**
     * 舆论问政 主列表
     *
     * @param activity
     */
    public static void start2JuZhenListActivity(Activity activity, String jzid, String title) {
        Intent intent = new Intent(activity, JuZhenItemMainActivity.class);
        // The list screen gets jzid and title; the detail launcher below passes a whole
        // JuZhenItemBean instead.
        intent.putExtra("jzid", jzid);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 舆论问政 详情
     *
     * @param activity
     */
    public static void start2JuZhenDetailActivity(Activity activity, JuZhenItemBean bean) {
        Intent intent = new Intent(activity, JuzhenDetailActivity.class);
        // The bean key here is "juzhenbean", not the shared "bean" key, so JuzhenDetailActivity
        // must read that name.
        intent.putExtra("juzhenbean", bean);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问政 详情
     *
     * @param activity
     */
    public static void start2WenZhengDetialActivity(Activity activity) {
        // No question id is passed, so WenZhengDetialActivity gets no extras from this call.
        Intent intent = new Intent(activity, WenZhengDetialActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问政我的关注
     *
     * @param activity
     */
    public static void start2MyGoverActivity(Activity activity) {
        Intent intent = new Intent(activity, MyGoverActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 问政 有事问政
     *
     * @param activity
     */
    public static void start2AllZhengActivity(Activity activity) {
        Intent intent = new Intent(activity, AllZhengActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ZhengListActivity(Activity activity) {
        Intent intent = new Intent(activity, ZhengListActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2NWebViewActivity(Activity activity, String url, String title, String nid) {
        Intent intent = new Intent(activity, NWebViewActivity.class);
        // url, title and nid go under matching keys; start2NWebViewActivity2 sends these same
        // three plus "img", "isfocus" and "ismy".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("nid", nid);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2NewsPaperNewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NewsPaperActivityNew.class));
        AAnim.ActivityStartAnimation(activity);
    }


    /**
     * 添加图片
     */
    public static void start2AddPicActivity(Activity activity) {
        // AddPicActivity is started directly with no extras; unlike start2AddVideoActivity, no
        // picker is opened here.
        activity.startActivity(new Intent(activity, AddPicActivity.class));
        AAnim.ActivityStartAnimation(activity);

    }


    /**
     * 选择视频，选中后提示其路径，并打开 VideoEditActivity 上传
     */
    public static void start2AddVideoActivity(Activity activity) {
        // This is not an Intent launch. The gallery picker is opened through RxGalleryFinalApi,
        // and no AAnim call follows. It picks a single video.
        RxGalleryFinalApi.getInstance(activity)
                .setType(RxGalleryFinalApi.TYPE_VIDEO, RxGalleryFinalApi.SELECT_RADIO)
                .setVDRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // The chosen video's original path is shown as a toast and handed to
                        // VideoEditActivity, which uploads it. getResult must be non-null here, or
                        // onEvent throws.
                        TUtils.toast(imageRadioResultEvent.getResult().getOriginalPath());
                        // getResult() is called a second time for the launch, and
                        // start2VideoEditActivity then makes the AAnim call that the picker launch
                        // itself lacks.
                        start2VideoEditActivity(activity, imageRadioResultEvent.getResult().getOriginalPath());
                    }
                })
                .open();

    }

    public static void start2VideoEditActivity(Activity activity, String url) {
        // The local file path from the picker callback (or any path a caller supplies) goes under
        // "url".
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2NWebViewActivity2(Activity activity, String url, String title, String nid, String img, String isFocus, boolean isMy) {
        Intent intent = new Intent(activity, NWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("nid", nid);
        intent.putExtra("img", img);
        // isFocus is stored as a String under "isfocus" and isMy as a boolean under "ismy". The
        // receiver must use the matching getter for each, since a getter of the wrong type returns
        // its default value instead.
        intent.putExtra("isfocus", isFocus);
        intent.putExtra("ismy", isMy);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * @param activity
     * @param requestcode
     */
    public static void start2MapPoiActivity(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, MapPoiActivity.class);
        // The result from MapPoiActivity comes back to the caller's onActivityResult tagged with
        // requestcode. A negative requestcode makes this act like a plain startActivity, and no
        // result is delivered.
        activity.startActivityForResult(intent, requestcode);
        AAnim.ActivityStartAnimation(activity);
    }


    public static void start2MyWebViewActivity(Activity activity, String url, String nid) {
        // does nothing
    }

    public static void start2MoreDYHActivity(Activity activity) {
        // MoreDYHChannelListActivity opens with no extras.
        Intent intent = new Intent(activity, MoreDYHChannelListActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2ScanResultActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, SignScanResultActivity.class);
        intent.putExtra("url", url);
        // No AAnim.ActivityStartAnimation call follows, unlike most launchers here; the scanned
        // url travels under "url".
        activity.startActivity(intent);

    }

    public static void start2JifenRolesActivity(Activity activity) {
        // The target is LevelActivity, started with no extras.
        Intent intent = new Intent(activity, LevelActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2JifenScoreDetailActivity(Activity activity) {
        // The score detail and goods screens below both open without extras.
        Intent intent = new Intent(activity, JifenDetailActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2MyGoodsActivity(Activity activity) {
        Intent intent = new Intent(activity, MyGoodsActivity.class);
        activity.startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    public static void start2WXArticalDetailActivity(Context context, UgcItemBean ugcItemBean) {
        // Takes a Context rather than an Activity and makes no AAnim call. The item's getId()
        // value goes under "nid", and a null ugcItemBean throws before anything starts.
        Intent intent = new Intent(context, CommentActivity_JHXT.class);
        intent.putExtra("nid", ugcItemBean.getId());
        context.startActivity(intent);
    }


}
