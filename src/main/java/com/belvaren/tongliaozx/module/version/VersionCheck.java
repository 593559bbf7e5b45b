/*
 * Compares the installed app's versionCode with the one in a VersionBean, and when the server's is
 * higher, walks the user through an update. The steps are a confirm dialog, a downloading dialog
 * with progress, a background download to the external cache dir, a signature check, and a
 * hand-off to the system package installer. The constructor computes isNeedUpdate and deletes any
 * earlier download file, so beginCheckVersion only acts on that stored result. The dialog
 * callbacks and DownloadTask share the boolean flags and progress views. mIsDownLoadCancel decides
 * whether a finished download is checked and installed, and mIsDownLoadSuccess is what the
 * download dialog's dismissal reports. An optional UpdateVersionListener hears the check result,
 * both dialog dismissals and the install.
 */
package com.belvaren.tongliaozx.module.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.AlertView;
import com.belvaren.tongliaozx.model.version.VersionBean;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 版本更新监测类
 */

public class VersionCheck {
    /**
     * The constructor dereferences this at once, through getLocalFilePath and getVersionCode, so
     * it must not be null when constructing.
     */
    private Activity mActivity;
    /**
     * Set last in the constructor; only showDownloadingDialog uses it.
     */
    private LayoutInflater mLayoutInflater;
    // 版本信息
    private int mLocalVersionCode;
    /**
     * When null, changeToUpdateInfo and beginCheckVersion both return without doing anything.
     */
    private VersionBean mVersionBean;
    private AlertView mDownloadAlertView;
    private AlertView mAlertView;
    /**
     * Bytes read per call in the download loop.
     */
    private static final int BUFFER_SIZE = 10240;
    private ProgressBar mProgressBar;//下载APK的进度
    /**
     * mProgressBar, this and mDownloadSize are assigned in showDownloadingDialog and then written
     * by onProgressUpdate.
     */
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    /**
     * Stays null until the user confirms the update; the cancel path only cancels it if it exists.
     */
    private DownloadTask downloadTask;
    /**
     * Fixed file in the external cache dir, computed once in the constructor and overwritten by
     * each download.
     */
    private String mFilePath;

    // 监听
    private UpdateVersionListener mUpdateVersionListener;
    /**
     * Set by the downloading dialog's cancel button; it is read only after the read loop ends and
     * in onPostExecute.
     */
    private boolean mIsDownLoadCancel;//下载取消

    private boolean mIsClickDownLoadButton;//点击立即更新按钮
    /**
     * Becomes true only in installApk, and is set false on cancel, on a signature mismatch or on
     * any download exception.
     */
    private boolean mIsDownLoadSuccess;//下载是否成功

    /**
     * mActivity and mVersionBean must be assigned before getLocalFilePath and changeToUpdateInfo,
     * which both read them.
     */
    public VersionCheck(Activity activity, VersionBean versionBean, UpdateVersionListener
            updateVersionListener) {
        mActivity = activity;
        mVersionBean = versionBean;
        mFilePath = getLocalFilePath();
        mUpdateVersionListener = updateVersionListener;
        changeToUpdateInfo();
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets isNeedUpdate when the local code is lower, e.g. local 12 and server 13 give true, and
     * equal codes give false. A failed local lookup yields 0, so any positive server code counts
     * as newer.
     */
    private void changeToUpdateInfo() {
        if (null != mVersionBean) {
            //比较本地与服务器版本号
            mLocalVersionCode = getVersionCode();
            int serverVersionCode = mVersionBean.VersionCode;
            mVersionBean.isNeedUpdate = mLocalVersionCode < serverVersionCode ? true : false;
        }
    }

    /**
     * 开始比较版本
     */
    public void beginCheckVersion() {
        //检查一下版本
        if (mVersionBean == null) {
            // A null bean returns here before onVersionChecked, so the listener is not called at
            // all.
            return;
        }
        // The listener is told the result even when showUpdateDialog returned early for a
        // finishing activity.
        if (mVersionBean.isNeedUpdate) {
            showUpdateDialog();
        }
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onVersionChecked(mVersionBean.isNeedUpdate);
        }

    }


