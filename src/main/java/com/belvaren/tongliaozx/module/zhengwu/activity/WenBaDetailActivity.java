/*
 * Shows one question topic in a Tencent X5 WebView and lets the user share, comment on or like it
 * from a bottom bar. initView reads the WenbaDetailBean and bottom label from the launching
 * Intent, builds the page URL from the topic URL, the user id and a device id, then configures and
 * loads the WebView. The page can call back through a JavaScript object named MediaList to open a
 * person page. viewClick is reached from the bound click handlers and dispatches to share, comment
 * and praise. Comment and praise post to the HTTP service on an IO thread and report the result on
 * the main thread.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.dialog.InputPop;
import com.belvaren.tongliaozx.module.personal.acticity.PersonPageActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WenBaDetailActivity extends ToolBarActivity {


    /**
     * These fields have no access modifier because WenBaDetailActivity_ViewBinding assigns them;
     * they stay null until that binding runs.
     */
    WebView mywebview;
    TextView tv_title;

    /**
     * Built once in initView and then passed to the WebView load; the WebViewClient's url
     * parameter shadows this field.
     */
    private String url;
    /**
     * Comes from the "bean" Intent extra. initView dereferences it without a check, so every
     * launch must supply it, while popCommentActivity still returns early when it is null.
     */
    private WenbaDetailBean bean;
    private String bottomname;
    RelativeLayout rootLl;
    /**
     * Created lazily on the first comment tap and reused afterwards, together with its listener
     * that calls sendComment.
     */
    private InputPop inputPop;
    TextView tv_replay_id;
    private InputMethodManager imm;

    @Override
    public int setMyContentView() {
        return R.layout.wenba_detail;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setToolBarVisiable(true);
        Intent intent = getIntent();
        // The extra is read as Serializable, so the sender must put the WenbaDetailBean in the
        // same way.
        bean = (WenbaDetailBean) intent.getSerializableExtra("bean");
        bottomname = intent.getStringExtra("bottomname");
        tv_replay_id.setText(bottomname);
        url = bean.getTopicurl();
        LogUtils.i("url-->" + url);
        // Example: with topic URL T and user uid 5, url becomes T/uid/5/device/<uuid>. With no
        // user it becomes T/0/device/<uuid>, which has no "uid" segment.
        if (spu.getUser() != null) {
            url += "/uid/" + spu.getUser().getUid();
        } else {
            url += "/0";
        }
        url += "/device/" + DeviceUtils.getMyUUID(this);
        LogUtils.i("url-->" + url);

        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // The default agent string is kept and " tongliaoapp" is appended, so the server sees the
        // engine's usual agent plus this suffix.
        webSettings.setUserAgentString(ua + " tongliaoapp");
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放

        webSettings.setBuiltInZoomControls(true); // 启用内置缩放
        // Wide viewport together with overview mode starts the page zoomed out to the screen
        // width; SINGLE_COLUMN reflows content into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Exposes this activity to page script as MediaList. Only methods marked
        // @JavascriptInterface, here goPersonPager, can be called from the page.
        mywebview.addJavascriptInterface(this, "MediaList");

        //  系统API中会默认使用系统自带浏览器打开网页，此时当Web引擎改为使用加载网页的View重新加载URL

        mywebview.setWebViewClient(new WebViewClient() {
            //通知WebViewClient重定向URI.如果应用程序返回true if the host application wants to leave the current WebView(自己处理重定向)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose scheme does not start with "http" go to PageCtrl.start2SystemApp;
                // http and https links load in this same WebView. Returning true in both branches
                // means the WebView never navigates on its own.
                if (!url.startsWith("http")) {
                    PageCtrl.start2SystemApp(view.getContext(), url);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());


        //调用相应url
        mywebview.loadUrl(url);
    }

    /**
     * Handles page alert() calls by showing a native AlertDialog in their place.
     */
    public class MyWebChromeClient extends WebChromeClient {
        //在alert弹窗上点击确定后，继续执行网页中的其他操作         .
        @Override
        public boolean onJsAlert(final WebView view, String aUrl, String message,
                                 final JsResult finalJsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // confirm() releases the page script that is waiting on the
                                    // alert. The dialog cannot be cancelled, so OK is the only way
                                    // out and confirm always runs.
                                    finalJsResult.confirm();
                                }
                            }).setCancelable(false).create().show();
            // Returning true tells the WebView the alert is handled here, so it shows no dialog of
            // its own.
            return true;
        }
    }


    @Override
    public void initData() {

    }

    /**
     * Bound by the binding class to ll_id_1, ll_id_2 and ll_id_3. Without a user, comment opens
     * the login screen, while praise only shows a toast asking the user to log in.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_1:
                //分享
                shareWenba();
                break;
            case R.id.ll_id_2:
                //评论
                if(spu.getUser() != null)
                popCommentActivity();
                else PageCtrl.start2LoginActivity(this);
                break;
            case R.id.ll_id_3:
                //点赞
                if(spu.getUser() != null)
                     praiseQuestion();
                else TUtils.toast("请登录");
                break;
            default:
                break;

        }

    }

    private void shareWenba() {
        // Uses the topic's headpic as the share image. A null headpic, or a value
        // StringUtils.isEmpty rejects, falls back to the shared_img string resource.
        String shareimage = null;
        if (bean.getHeadpic() != null)
            shareimage = bean.getHeadpic();
        if (StringUtils.isEmpty(shareimage))
            shareimage = getResources().getString(R.string.shared_img);
        ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(), bean.getShareUrl(),
                shareimage, 1);
        dialog.show();

    }

    private void popCommentActivity() {
        // Without a bean, no comment popup is shown at all.
        if (bean == null)
            return;
        if (inputPop == null)
            inputPop = new InputPop(activity, new InputPop.InputListener() {
                @Override
                public void inputstr(String str) {
                    sendComment(str);

                }
            });

        // The popup must be focusable so its text field can take keyboard input.
        inputPop.setFocusable(true);
        // Anchors the popup to the bottom of the root layout. rootLl holds the same view, but here
        // it is looked up again by id.
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
    }

    //提交评论
    private void sendComment(String str) {
        // The progress dialog is closed in both the success and the error callback, so every
        // outcome of the request dismisses it.
        showDialog();
        Map<String, String> map = new HashMap<>();
        // spu.getUser() is dereferenced without a check; viewClick opens the popup only when a
        // user exists, and the user must still be present when the input is submitted.
        map.put("uid", spu.getUser().getUid());
        map.put("topicid", bean.getId());
        map.put("content", str);
        map.put("siteid", InterfaceJsonfile.SITEID);
        // The map goes through ParamUtils.getRequestParam before the call. The request runs on the
        // IO scheduler and results arrive on the main thread, where toasts and the WebView may be
        // touched.
        Factory.provideHttpService().wenbaComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity s) {
                        LogUtils.i("200-->" + s.code);
                        if ("200".equals(s.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity s) {
                                   disMissDialog();
                                   if ("200".equals(s.code)) {
                                       // HIDE_NOT_ALWAYS closes the keyboard the comment popup
                                       // opened. Because toggleSoftInput toggles, it hides the
                                       // keyboard only when the keyboard is showing.
                                       imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                       TUtils.toast("您的话题已成功提交，请刷新查看");
                                       // Reloads the same URL so the page content is fetched again
                                       // after a successful post.
                                       mywebview.reload();

                                   } else {
                                       imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                       TUtils.toast(s.message);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   TUtils.toast("评论失败");
                                   disMissDialog();
                               }
                           }
                );

    }

    //问吧点赞
    private void praiseQuestion() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        // Same unchecked user access as in sendComment; viewClick calls this method only when a
        // user exists.
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getDeviceInfo(this));
        map.put("id", bean.getId());
        map.put("type", "1");
        map.put("siteid", InterfaceJsonfile.SITEID);
        // Follows the same path as sendComment: the call runs on IO, results come back on the main
        // thread, and the dialog is dismissed on either outcome.
        Factory.provideHttpService().praiseComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity s) {
                        LogUtils.i("200-->" + s.code);
                        if ("200".equals(s.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity s) {
                                   disMissDialog();
                                   if ("200".equals(s.code)) {
                                       TUtils.toast("点赞成功");
                                   } else {
                                       TUtils.toast(s.message);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   TUtils.toast("评论失败");
                                   disMissDialog();
                               }
                           }
                );
    }

    /**
     * Page script can call this as MediaList.goPersonPager(uid). It passes the uid unchanged as an
     * Intent extra to PersonPageActivity and then plays the start animation.
     */
    @JavascriptInterface
    public void goPersonPager(String uid) {
        LogUtils.i("uid-->" + uid);
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.setClass(activity, PersonPageActivity.class);
        startActivity(intent);
        AAnim.ActivityStartAnimation(this);
    }



}
