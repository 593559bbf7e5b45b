/*
 * Callbacks an UploadTask uses to report progress as a percent string, success with the final
 * reply's JSON, and errors.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import java.io.File;

public interface UploadTaskListener {

    void onUploading(UploadTask uploadTask, String percent);

    void onUploadSuccess(UploadTask uploadTask, File formatFile, String s);

    void onError(UploadTask uploadTask, int error);

    void onPause(UploadTask uploadTask);
}
