/*
 * Shows a topic news page in a WebView and lets the user open images, share the page and toggle a
 * favorite. initView sets up the WebView and registers the activity as the script object
 * "imagelistner". After each page load, an injected script makes every img call openImage, which
 * starts ImgActivity. initData loads the URL of the NewsBean passed as "newbean" and, when a user
 * is stored, asks the server whether the article is already a favorite. Share and favorite need a
 * stored user; otherwise the user is sent to login. A favorite made by addCollection also
 * refreshes the user's level through initlevel.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.news.IsCollectionEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.SubJectTypeBean;
import com.belvaren.tongliaozx.model.usercenter.LevelEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:  专题新闻页面
 */
public class ZhuantiActivityNew extends MToolBarActivity {
    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;
    @BindView(R.id.myztwebview)
    WebView mWebView;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_collection)
    ImageView img_collect;
    @BindView(R.id.ll_back_1)
    LinearLayout backll;

    /**
     * Set in initData from the intent extra; isCollection, addCollection and shareorcollect read
     * it, so initData must have run before any of them.
     */
    private NewsBean newsBean;
    /**
     * A CODE text-size constant read from preferences; setWebViewTextSize turns it into a text
     * zoom percentage.
     */
    private int textsize;//字体大小

    /**
     * The lint warning is suppressed because the activity itself is passed to
     * addJavascriptInterface below.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        textsize = spu.getNewsDetailTextSize();
        WebSettings s = mWebView.getSettings();

        s.setUserAgentString(s.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT);// 在UserAgent当中增加一个标识
        // JavaScript must be on for the image-click script injected in onPageFinished and for
        // calls through the imagelistner bridge.
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode lays the page out at its own viewport width and then
        // scales it to fit the screen.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(false);
        s.setDisplayZoomControls(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setAllowFileAccess(true);
        s.setLoadsImagesAutomatically(true); // 图片自动加载
        s.setDefaultTextEncodingName("utf-8");
        s.setPluginState(WebSettings.PluginState.OFF);
        // Base size that textZoom scales: with the big setting (115%), 20 becomes about 23.
        s.setDefaultFontSize(20);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not starting with "http" (for example tel: or mailto:) goes to a system
                // app. http and https pages load in this same WebView, so history-based back
                // navigation stays in it. Returning true in both cases stops the WebView from
                // handling the URL on its own.
                if (!url.startsWith("http")) {
                    PageCtrl.start2SystemApp(view.getContext(), url);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script can only find img elements once the page has loaded, so it is
                // injected on every finish. Images that page scripts add later get no handler.
                addImageClickListner();
            }
        });
        // Page scripts reach this activity as window.imagelistner. Only methods marked
        // @JavascriptInterface, here openImage, can be called from script.
        mWebView.addJavascriptInterface(this, "imagelistner");
        setWebViewTextSize(textsize);
    }

    /**
     * Toolbar back action: it steps back through WebView history first and finishes only when no
     * history is left, as the hardware back key does in onKeyDown.
     */
    public void doclick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Unknown values fall to the default branch and get 100%. For example, textSize_small gives
     * 80%.
     */
    private void setWebViewTextSize(int newsDetailTextSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + newsDetailTextSize);
        WebSettings mWebSettings = mWebView.getSettings();
        switch (newsDetailTextSize) {
            case CODE.textSize_small://小
                mWebSettings.setTextZoom(80);
                break;
            case CODE.textSize_normal://正常
                mWebSettings.setTextZoom(100);
                break;
            case CODE.textSize_big://大
                mWebSettings.setTextZoom(115);
                break;
            default://默认正常
                mWebSettings.setTextZoom(100);
                break;
        }
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putExtra("imgurl", img);
        intent.setClass(activity, ImgActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void addImageClickListner() {
        // The loop covers the img elements present when the script runs, and gives each an onclick
        // that forwards its src to the bridge.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    @Override
    public void initData() {
        // The caller must supply a NewsBean under "newbean"; its getNewsurl is loaded directly.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newbean");
        mWebView.loadUrl(newsBean.getNewsurl());
        // isCollection also checks for a user itself, because onActivityResult calls it after
        // login whether or not login succeeded.
        if (null != spu.getUser()) {
            isCollection();
        }
    }

    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() == null) {
            return;
        }
        // The article is identified by its nid under the key "typeid", together with the stored
        // user's uid.
        map.put("typeid", newsBean.getNid()); //文章id
        map.put("uid", spu.getUser().getUid());
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // filter lets only code "200" responses through, and the empty error handler leaves the
        // icon as it is on network failure.
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200收藏-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            // Status "1" lights the favorite icon. This method has no branch that
                            // sets the unlit drawable.
                            if ("1".equals(entity.data.getStatus())) {
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
                            }
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * ButterKnife binds this to clicks on both the share and the favorite image; the view id picks
     * the action.
     */
    public void shareorcollect(View v) {
        switch (v.getId()) {
            case R.id.img_share:
                if (null != spu.getUser()) {
                    // The first image of the bean becomes the share picture; with no images, null
                    // is passed. The shared link is the WebView's current URL, which can differ
                    // from getNewsurl after in-page navigation.
                    String nImg = null;
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        nImg = newsBean.getImgs().get(0);
                    }
                    String newsUrl = mWebView.getUrl();
                    ShareDialog dialog1 = new ShareDialog(activity, R.style.Sharedialog, newsBean.getTitle(), newsUrl, nImg,1);
                    dialog1.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.img_collection:
                // Without a user, favoriting opens LoginActivityNew with request code 112, so
                // onActivityResult can re-check the favorite state. Sharing instead goes through
                // PageCtrl with no result expected.
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    Intent intent = new Intent(this, LoginActivityNew.class);
                    activity.startActivityForResult(intent,112);
                }
                break;
            default:
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112 matches the request code used in shareorcollect. The check runs for any result code,
        // and isCollection returns early if login was cancelled.
        if (requestCode == 112){
            isCollection(); //重新刷新是否收藏了
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti_new;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is fully handled here, first in WebView history and then by finishing, so super
        // only receives other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setListData(List<NewsBean> beanList) {

    }


    /**
     * Sends the same ids as isCollection plus type "1" and siteid. Every response passes the
     * filter, so a non-200 code reaches the subscriber and its message is shown. For a 200
     * response, status "1" lights the icon and refreshes the level; any other status switches to
     * the unlit icon.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            if ("1".equals(entity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                initlevel();
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
                            } else {
                                img_collect.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("收藏失败");
                    }
                });
    }

    /*
    刷新个人等级数据
     */
    private void initlevel() {
        // This stores the level as "Lv" plus the number, e.g. level 3 gives "Lv3", then sends the
        // "com.belvaren.cms.user" broadcast.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("siteid", InterfaceJsonfile.SITEID);
        // The filter accepts every response. initlevel runs only after a successful favorite, so
        // spu.getUser() is not null here unless the user was cleared meanwhile. A non-200 code
        // shows the server message and errors are only logged.
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity userinfoEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        if ("200".equals(entity.code)) {
                            spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    private void getServerList(SubJectTypeBean bean) {
    }
}
