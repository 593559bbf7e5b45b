/*
 * Shows one news channel's link as a web page inside an in-app WebView. newInstance stores the tab
 * position and the channel bean as arguments, and initView reads them back. initView then adds the
 * app's token to the user agent, turns on JavaScript, zoom and overview layout, and loads the
 * link. A WebViewClient sends non-web links to other apps, and MyWebChromeClient turns page alerts
 * into native dialogs. The title is only stored by setTitle and returned by getTitle.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsHtmlFragment extends  NewsBaseFragment
        {
    @BindView(R.id.webview_id)
    WebView mywebview;

    private NewsChannelBean channelbean;
    private String mTitle;
    private int position;

    /**
     * The Bundle keys "position" and "bean" must match the keys initView reads back.
     */
    public static final NewsHtmlFragment newInstance(int position, NewsChannelBean bean) {
        NewsHtmlFragment f = new NewsHtmlFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("position", position);
        bdl.putSerializable("bean", bean);
        f.setArguments(bdl);
        return f;
    }


    @Override
    public int setMyContentView() {
        return R.layout.news_html_fragment;
    }


    @Override
    public void initView() {
        // The arguments must hold a NewsChannelBean under "bean", as newInstance puts it there;
        // both link loads below dereference it.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        WebSettings webSettings = mywebview.getSettings();
        String ua1 = webSettings.getUserAgentString();
        // The engine's default user agent stays first, and the app token is appended after one
        // space.
        webSettings.setUserAgentString(ua1 + " " + InterfaceJsonfile.USERAGENT);
        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not starting with "http" (a prefix that also matches "https") goes to
                // PageCtrl.start2SystemApp, and returning true keeps the WebView from loading it.
                if (!url.startsWith("http")) {
                    PageCtrl.start2SystemApp(view.getContext(), url);
                    return true;
                }
                view.loadUrl(url);//在加载前进行加载，使WebView能加载完成页面
                return false;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // The link loads as soon as the view is set up; init loads it again, but only when the
        // link is non-empty.
        mywebview.loadUrl(channelbean.getLink());
    }



    @Override
    public void init() {
        if(!StringUtils.isEmpty(channelbean.getLink())) {
            mywebview.loadUrl(channelbean.getLink());
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

            @Override
            public String getTitle() {
                return mTitle;
            }

    /**
     * Each page alert shows as an OK-only dialog that cannot be cancelled, so the script waits
     * until OK calls confirm. Returning true tells the WebView the alert is handled.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, final String message,
                JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    finalJsResult.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }
    }
}
