/*
 * Int codes for an upload task's lifecycle states (1 to 6) and its error kinds (7 and 8), kept in
 * one numbering so no two values collide.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

public class UploadStatus {
    /**
     * 初始化添加到队列
     */
    public final static int UPLOAD_STATUS_INIT = 1;
    /**
     * 上传中
     */
    public final static int UPLOAD_STATUS_UPLOADING = 2;
    /**
     * 结束
     */
    public final static int UPLOAD_STATUS_CANCEL = 3;
    /**
     * 上传错误
     */
    public final static int UPLOAD_STATUS_ERROR = 4;
    /**
     * 上传完成
     */
    public final static int UPLOAD_STATUS_COMPLETED = 5;
    /**
     * Set by UploadManager.pause. isUploading does not block this status, so a paused task can be
     * submitted again.
     */
    public final static int UPLOAD_STATUS_PAUSE = 6;


    public final static int UPLOAD_ERROR_FILE_NOT_FOUND = 7;
    public final static int UPLOAD_ERROR_IO_ERROR = 8;
}
