/*
 * Shows one activity's web page with share and apply actions. Applying needs a logged-in user and
 * a server check; on success it opens FabuDetailActivity with request code 272. When that screen
 * returns 1911, the button switches to a disabled "已报名" and the same 1911 is passed on to this
 * screen's caller. When started with ismyactive true, the apply button is hidden.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HuoDongDetailActivityNew extends ToolBarActivity {
    WebView webview_id;
    TextView title_toolbar, active_apply;
    LinearLayout ll_newdetail_topshare;
    private ActiveBeanNew bean;
    /**
     * Taken from the "ismyactive" extra, default false.
     */
    private boolean ismyactive = false;

    @Override
    public int setMyContentView() {
        return R.layout.layout_huodong_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        ll_newdetail_topshare.setVisibility(View.VISIBLE);
        title_toolbar.setText("活动详情");
        bean = (ActiveBeanNew) getIntent().getSerializableExtra("bean");
        ismyactive = getIntent().getBooleanExtra("ismyactive", false);
        if (ismyactive) {
            //如果是我参与的 不显示参与按钮 已报名
            active_apply.setVisibility(View.GONE);
        } else {
            // A logged-in user whose bean has is_apply "1" sees the button already disabled as
            // joined; it stays visible either way.
            if (spu.getUser() != null && "1".equals(bean.getIs_apply())) {
                //可判断是否报名
                active_apply.setText("已报名");
                active_apply.setBackgroundResource(R.drawable.bg_45_corner_cccccc);
                active_apply.setEnabled(false);
            }
            active_apply.setVisibility(View.VISIBLE);
        }
        initWebview();
        // Nothing is loaded when the bean has no URL.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            webview_id.loadUrl(bean.getUrl());
        }
        active_apply.setOnClickListener(v -> {
            if (spu.getUser() != null) {
                //可报名 跳转到报名页 无法报名 通知
                checkCanApply();
            } else {
                TUtils.toast("请先登录！");
            }
        });

        ll_newdetail_topshare.setOnClickListener(v -> {
            doshare();
        });
    }

    /**
     * Shares the activity's title, page URL and header image through ShareDialog.
     */
    private void doshare() {
        ShareDialog shareDialog = new ShareDialog(
                activity,
                R.style.Sharedialog,
                bean.getTitle(),
                "",
                bean.getUrl(),
                bean.getHeader_img(),
                1
        );
        shareDialog.show();
    }

    /**
     * Asks the server whether the user may apply. A non-200 code shows the server message; code
     * 200 opens the form with this bean.
     */
    private void checkCanApply() {
        LogUtils.i("init", "checkcanapply");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().checkCanApply(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity data) {
                        if (!"200".equals(data.code)) {
                            TUtils.toast(data.message);
                        } else {
                            //报名
                            Intent apply = new Intent();
                            apply.setClass(activity, FabuDetailActivity.class);
                            apply.putExtra("bean", bean);
                            // 272 must match the request code checked in onActivityResult.
                            startActivityForResult(apply, 272);
                        }
                    }
                }, (Throwable e) -> {
                    LogUtils.i("get huodongtabs throwable:" + e.toString());
                    TUtils.toast("网络异常，请稍后重试！");
                });


    }

    /**
     * Turns on JavaScript, zoom and wide-viewport fitting, and turns off saved passwords. Setting
     * a plain WebViewClient keeps page links loading inside this WebView instead of an external
     * browser.
     */
    private void initWebview() {
        WebSettings webSettings = webview_id.getSettings();
        webSettings.setSavePassword(false);
        //运行JS
        webSettings.setJavaScriptEnabled(true);
        //支持手势缩放
        webSettings.setSupportZoom(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //设置单列布局 自适应屏幕

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //页面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webview_id.setWebViewClient(new WebViewClient());
        webview_id.setWebChromeClient(new WebChromeClient());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful submit from FabuDetailActivity, result 1911 after request 272, marks
        // the activity as joined.
        if (requestCode == 272 && resultCode == 1911) {
            //报名成功
            active_apply.setText("已报名");
            active_apply.setBackgroundResource(R.drawable.bg_45_corner_cccccc);
            active_apply.setEnabled(false);
            // Forwards the success so the screen that opened this one can update too.
            setResult(1911);
        }
    }

}
