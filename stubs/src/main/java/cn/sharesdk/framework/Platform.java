// Stand-in for a ShareSDK platform (a third-party sign-in and share service that can't be had here):
// no account is ever authorised, and a sign-in request reports onError through the listener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    /** The action code of a user-information (sign-in) request. */
    public static final int ACTION_USER_INFOR = 8;
    /** The action code of a share. */
    public static final int SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform() {
        db = new PlatformDb(getName());
    }

    public abstract String getName();

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** No single sign-on exists here to turn off. */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Sign-in: the service is absent here, so the listener hears an error on the main thread. */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_USER_INFOR,
                        new IllegalStateException(getName() + " sign-in is not available in this build"));
            }
        });
    }

    @Override
    public String toString() {
        return getName();
    }
}
