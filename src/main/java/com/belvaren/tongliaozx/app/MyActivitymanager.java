/*
 * Turns a tapped news item into a started screen: pushActivity packs the item and its ids into an
 * Intent, picks the target activity from the item's rtype string, and starts it from whatever
 * context the caller holds.
 */
package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivityForAlbum;
import com.belvaren.tongliaozx.utils.LogUtils;

public class MyActivitymanager {
    /**
     * newbean must be non-null, because its getters run before any check; tid and from pass
     * through as extras unchanged. The rtype test is written as "1".equals(...), so a null rtype
     * falls to the final else and opens NewsDetailActivity, as does any unlisted value such as
     * "9".
     */
    public static void pushActivity(Context context, NewsBean newbean, String tid, String from) {
        Intent intent = new Intent();
        intent.putExtra("newbean", newbean);
        intent.putExtra("nid", newbean.getNid());
        intent.putExtra("tid", tid);
        intent.putExtra("from",from);
        if ("1".equals(newbean.getRtype())) {
            intent.setClass(context, NewsDetailActivity.class);
        } else if ("2".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivityForAlbum.class);
        } else if ("3".equals(newbean.getRtype())) {
            // Only rtype "3" adds a url extra. Types 4, 7, 8, 10 and 11 reach the same
            // NewsHtmlActivity with just the newbean, nid, tid and from extras.
            intent.putExtra("url", newbean.getNewsurl());
            LogUtils.e("url:" + newbean.getNewsurl());
            intent.setClass(context, NewsHtmlActivity.class);
        } else if ("4".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivity.class);
        } else if ("5".equals(newbean.getRtype())) {
            intent.setClass(context, NewsDetailActivity.class);
        } else if ("6".equals(newbean.getRtype())) {
            intent.setClass(context, NewsDetailActivity.class);
        } else if ("7".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivity.class);
        } else if ("8".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivity.class);
        } else if ("10".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivity.class);
        } else if ("11".equals(newbean.getRtype())) {
            intent.setClass(context, NewsHtmlActivity.class);
        } else {
            intent.setClass(context, NewsDetailActivity.class);
        }
        // A receiver's context (a tapped push) has no task to start the screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
