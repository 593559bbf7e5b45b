// Stand-in for the Tencent X5 DownloadListener: told when the web view meets a file to download.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
