/*
 * Callback that hands a FocusUserDetailBean to an implementer so it can reload its list from it.
 */
package com.belvaren.tongliaozx.module.subscribe;

import com.belvaren.tongliaozx.model.subscribe.FocusUserDetailBean;

public interface RefreshSubScribeListListener {
    void refresh(FocusUserDetailBean bean);
}
