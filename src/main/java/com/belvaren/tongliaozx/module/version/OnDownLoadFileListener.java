package com.belvaren.tongliaozx.module.version;

/**
 * Download lifecycle callbacks. onDownLoadFile reports success or failure when the download is
 * done.
 */
public interface OnDownLoadFileListener {
    /**
     * 开始下载
     */
    void onStartDownLoad();

    /**
     * 下载文件
     *
     * @param crrent
     * @param fileSize
     */
    void onDownLoadFileProgress(long crrent, long fileSize);

    /**
     * 下载完毕
     *
     * @param isSuccess 是否下载成功
     */
    void onDownLoadFile(boolean isSuccess);
}
