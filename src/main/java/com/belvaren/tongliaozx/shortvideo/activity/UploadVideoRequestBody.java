/*
 * Wraps an in-memory byte array as an OkHttp request body with a given media type, so UploadTask
 * can send one file block as a multipart part.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadVideoRequestBody extends RequestBody {

  private MediaType contentType;

  private byte[] data;

  public UploadVideoRequestBody(final MediaType mediaType, final byte[] data) {
    this.contentType = mediaType;
    this.data = data;
  }

  public static RequestBody create(final MediaType mediaType, final byte[] data) {
    return new UploadVideoRequestBody(mediaType, data);
  }

  @Override
  public MediaType contentType() {
    return this.contentType;
  }

  @Override
  public long contentLength() {
    // The length is known up front from the array, so OkHttp can state the part's Content-Length.
    return data.length;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Each call wraps a fresh stream over the array, so writing the body again yields the same
    // bytes.
    Source source = Okio.source(new ByteArrayInputStream(data));
    sink.writeAll(source);
    sink.flush();
  }
}
