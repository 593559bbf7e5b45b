package com.belvaren.tongliaozx.webview;

import android.webkit.JavascriptInterface;

import com.belvaren.tongliaozx.model.UserBeanForH5;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.google.gson.Gson;

/**
 * Quiz page (答题) of the "url" extra, titled "title". The page asks the app for the signed-in
 * user through the JS object H5Listener, as the other in-app H5 pages do; the quiz list only opens
 * it for a signed-in user.
 */
public class DatiHuodongActivityForWebView extends WebviewActivity {

    @Override
    public void initView() {
        super.initView();
        webView.addJavascriptInterface(this, "H5Listener");
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserBeanForH5 user = new UserBeanForH5();
        user.setDevice(DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            user.setUid(spu.getUser().getUid());
            user.setNickname(spu.getUser().getNickname());
            user.setAvatar_path(spu.getUser().getAvatar_path());
        } else {
            user.setUid("");
        }
        return new Gson().toJson(user);
    }
}
