/*
 * Handles JPush broadcasts. When a notification is opened, it reads the extra JSON from the intent
 * extras and dispatches on its "type" field. Type "1" opens a news item through MyActivitymanager,
 * "9528" opens an NWebViewActivity2 page built from the Gson-parsed data, and "9527" opens
 * MessageActivity. Received notifications are only logged.
 */
package com.belvaren.tongliaozx.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;
import com.belvaren.tongliaozx.module.jpush.WenzhengPushBean;
import com.belvaren.tongliaozx.module.personal.acticity.MessageActivity;
import com.belvaren.tongliaozx.module.zhengwu.activity.NWebViewActivity2;
import com.belvaren.tongliaozx.utils.LogUtils;

public class JpushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        String action = intent.getAction();

        // Broadcasts without extras are ignored.
        if (bundle == null) {
            return;
        }

        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            String message = "";
            String extra = "";
            // Scans all keys. If the extra key is absent, extra stays "".
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_ALERT)) {
                    message = bundle.getString(key);
                } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    extra = bundle.getString(key);
                    LogUtils.e("extra-----" + extra);
                }
            }

            JSONObject json = JSON.parseObject(extra);
            // When parsing yields no object, the notification is dropped.
            if (json == null) {
                return;
            }
            // A missing or empty type ends handling. Any type outside the three cases below does
            // nothing.
            if (TextUtils.isEmpty(json.getString("type"))) {
                return;
            }

            String type = json.getString("type");

            switch (type) {
                case "1":  //新闻类
                    // 跳转相应界面
                    NewsBean newsBean = new NewsBean();

                    // The "data" value must be a JSON object here, because a missing one gives
                    // null and the next getString call throws.
                    JSONObject dataJSON = json.getJSONObject("data");
                    newsBean.setNid(dataJSON.getString("nid"));
                    newsBean.setRtype(dataJSON.getString("rtype"));
                    newsBean.setNewsurl(dataJSON.getString("newsurl"));
                    newsBean.setTid(dataJSON.getString("tid"));
                    newsBean.setType(dataJSON.getString("type"));

                    // The news bean and its tid are handed over with the "jpush" source marker,
                    // which lets the target screen tell it was reached from a push.
                    MyActivitymanager.pushActivity(context, newsBean, newsBean.getTid(), "jpush");
                      break;

                //问政
                case "9528":
                    // Here "data" is read as a JSON string and parsed by Gson. A null bean, or a
                    // null info object, starts no activity.
                    String dataJSONStr = json.getString("data");
                    LogUtils.e("data data data:" + dataJSONStr);
                    WenzhengPushBean bean = new Gson().fromJson(dataJSONStr, WenzhengPushBean.class);
                    if (bean != null) {
                        LogUtils.e("status:" + bean.getStatus());
                        AllZhengWuBean infoBean = bean.getInfo();
                        String img = "";
                        if (infoBean != null) {
                            // Only the first image is passed on, and "" is used when there are
                            // none.
                            if (infoBean.getImgs() != null && infoBean.getImgs().size() > 0) {
                                img = infoBean.getImgs().get(0);
                            }
                            Intent intent1 = new Intent(context, NWebViewActivity2.class);
                            intent1.putExtra("url", infoBean.getNewsurl());
                            intent1.putExtra("title", infoBean.getTitle());
                            intent1.putExtra("nid", infoBean.getId());
                            intent1.putExtra("img", img);
                            intent1.putExtra("ismy", true);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the context is a
                            // receiver's, not an Activity's.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                    }
                    break;
                case "9527":
                    //ME界面消息跳转
                    Intent intent1 = new Intent();
                    // Example: an extra of {"type":"9527"} lands here and opens MessageActivity
                    // with showwhich set to 1.
                    intent1.putExtra("showwhich", 1);
                    intent1.setClass(context, MessageActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);

            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            //接收到推送下来的通知
            String extra1 = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            // Notifications that are received but not yet opened are only logged.
            LogUtils.e("extra:" + extra1);
        }
    }


}
