/*
 * Uploads one file to a URL in 5 MB blocks, one multipart POST per block, and reports progress,
 * failure and completion to an UploadTaskListener. A Builder supplies the file, target URL, form
 * params, file field key, starting status and block index, and setClient must provide the
 * OkHttpClient before run. For each block, run reads the bytes with getBlock, writes num and total
 * into the params map, posts the request and lets the reply decide whether to go on, finish or
 * stop. Results travel as Handler messages to the main looper, whose handler calls the listener on
 * the main thread and reads the task's fields at that moment.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvaren.tongliaozx.utils.GsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadTask implements Runnable {

    //每个分块的大小(5MB)
    private static final long BLOCK_SIZE = 5242880;

    /**
     * Identifier of the task; getTaskId falls back to the URL when it is empty.
     */
    private String mTaskId;

    private String mTaskUrl;

    private File mTaskFile;

    //文件传输内容的key
    private String mTaskFileKey;

    /**
     * These codes double as the Handler message what values: UPLOADING means progress, ERROR
     * error, COMPLETED success. Both ERROR and PAUSE stop the upload loop.
     */
    private int uploadStatus = UploadStatus.UPLOAD_STATUS_INIT;

    /**
     * Form fields sent with every block. The map is the caller's own object, kept by reference, so
     * the num and total keys that run writes stay in the caller's map afterwards.
     */
    private HashMap<String, String> mTaskParams;

    //已上传的分块数
    private int chunck;

    //分块上传的总片数
    private int chunckCount;

    private UploadTaskListener mUploadTaskListener;

    private Builder mBuilder;

    /**
     * Used by run for every block request; only setClient assigns it, so it has to be set before
     * run.
     */
    private OkHttpClient mClient;


    public UploadTask(Builder builder) {
        this.mTaskId = builder.id;
        this.mTaskUrl = builder.url;
        this.mTaskFile = builder.file;
        this.mTaskFileKey = builder.fileKey;
        this.mTaskParams = builder.params;
        this.uploadStatus = builder.uploadStatus;
        this.chunck = builder.chunck;
        this.mUploadTaskListener = builder.taskListener;
    }

    @Override
    public void run() {
        // Without a file there is nothing to split, so the task ends without any listener
        // callback.
        if (mTaskFile == null)
            return;
        try {
            // Rounds the block count up: a 12,582,912-byte file gives 2 full blocks plus 2,097,152
            // bytes, so chunckCount is 3; a 10,485,760-byte file gives exactly 2; an empty file
            // gives 0 and the loop never runs.
            if (mTaskFile.length() % BLOCK_SIZE == 0) {
                chunckCount = (int) (mTaskFile.length() / BLOCK_SIZE);
            } else {
                chunckCount = (int) (mTaskFile.length() / BLOCK_SIZE) + 1;
            }

            // Ends when every block is sent, when PAUSE is set through setUploadStatus, or when
            // a rejected reply sets ERROR.
            while (chunck < chunckCount && uploadStatus != UploadStatus.UPLOAD_STATUS_PAUSE && uploadStatus != UploadStatus.UPLOAD_STATUS_ERROR) {
                // A PAUSE set from another thread while a request is in flight takes effect at the
                // next loop check, after that block's reply is handled.
                uploadStatus = UploadStatus.UPLOAD_STATUS_UPLOADING;
                MultipartBody.Builder builders = new MultipartBody.Builder();
                builders.setType(MultipartBody.FORM);
                // num is the zero-based index of this block and total is the block count; both
                // overwrite the previous iteration's values in the same map.
                mTaskParams.put("num", String.valueOf(chunck));
                mTaskParams.put("total", String.valueOf(chunckCount));
                for (Map.Entry<String, String> entry : mTaskParams.entrySet()) {
                    builders.addFormDataPart(entry.getKey().toString(), entry.getValue().toString());
                }

                // The offset is block index times 5 MB, computed as a long; the last block comes
                // back trimmed to the bytes actually read.
                byte[] buffer = getBlock(chunck * BLOCK_SIZE, mTaskFile, (int) BLOCK_SIZE);
                builders.addFormDataPart(mTaskFileKey, mTaskFile.getName(), UploadVideoRequestBody.create(MediaType.parse("file/*"), buffer));
                Request request = new Request.Builder().url(mTaskUrl).post(builders.build()).build();
                // execute() blocks the calling thread until the server replies.
                Response response = mClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    // The block is counted as sent before the reply body is checked, so the
                    // last-block test and the progress percentage use the new count.
                    chunck++;
                    UploadModel uploadModel = GsonUtils.GsonToBean(response.body().string(), UploadModel.class);
                    // Only the reply to the last block counts as completion. Earlier 200 replies
                    // must carry an empty data path and only post progress. Any other reply stops
                    // the loop with status ERROR.
                    if ("200".equals(uploadModel.code) && chunck == chunckCount) {//返回最后一条数据
                        uploadSuccess(uploadModel);
                    } else if ("200".equals(uploadModel.code) && uploadModel.data.getPath().isEmpty()) {
                        // Posts UPLOADING; the handler turns it into a percentage from chunck when
                        // it runs.
                        mHandler.sendEmptyMessage(uploadStatus);
                    } else {
                        uploadStatus = UploadStatus.UPLOAD_STATUS_ERROR;
                        mHandler.sendEmptyMessage(uploadStatus);
                    }
                } else {
                    // Only the failure path closes the response here; on success, string() above
                    // reads the body to its end, which also closes it.
                    response.close();
                    uploadStatus = UploadStatus.UPLOAD_STATUS_ERROR;
                    mHandler.sendEmptyMessage(uploadStatus);
                }
            }
        } catch (IOException e) {
            // Any I/O failure from reading the file, the request or the reply ends the task with
            // ERROR.
            e.printStackTrace();
            uploadStatus = UploadStatus.UPLOAD_STATUS_ERROR;
            mHandler.sendEmptyMessage(uploadStatus);
        }
    }

    /**
     * Bound to the main looper, so every listener callback runs on the main thread; fields such as
     * chunck are read when the message is handled, not when it was sent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UploadStatus.UPLOAD_STATUS_UPLOADING:
                    mUploadTaskListener.onUploading(UploadTask.this, uploadPercent());
                    break;
                case UploadStatus.UPLOAD_STATUS_ERROR:
                    mUploadTaskListener.onError(UploadTask.this, errorCode);
                    break;
                case UploadStatus.UPLOAD_STATUS_COMPLETED:
                    // chunckResult was filled in by uploadSuccess before this message was sent.
                    mUploadTaskListener.onUploadSuccess(UploadTask.this, mTaskFile, chunckResult);
                    break;
            }
        }
    };

    /**
     * JSON text of the final reply's UploadModel, handed to onUploadSuccess.
     */
    private String chunckResult;

    private int errorCode;

    /**
     * Returns a whole-number percentage string: 1 of 3 blocks gives 33.33, shown as "33", and 2 of
     * 3 gives 66.67, shown as "67". Once chunck reaches chunckCount, including when both are 0, it
     * returns "100".
     */
    private String uploadPercent() {
        if (chunck >= chunckCount) {
            return "100";
        } else {
            double dividend = (chunck * 1.00);
            double divisor = (chunckCount * 1.00);
            if (divisor > 0.00) {
                DecimalFormat df = new DecimalFormat("0");
                return df.format(dividend / divisor * 100);
            } else {
                return "0";
            }
        }
    }

    /**
     * Sets COMPLETED and stores the reply as JSON before sending, so the handler finds
     * chunckResult ready; the loop then ends because chunck equals chunckCount.
     */
    private void uploadSuccess(UploadModel uploadModel) {
        uploadStatus = UploadStatus.UPLOAD_STATUS_COMPLETED;
        Message msg = new Message();
        msg.what = uploadStatus;
        chunckResult = GsonUtils.GsonString(uploadModel);
        mHandler.sendMessage(msg);
    }

    /**
     * Reads up to blockSize bytes starting at offset. It returns the full buffer when it fills, a
     * trimmed copy after a short final read, and null when the file is missing, the offset is at
     * or past the end, or reading fails. The file is opened and closed on each call.
     */
    private byte[] getBlock(long offset, File uploadFile, int blockSize) {
        if (!uploadFile.exists()) {
            return null;
        }
        byte[] result = new byte[blockSize];
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(uploadFile, "r");
            accessFile.seek(offset);
            int readSize = accessFile.read(result);
            if (readSize == -1) {
                return null;
            } else if (readSize == blockSize) {
                return result;
            } else {
                // Short read: for example a 2,097,152-byte tail is copied out of the
                // 5,242,880-byte buffer, so the request body carries no trailing zero bytes.
                byte[] tmpByte = new byte[readSize];
                System.arraycopy(result, 0, tmpByte, 0, readSize);
                return tmpByte;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the returns inside try, so the file is closed each
            // time.
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * When the given id is empty, the upload URL becomes the id and is kept from then on.
     */
    String getTaskId() {
        if (mTaskId.isEmpty()) {
            mTaskId = mTaskUrl;
        }
        return mTaskId;
    }

    String getTaskUrl() {
        return mTaskUrl;
    }

    File getTaskFile() {
        return mTaskFile;
    }

    /**
     * Collects the task settings; build passes all of them to the constructor. chunck has no
     * setter here, so tasks made through this Builder start at block 0.
     */
    static class Builder {
        private String id;
        private String url;
        private File file;
        private String fileKey;
        /**
         * Status the task starts from; run's loop does not start while it is PAUSE or ERROR.
         */
        private int uploadStatus = UploadStatus.UPLOAD_STATUS_INIT;
        private int chunck;
        private HashMap<String, String> params;
        private UploadTaskListener taskListener;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        /**
         * The params map is kept by reference and later gets num and total written into it.
         */
        public Builder setFile(File file, HashMap<String, String> params, String fileKey) {
            this.file = file;
            this.params = params;
            this.fileKey = fileKey;
            return this;
        }

        public Builder setListener(UploadTaskListener listener) {
            this.taskListener = listener;
            return this;
        }

        public UploadTask build() {
            return new UploadTask(this);
        }
    }


    public void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    public void setClient(OkHttpClient mClient) {
        this.mClient = mClient;
    }

    public void setListener(UploadTaskListener listener) {
        this.mUploadTaskListener = listener;
    }

    /**
     * Lets another thread set PAUSE, which run checks before each block.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }
}
