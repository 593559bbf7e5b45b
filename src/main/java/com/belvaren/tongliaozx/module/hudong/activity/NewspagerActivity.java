/*
 * Shows a digital newspaper page in a WebView loaded from the "url" intent extra, with close, back
 * and share controls. initView configures the WebView and registers the activity itself as a
 * JavaScript object. initData loads url, which initView reads from the intent, so loading relies
 * on initView having run first. Page script can call getInfo with JSON to open a detail page. Back
 * steps through WebView history only on pages whose URL contains "date"; otherwise it closes the
 * activity.
 */
package com.belvaren.tongliaozx.module.hudong.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.utils.FjsonUtil;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

public class NewspagerActivity extends ToolBarActivity {

    WebView mWebView;

    ImageView img_activity_back;
    ImageView img_web_back;
    ImageView img_share_newspaper;
    TextView tv_title;
    LinearLayout ll_back;

    private String url;


    @Override
    public int setMyContentView() {
        return R.layout.activity_newspager_detail;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("数字报");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Null if the extra is missing; initData passes it to loadUrl unchecked.
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = mWebView.getSettings();
        // Appends a marker to the default user agent, so every request from this WebView carries
        // it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " tongliaoapp");
        LogUtils.i("ua-->" + webSettings.getUserAgentString());
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        //开启dom缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        // Makes getInfo callable from page script as szbListner.getInfo; only methods annotated
        // with @JavascriptInterface are exposed.
        mWebView.addJavascriptInterface(this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Pages whose URL lacks "date" close the activity even when WebView history exists. getUrl
        // is dereferenced directly, so it must not be null here.
        if (mWebView.canGoBack() && mWebView.getUrl().contains("date")) {
            mWebView.goBack();
        } else {
            finish();
        }

    }
    /**
     * Bound to three image views by NewspagerActivity_ViewBinding: the first always finishes, the
     * second follows onBackPressed's rules, and the third shares the current page's title and URL.
     */
    public void dobackorshare(View view) {
        switch (view.getId()) {
            case R.id.img_activity_back:
                finish();
                break;
            case R.id.img_web_back:
                onBackPressed();
                break;
            case R.id.img_share_newspaper:
                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, mWebView.getTitle(), mWebView.getUrl(), getResources().getString(R.string.shared_img), 1);
                shareDialog.show();
                break;

        }
    }

    @Override
    public void initData() {
        mWebView.loadUrl(url);
    }


    /**
     * Called from page JavaScript, which the WebView runs on its own bridge thread, not the UI
     * thread. Expects a JSON object with "title" and "url" strings and opens the detail page with
     * them.
     */
    @JavascriptInterface
    public void getInfo(String json) {
        LogUtils.e("getInfo-->" + json);
        JSONObject jsonObject = FjsonUtil.parseObject(json);
        String title = jsonObject.getString("title");
        String url = jsonObject.getString("url");

        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);
        PageCtrl.start2NewsPagerDetailActivity(activity, url, title);
    }
}
