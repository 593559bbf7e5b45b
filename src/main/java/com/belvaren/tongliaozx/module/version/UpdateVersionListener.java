package com.belvaren.tongliaozx.module.version;

/**
 * VersionCheck calls onVersionChecked whether or not an update dialog was shown.
 */
public interface UpdateVersionListener {
    /**
     * 版本监测结束
     */
    void onVersionChecked(boolean isNeedUpdate);

    /**
     * 版本信息弹窗消失
     *
     * @param isClickConfirm 是否点击了确定按钮
     */
    void onUpdateInfoDialogDismiss(boolean isClickConfirm);

    /**
     * 下载提示信息弹窗消失
     *
     * @param isDownLoadSuccess 是否下载成功
     */
    void onDownLoadDialogDismiss(boolean isDownLoadSuccess);

    /**
     * 安装了APK
     */
    void onInstallAPK();
}