    /**
     * 显示版本更新信息的对话框
     */
    private void showUpdateDialog() {
        // No dialog is built for a missing or finishing activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The title and both button labels are literal strings, and the message text comes from
        // updateMessage.
        mAlertView = new AlertView("今日海北", mVersionBean.updateMessage, "稍后再说", "立即升级",
                mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                LogUtils.i("position-->" + position);
                //点击了“立即更新”
                if (position != AlertView.CANCEL_POSITION) {
                    // Any position other than CANCEL_POSITION counts as confirm. The downloading
                    // dialog is shown before the task starts so that the progress views exist by
                    // the time onProgressUpdate writes to them.
                    mAlertView.dismiss();
                    //显示“正在下载更新”对话框
                    showDownloadingDialog();
                    downloadTask = new DownloadTask();
                    downloadTask.execute(mVersionBean.downloadUrl);
                    mIsClickDownLoadButton = true;
                } else {
                    //点击了“稍后在说”
                    if (downloadTask != null) {
                        // On the first click no task exists yet, so only the choice is recorded.
                        downloadTask.cancel(true);
                    }
                    mIsClickDownLoadButton = false;
                }
            }
        });
        // On dismissal, tells the listener whether the confirm button was the one clicked.
        mAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onUpdateInfoDialogDismiss(mIsClickDownLoadButton);
                }
            }
        });
        mAlertView.setCancelable(false);
        mAlertView.show();
    }

    /**
     * Called from doInBackground after the signature check. It marks success, then opens the file
     * with the APK MIME type so the system installer handles it.
     */
    private void installApk(File fromFile) {
        mIsDownLoadSuccess = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.fromFile(fromFile);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);//安装

        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onInstallAPK();
        }
    }

    /**
     * 下载的APK与当前应用包名一致且签名相同
     */
    private boolean hasSameSigner(File apkFile) {
        // Returns true only when the file parses as an APK with signatures, has the same package
        // name as this app, and its signature set equals the installed app's set. Any exception
        // gives false.
        try {
            PackageManager pm = mActivity.getPackageManager();
            String packageName = mActivity.getPackageName();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            // An unreadable archive, an unsigned archive or a different package name all fail
            // before the installed signatures are read.
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0
                    || !packageName.equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // The comparison is done as sets, so order does not matter, but one extra or missing
            // signature on either side makes it fail.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    private int getVersionCode() {
        // Any lookup failure falls through to 0.
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0)
                    .versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取本地文件的路径
     *
     * @return
     */
    private String getLocalFilePath() {
        // An existing file from an earlier run is deleted, so a partial or old APK is never
        // reused.
        File file = new File(mActivity.getExternalCacheDir(), "qilianshan_update.apk");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    /**
     * 显示正在下载更新对话框
     */
    private void showDownloadingDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Inflated without a parent, then attached below through addExtView.
        View downloadView = mLayoutInflater.inflate(R.layout.dialog_download, null, false);
        mDownloadAlertView = new AlertView("正在下载更新", null, "取消", null,
                mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                //点击了“取消更新”
                if (position == AlertView.CANCEL_POSITION) {
                    // Only sets flags; the running download continues, and the flags are consulted
                    // once reading ends and in onPostExecute.
                    mIsDownLoadCancel = true;
                    mIsDownLoadSuccess = false;
                }
            }
        });
        mDownloadAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Reports mIsDownLoadSuccess as it stands when the dialog closes.
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onDownLoadDialogDismiss(mIsDownLoadSuccess);
                }
            }
        });
        mProgressBar = (ProgressBar) downloadView.findViewById(R.id.download_progressbar);
        mDownloadPercentage = (TextView) downloadView.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView) downloadView.findViewById(R.id.download_size);
        mDownloadAlertView.addExtView(downloadView);
        mDownloadAlertView.setCancelable(false);
        LogUtils.i("showdialog-->2");
        mDownloadAlertView.show();
    }


    /**
     * Takes the download URL as params[0], writes the body to mFilePath, and reports progress as
     * [totalSize, downloadedSize]. Its string result is always empty.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            //计算总大小
            long totalSize = 0;
            long downloadedSize = 0;

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                // A plain GET with no request body.
                httpURLConnection.setDoOutput(false);
                // Connect and read time out after 10 seconds each.
                httpURLConnection.setConnectTimeout(10 * 1000);
                httpURLConnection.setReadTimeout(10 * 1000);
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                // Requesting identity encoding keeps the body from being decompressed on the fly,
                // so Content-Length matches the bytes read and the percentage stays correct.
                httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                httpURLConnection.connect();
                //获取文件总大小
                totalSize = httpURLConnection.getContentLength();
                is = httpURLConnection.getInputStream();
                File file = new File(mFilePath);
                fos = new FileOutputStream(file);
                byte[] byteArray = new byte[BUFFER_SIZE];
                int read = 0;
                // Reads until end of stream, writing exactly the bytes returned by each read.
                while ((read = is.read(byteArray)) != -1) {
                    downloadedSize += read;
                    fos.write(byteArray, 0, read);
                    // For example, totalSize 2,000,000 and downloadedSize 10,240 gives 1,024,000 /
                    // 2,000,000 = 0, and 20,000 bytes gives 1. An unknown length of -1 always
                    // gives 0.
                    int percentage = totalSize > 0 ? (int) ((downloadedSize * 100) / totalSize) : 0;
                    // Progress is published only once at least 1% is down, so a download of
                    // unknown length never updates the bar.
                    if (percentage != 0) {
                        // Both longs reach the UI as Integers through string conversion: total
                        // first, then the downloaded count.
                        publishProgress(Integer.valueOf("" + totalSize), Integer.valueOf("" + downloadedSize));
                    }
                }
                // Cancellation is only checked here, after the whole body has been read.
                if (!mIsDownLoadCancel) {
                    fos.flush();
                    // The file is installed only if it matches this app's package and signatures.
                    if (hasSameSigner(file)) {
                        installApk(file);
                    } else {
                        mIsDownLoadSuccess = false;
                        // A mismatching file is removed and the download counts as failed.
                        file.delete();
                        LogUtils.e("download apk file signature mismatch");
                    }
                }
            } catch (Exception e) {
                // Any exception, in connecting, reading, writing or checking, marks failure; a
                // partial file is left until the next VersionCheck deletes it.
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                // Both streams are closed whether or not an exception occurred, and errors while
                // closing are ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {

                    }
                }
            }
            // onPostExecute does not use this value.
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            //展示进度及百分比
            mProgressBar.setMax(values[0]);
            mProgressBar.setProgress(values[1]);
            // For example, 5,242,880 of 10,485,760 bytes gives 0.5, which the percent format shows
            // as 50%.
            float percent = (float) values[1] / (float) values[0];
            // The percent instance multiplies by 100 and follows the default locale.
            NumberFormat percentNumberFormat = NumberFormat.getPercentInstance();
            percentNumberFormat.setMinimumFractionDigits(0);//不要小数点
            String percentValue = percentNumberFormat.format(percent);
            mDownloadPercentage.setText(percentValue);

            NumberFormat valueNumberFormat = NumberFormat.getNumberInstance();
            valueNumberFormat.setMaximumFractionDigits(1);//保留小数点后一位
            // Bytes become megabytes, e.g. 5,242,880 gives "5" and 10,485,760 gives "10".
            String tempValue = valueNumberFormat.format((float) values[1] / 1024f / 1024f);
            String totalValue = valueNumberFormat.format((float) values[0] / 1024f / 1024f);
            // Only a one-character value is padded, so "5" becomes "5.0" and the text reads
            // "5.0M/10M", while "12" stays "12".
            if (tempValue.length() == 1) {
                tempValue += ".0";
            }
            mDownloadSize.setText(tempValue + "M/" + totalValue + "M");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // The downloading dialog closes only when the user did not cancel. After cancel() has
            // been called on the task, AsyncTask calls onCancelled instead of this method.
            if (mDownloadAlertView != null && !mIsDownLoadCancel) {
                mDownloadAlertView.dismiss();
            }
        }
    }
}
