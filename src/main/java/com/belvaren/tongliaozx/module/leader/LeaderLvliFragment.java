/*
 * newInstance stores the pager position and the URL in the arguments bundle. initView enables
 * JavaScript and sets a WebViewClient, and initData reads the URL back and loads it. The title is
 * held in this class's own field, overriding the base class's storage.
 */
package com.belvaren.tongliaozx.module.leader;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.news.NewsBaseFragment;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Second page of LeaderDetailActivity: the leader's résumé (履历), a web page at the leader's
 * introduction URL.
 */
public class LeaderLvliFragment extends NewsBaseFragment {

    WebView lvli_webview;

    private String mTitle;

    public static LeaderLvliFragment newInstance(int position, String url) {
        LeaderLvliFragment fragment = new LeaderLvliFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // The URL travels in the arguments so it is still there when the framework re-creates the
        // fragment; initData reads it back.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_leader_lvli;
    }

    @Override
    public void initView() {
        lvli_webview.getSettings().setJavaScriptEnabled(true);
        lvli_webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getArguments() == null ? null : getArguments().getString("url");
        // Missing arguments or an empty URL leave the page blank.
        if (!TextUtils.isEmpty(url)) {
            lvli_webview.loadUrl(url);
        }
    }

    @Override
    public void setTitle(String title) {
        // Stored here rather than in the base class, so getTitle below must read this same field.
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
