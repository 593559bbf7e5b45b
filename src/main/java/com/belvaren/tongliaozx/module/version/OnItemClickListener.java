/*
 * Callback receiving the clicked Object and its position; VersionCheck compares position with
 * AlertView.CANCEL_POSITION.
 */
package com.belvaren.tongliaozx.module.version;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
