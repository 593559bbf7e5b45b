/*
 * Carries one islogin flag, false on a new instance until setIslogin runs.
 */
package com.belvaren.tongliaozx.model.event;

public class LoginOrQuitEvent {
    private boolean islogin;

    public boolean isIslogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }
}
