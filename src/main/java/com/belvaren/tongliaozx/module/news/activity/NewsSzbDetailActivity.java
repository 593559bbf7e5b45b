/*
 * Shows one newspaper page in a WebView with the toolbar chrome hidden; the page URL and the share
 * title come from the SZB_URL and SZB_TITLE intent extras. The saved newspaper text size is
 * applied to each loaded page through the page's JavaScript size function. A FontSizeEvent saves a
 * new size and applies it at once. onCreate uses the bound view fields right after super.onCreate,
 * so they must be bound by then.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.ChangeTextFontSizeDialog;
import com.belvaren.tongliaozx.model.event.FontSizeEvent;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情页面
 */

public class NewsSzbDetailActivity extends ToolBarActivity {


    private boolean mIsLoadError = false;
    private String mUrl;
    private String mTitle;
    public static final String SZB_URL = "SZBuRL";
    public static final String SZB_TITLE = "SZBTITLEE";

    WebView mWebview;
    TextView title_toolbar;
    Toolbar toolbar;
    AppBarLayout top_view;

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_szb_detial;
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down; the null check covers views that
        // were never bound or were cleared by unbind.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four toolbar pieces are hidden, leaving back, share and font actions to the views
        // routed to doclick.
        title_toolbar.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setToolBarVisiable(false);
        top_view.setVisibility(View.GONE);
        init();
    }

    private void init() {
        WebSettings webSettings = mWebview.getSettings();
        // 添加UA
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent + " " + InterfaceJsonfile.USERAGENT;
        webSettings.setUserAgentString(userAgent);

        webSettings.setSavePassword(false);
        // JavaScript must be on for the javascript:size(...) calls to run in the page.
        webSettings.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Reapplies the saved size after every finished load; for example, a saved size of
                // 3 runs javascript:size(3).
                mWebview.loadUrl("javascript:size(" + spu.getNewsPaperTextSize() + ")");
            }
        });
        mUrl = getIntent().getStringExtra(SZB_URL);
        mTitle = getIntent().getStringExtra(SZB_TITLE);
        mWebview.loadUrl(mUrl);
    }


    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_2:
                finish();
                break;
            case R.id.newspaper_top_share:
                String shareImg = getResources().getString(R.string.shared_img);
                // Shares the URL shown now, which differs from mUrl once the user has navigated
                // inside the page.
                String titleUrl = mWebview.getUrl();
                new ShareDialog(activity, R.style.Sharedialog, mTitle, "", titleUrl, shareImg, 1).show();

                break;
            case R.id.newpaper_top_textfont:
                new ChangeTextFontSizeDialog(this, 2){

                    @Override
                    public void canceled() {

                    }
                }.show();
                break;
        }
    }

    /**
     * Runs on the main thread because the WebView may only be touched there. The size is saved
     * first so later page loads reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FontSizeEvent event) {
        LogUtils.e("fontsize changed:" + event.getFontSize());
        spu.setNewsPaperTextSize(event.getFontSize());
        mWebview.loadUrl("javascript:size(" + event.getFontSize() + ")");
    }
}
