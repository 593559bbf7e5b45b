/*
 * Callback reporting upload progress as bytes sent, total length and completion.
 */
package com.belvaren.tongliaozx.module.fagao;

public interface ProgressRequestListener {
  void onRequestProgress(long bytesRead, long contentLength, boolean done);
}
