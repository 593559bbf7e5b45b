/*
 * Sends fire-and-forget statistics to the server: addCount reports a news item by nid, type and
 * tid, and addScore reports a score flag for the logged-in user. Both build a parameter map, sign
 * it with ParamUtils.getRequestParam, send it on the IO scheduler and observe on the main thread
 * with empty result handlers.
 */
package com.belvaren.tongliaozx.utils;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatUtils {
    /**
     * Reassigned from SPUtil.getInstance on each call, so it carries no state of its own between
     * calls.
     */
    protected static SPUtil spu;

    public static void addCount(NewsBean news) {
        if ("4".equals(news.getRtype())) {
            LogUtils.i("专题不需要统计");
            return;
        }
        spu = SPUtil.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("nid", news.getNid());
        map.put("type", news.getRtype());
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("tid", news.getTid());
        // uid is sent only when a user is logged in; otherwise the count is tied only to the
        // device id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        LogUtils.i("addcount-->" + news.getNid() + "-->" + news.getRtype() + "-->" + news.getTid() + "-->" + DeviceUtils.getMyUUID(App.getContext()));
        // getRequestParam rewrites device and siteid with the same values and adds timestamp,
        // nonce, version and sign.
        Factory.provideHttpService().newsAddCount(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(baseEntity -> {
                    "200".equals(baseEntity.code);
                    return true;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                }, throwable -> {
                });
    }

    public static void addScore(String flag){
        spu = SPUtil.getInstance();
        if(spu.getUser() == null){
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("flag", flag);
        // Errors here are printed, while addCount drops them silently.
        Factory.provideHttpService().addScore(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
        }, e -> e.printStackTrace());
    }
}
