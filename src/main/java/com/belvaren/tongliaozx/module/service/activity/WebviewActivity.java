/*
 * Loads a web page in a WebView under the toolbar. initView reads the extras into the protected
 * fields and sets up the settings and both clients, and initData then loads the URL. uploadMessage
 * holds a page's file-chooser callback from onShowFileChooser until onActivityResult answers it.
 * onDestroy stops and destroys the WebView before the activity is torn down.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;

/**
 * Shows the page of the "url" extra under the toolbar, titled with the "title" extra (or the
 * page's own title when that is empty). Links stay inside the view, back steps through the page
 * history first, and pages may pick files to upload.
 */
public class WebviewActivity extends ToolBarActivity {

    /**
     * Request code that links the system chooser's result back to onActivityResult; results with
     * other codes leave uploadMessage untouched.
     */
    private static final int FILE_CHOOSER_REQUEST = 100;

    protected WebView webView;
    protected TextView title_toolbar;
    protected String url;
    protected String title;
    /**
     * Pending callback of a page's file input. It is non-null only while a chooser is open and
     * must be answered once, with files or null, before the page can ask again.
     */
    private ValueCallback<Uri[]> uploadMessage;

    @Override
    public int setMyContentView() {
        return R.layout.activity_fuwuwebview;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar = (TextView) findViewById(R.id.title_toolbar);
        webView = (WebView) findViewById(R.id.webview_id);
        // Either extra may be absent; a null title shows as an empty toolbar title, and a null or
        // empty url means nothing is loaded.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setPageTitle(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Adds the app's own token to the WebView's default user agent, so servers see both.
        settings.setUserAgentString(settings.getUserAgentString() + " " + InterfaceJsonfile.USERAGENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, this lets https pages load http resources as well.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web links open in this view; other schemes (tel:, mailto:, app links) go to the
                // system.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // Returning false lets the WebView load the http or https link itself, inside
                    // this view.
                    return false;
                }
                try {
                    // If no app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which the catch logs. The method still returns
                    // true, so the WebView never tries to load the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title field is checked on every page, so with an empty or missing title
                // extra the toolbar follows each page the user opens.
                if (TextUtils.isEmpty(title)) {
                    setPageTitle(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (uploadMessage != null) {
                    // A callback still waiting from an earlier request is answered with null,
                    // meaning cancelled, before the new one replaces it.
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = filePathCallback;
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("*/*");
                try {
                    startActivityForResult(Intent.createChooser(pick, "选择文件"), FILE_CHOOSER_REQUEST);
                } catch (Exception e) {
                    // When no chooser can start, the callback is dropped and false tells the
                    // WebView that no chooser will answer it.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void setPageTitle(String text) {
        if (title_toolbar != null) {
            title_toolbar.setText(text == null ? "" : text);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST && uploadMessage != null) {
            // parseResult gives null for a cancelled or failed pick, so the page's input stays
            // empty. Clearing the field lets the next file input open a chooser again.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the WebView destroyed before super.onDestroy, while the view
            // is still usable.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
