/*
 * Bridges WebView page events to an activity: load progress goes to an optional RbLineProgressBar,
 * and a page's file-input request launches a system chooser for any file type. The chooser's
 * callback is stored on each request and exposed through a getter and setter pair so the activity
 * can deliver the picked files.
 */
package com.belvaren.tongliaozx.custorm.webkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class RbWebChromeClient extends WebChromeClient {

    private Activity act;
    private RbLineProgressBar progressBar;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code passed to startActivityForResult; the activity's result handling must compare
     * against this value to recognise the file-picker result.
     */
    public static final int REQUEST_FILE_PICKER = 1;
    private boolean gestureTextSizeAdjust = true;

    public RbWebChromeClient(Activity act) {
        this.act = act;
    }

    public RbWebChromeClient(Activity act, RbLineProgressBar progressBar) {
        this.act = act;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Read through the overridable getter rather than the field, so a subclass can supply its
        // own bar; when it is null, progress is simply not shown.
        RbLineProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Overwrites any earlier pending callback, so only the latest file request can be
        // answered.
        mFilePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        act.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        // Returning true tells WebView the chooser is handled here, so the stored callback must
        // eventually receive a result.
        return true;
    }

    protected RbLineProgressBar getProgressBar() {
        return progressBar;
    }

    public boolean isGestureTextSizeAdjust() {
        return gestureTextSizeAdjust;
    }

    public void setGestureTextSizeAdjust(boolean gestureTextSizeAdjust) {
        this.gestureTextSizeAdjust = gestureTextSizeAdjust;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return mFilePathCallback;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.mFilePathCallback = filePathCallback;
    }
}
