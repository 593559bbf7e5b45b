/*
 * Callback that receives an opacity value as the view scrolls.
 */
package com.belvaren.tongliaozx.module.personal.widget;

public interface TranslucentListener {
    /**
     * MyScrollView passes values from 1 down to 0.
     */
    void onTranlucent(float translucent);
}
