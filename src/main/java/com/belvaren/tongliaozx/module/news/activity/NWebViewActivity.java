package com.belvaren.tongliaozx.module.news.activity;

import android.text.TextUtils;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A news item whose content is a web page: shows the "url" extra titled with "title", and counts
 * one visit for the item "nid", as the other news detail screens do.
 */
public class NWebViewActivity extends WebviewActivity {

    @Override
    public void initData() {
        super.initData();
        String nid = getIntent().getStringExtra("nid");
        if (!TextUtils.isEmpty(nid)) {
            addVisit(nid);
        }
    }

    private void addVisit(String nid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> LogUtils.i("addvisit--" + data.code),
                        throwable -> LogUtils.e("throwable" + throwable.toString()));
    }
}
