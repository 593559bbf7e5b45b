package com.belvaren.tongliaozx.update;

import android.app.Activity;

import com.belvaren.tongliaozx.module.version.VersionCheck;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the latest version and hands it to VersionCheck, which offers the update
 * when its version code is newer than the installed one.
 */
public class AppUpdateHelper {

    public static void checkAppUpdate(final Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "1");
        Factory.provideHttpService().checkAppUpdate(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if ("200".equals(bean.code) && bean.data != null) {
                        new VersionCheck(activity, bean.data, null).beginCheckVersion();
                    }
                }, e -> LogUtils.e("checkAppUpdate: " + e));
    }
}
