/*
 * Callback receiving one Object when a dialog closes; VersionCheck uses it for dismissals.
 */
package com.belvaren.tongliaozx.module.version;

/**
 * 关闭事件的监听接口
 */

public interface OnDismissListener {
    void onDismiss(Object o);
}
