/*
 * Shows a progress bar while a page loads and hides it when loading finishes, and refuses pages
 * with certificate errors by cancelling the request and showing a modal notice. Subclasses supply
 * the bar through getProgressBar, which may return null.
 */
package com.belvaren.tongliaozx.custorm.webkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class RbWebViewClient extends WebViewClient {

    private Activity act;


    public RbWebViewClient(Activity act) {
        this.act = act;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Cancelling first stops the load before the notice appears.
        handler.cancel();
        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        // Not dismissable by back or outside taps; the null listener means the OK button only
        // closes the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("证书无效，页面无法加载");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                (android.content.DialogInterface.OnClickListener) null);
        alertDialog.show();
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        super.onPageStarted(view, s, bitmap);
        RbLineProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        RbLineProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every page start and finish, so a subclass may return null to skip the bar.
     */
    protected abstract RbLineProgressBar getProgressBar();
}
