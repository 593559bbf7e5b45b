/*
 * Opens a screen that shows the user registration agreement: it sets the toolbar title and loads a
 * fixed remote page into a WebView. It then adjusts the WebView settings, which allow JavaScript
 * and zoom and fit the page to the screen width.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivityWhite;

public class AgreementActivity extends ToolBarActivityWhite {

    /**
     * Both fields are assigned by AgreementActivity_ViewBinding and are null until that binding
     * has run.
     */
    TextView tv_title;
    WebView webview_agree;

    @Override
    public int setMyContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("用户注册协议");
        webview_agree.loadUrl("http://203.0.113.10/zqzx/userlog.html");
        WebSettings webSettings = webview_agree.getSettings();
        // Keeps the default agent string and appends " tongliaoapp", so the server sees the usual
        // browser string followed by this marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " tongliaoapp");
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes the WebView open followed links inside itself rather than
        // passing them to an external browser.
        webview_agree.setWebViewClient(new WebViewClient());
    }

}
