/*
 * Shows an activity page from the ActiveListBean passed in the launching intent under the key
 * "bean". It loads the page's URL in a WebView and drives a bar of comment, praise, collection and
 * share controls. initView sets up the WebView: user agent suffix, JavaScript, zoom, page-finish
 * script calls, optional Sonic resource interception, back-key history and file choosers. It then
 * fetches the detail counts, and initData loads the page URL. The file-chooser hooks park a
 * ValueCallback in mUploadMessage or uploadMessage until onActivityResult delivers the picked
 * result and clears it. Each request goes through Factory.provideHttpService() as an RxJava
 * Observable run on the io scheduler and observed on the main thread, so views change only inside
 * the subscribers.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.active.ActiveDetailBean;
import com.belvaren.tongliaozx.model.active.ActiveDetailEntity;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.IsCollectionEntity;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.model.news.PraiseNumEntity;
import com.belvaren.tongliaozx.model.usercenter.LevelEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.webview.SonicJavaScriptInterface;
import com.belvaren.tongliaozx.webview.SonicSessionClientImpl;
import com.tencent.sonic.sdk.SonicSession;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 活动webview
 */

public class HuodongDetailActivity extends ToolBarActivity {

    /**
     * Read from the intent in initView; the detail, praise, collection, share and page-load steps
     * all dereference it, so the launching intent must carry it.
     */
    private ActiveListBean bean; //活动实体类

    /**
     * Assigned by HuodongDetailActivity_ViewBinding from R.id.webview_id; the bound fields stay
     * package-private so the binding class can set them.
     */
    WebView webviewId;

    TextView tv_title;

    LinearLayout ll_back;

    /**
     * Overwritten with the bean's share URL each time the share control is tapped, then handed to
     * ShareDialog.
     */
    private String sharelink = "";

    /**
     * Request code for the openFileChooser overloads; onActivityResult matches it to deliver a
     * single Uri to mUploadMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Request code for onShowFileChooser; onActivityResult matches it and parses the result into a
     * Uri array for uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Pending callback from an openFileChooser overload, held until onActivityResult answers it
     * once and then cleared. uploadMessage below plays the same role for onShowFileChooser.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;


    /**
     * Filled from the detail response; collection and praise results update them later, and
     * praiseNumberTx's text is also read back as a number.
     */
    TextView praiseNumberTx,collectionNumberTx,commentNumberTx;

    ImageView imgCollection,imgPraise,imgComment,imgShare;
    /**
     * Detail data from the last successful getNewsDetails response; stays null until that response
     * arrives.
     */
    private ActiveDetailBean ndb;
    /**
     * When non-null, page-finish notices and resource requests go through its session client;
     * while null the WebView loads everything itself.
     */
    private SonicSession sonicSession;
    /**
     * Handed to the SonicJavaScriptInterface registered on the WebView in initView.
     */
    SonicSessionClientImpl sonicSessionClient = null;

    /**
     * bean must be read from the intent before getNewsDetails runs at the end, because that
     * request uses bean.getNid().
     */
    @Override
    public void initView() {
        setToolBarVisiable(true);

        tv_title.setText("活动");

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing "bean" extra leaves bean null, and the later getNid() call then throws.
        bean = (ActiveListBean) getIntent().getSerializableExtra("bean");
        WebSettings mWebSettings = webviewId.getSettings();
        // Appends " tongliaoapp" to the default user agent, so every request the page makes
        // carries that marker.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString()+" tongliaoapp");
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true); //支持js

        mWebSettings.setSupportZoom(true);          //支持缩放
        mWebSettings.setBuiltInZoomControls(true);  //启用内置缩放装置

        //自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);

        webviewId.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.i("long--开始时间-新闻"+System.currentTimeMillis());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // pageFinish is reported to Sonic only when a session exists.
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                LogUtils.i("long--结束时间-新闻"+System.currentTimeMillis());
                // 监听函数交互
                webviewId.loadUrl("javascript:getimg()");
                //Set the click listener for each image like this one:
                webviewId.loadUrl("javascript:setImageEvent()");
                // These javascript: URLs call getimg, setImageEvent and MyApp.resize (given the
                // body's rendered height) inside the page; if the page lacks one, the call only
                // raises a JavaScript error there.
                webviewId. loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                view.loadUrl("javascript:setImageEvent()");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Newer WebViews call this request-object overload; it forwards the URL string so
                // both forms share one Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (sonicSession != null) {
                    return (WebResourceResponse)sonicSession.getSessionClient().requestResource(url);
                }
                // Returning null lets the WebView fetch the resource from the network as usual.
                return null;
            }
        });


        // Exposes a bridge to page script under the name "sonic", built from sonicSessionClient
        // and the launching intent.
        webviewId.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, getIntent()), "sonic");

        webviewId.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按返回键时网页后退
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The back key is consumed only on key-down and only while the WebView has
                    // history; otherwise false lets the activity handle back.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webviewId.canGoBack()) {
                        webviewId.goBack();

                        return true;
                    }
                }
                return false;
            }

        });

        webviewId.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads carry no @Override: they match hidden methods that
            // older Android WebViews call. Each stores the callback and opens a chooser under
            // FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // This two-argument form opens the chooser for any MIME type, while the other two
                // restrict it to images; acceptType itself is not read.
                i.setType("*/*");
                activity.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            // Any earlier pending callback is first answered with null, so the page's previous
            // request is not left waiting when a new chooser opens.
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.e("选择图片");
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds a content-picking intent from the page's accept types and
                // selection mode.
                Intent intent = fileChooserParams.createIntent();

                try {
                    activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });


        getNewsDetails();
    }



    /**
     * Requests counts and this user's favourite/praise flags for bean.getNid(). uid is sent only
     * when logged in; the device UUID is always sent.
     */
    private void getNewsDetails() {
        Map<String, String> map;
        map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("id", bean.getNid());
        map.put("device", DeviceUtils.getMyUUID(this));

        // The filter drops any response whose code is not "200", so the subscriber never sees it
        // and the counts and icons keep their layout defaults.
        Factory.provideHttpService().huodongDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ActiveDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(final ActiveDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);

                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveDetailEntity>() {
                    @Override
                    public void call(final ActiveDetailEntity entity) {
                        ndb = entity.data;
                        Log.e("entity.data:", entity.data.toString());
                        // The counts are set as plain text; praiseContent later parses
                        // praiseNumberTx as an integer, so the value set here is its starting
                        // point.
                        commentNumberTx.setText(ndb.getComcount());
                        LogUtils.e("praisecount:"+ndb.getPraisecount());
                        praiseNumberTx.setText(ndb.getPraisecount());
                        collectionNumberTx.setText(ndb.getFavcount());


                        // Only the exact string "1" lights the icon; any other value, including
                        // null, shows the plain icon. The praise flag below follows the same rule.
                        if ("1".equals(entity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }

                        if ("1".equals(entity.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the bar keeps whatever it showed before.
                        LogUtils.i("detail-->throwable-->"+throwable);
                    }
                });
    }

    /**
     * Click target for the four bar containers wired by HuodongDetailActivity_ViewBinding. The
     * comment and collection branches need a logged-in user and otherwise open the login page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_newdetail_comments://评论内容
                //1先判断是否登录
                if (spu.getUser() != null) {
                    NewsDetailBean bean = new NewsDetailBean();
                    bean.setTitle(this.bean.getTitle());
                    bean.setNid(this.bean.getNid());
                    bean.setNewsurl(this.bean.getUrl());
                    PageCtrl.startCommActivity(activity, this.bean.getNid());
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;

            case R.id.ll_newdetail_praise://点赞
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                String img = null;
                // With imgs ["a.jpg", "b.jpg"], "a.jpg" is shared. With null or empty imgs, or an
                // empty first entry, the R.string.shared_img resource is used instead.
                if (this.bean.getImgs() != null && this.bean.getImgs().size() > 0) {
                    img = this.bean.getImgs().get(0);
                }
                String newsimg = StringUtils.isEmpty(img) ? getResources().getString(R.string.shared_img) : img;
                sharelink = this.bean.getShareUrl();
                ShareDialog sharedialog = new ShareDialog(activity, R.style.Sharedialog, this.bean.getTitle(), sharelink, newsimg,1);
                sharedialog.show();
                break;
            case R.id.ll_newdetail_collection: //收藏功能
            case R.id.ll_back:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }


    //添加或移除收藏
    private void addCollection() {
        // uid is read without a null check, so callers must ensure a user is logged in, as
        // onViewClicked does.
        Map<String, String> map = new HashMap<>();

        map.put("typeid", bean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", bean.getRtype());
        map.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService().newsAloneAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(final IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(final IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {

                            // Status "1" means the item is now collected: the user level is
                            // refreshed and the icon lit. Any other status shows the uncollected
                            // icon. Both branches display the server's favcount rather than
                            // counting locally.
                            if ("1".equals(entity.data.getStatus())) {//收藏状态
                                TUtils.toast("收藏成功");
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(entity.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(entity.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("collection-->" + throwable);
                        // On a network error only a toast appears; icon and count stay unchanged.
                        TUtils.toast("收藏失败");
                    }
                });
    }

    /**
     * 点赞
     */
    private void praiseContent() {
        // Unlike addCollection, this also runs when logged out, naming the client by device UUID;
        // tid is always "0". With no filter, a non-200 response reaches the subscriber and is
        // ignored.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", bean.getNid());
        map.put("tid", "0");
        map.put("type", bean.getRtype());
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("type-->" + bean.getRtype());
        Factory.provideHttpService().praiseAlone(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity entity) {
                        LogUtils.i("praise-->" + entity.message);
                        if ("200".equals(entity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            String praisenumber=praiseNumberTx.getText().toString();
                            try {
                                // The shown count is raised locally rather than replaced by the
                                // server's figure, e.g. "12" becomes "13". Non-numeric text throws
                                // NumberFormatException, which is caught, so the text stays and
                                // the event below is still posted.
                                int praisenum=Integer.parseInt(praisenumber);
                                praisenum++;
                                praiseNumberTx.setText(""+praisenum);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Posts the server's praisecount for this nid on the default EventBus,
                            // so any screen subscribed to PraiseEvent can update its copy.
                            PraiseEvent event = new PraiseEvent();
                            event.setNid(bean.getNid());
                            event.setPraisecount(entity.data.getPraisecount());
                            EventBus.getDefault().post(event);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    //刷新当前用户等级---收藏成功以后
    private void initlevel() {
        // Called only from a successful collect, which itself needs a logged-in user, so getUser()
        // is dereferenced directly.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(final LevelEntity entity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        if ("200".equals(entity.code)) {
                            // The level is stored with a "Lv" prefix, e.g. level 3 becomes "Lv3",
                            // on the cached user object before the broadcast goes out.
                            spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());//刷新当前用户等级
                            Intent mIntent = new Intent();
                            // The broadcast lets receivers of "com.belvaren.cms.user" pick up the
                            // changed user data.
                            mIntent.setAction(WodeFragment.ACTION_USER);
                            activity.sendBroadcast(mIntent);
                        } else {
                            TUtils.toast(entity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void initData() {
        // Needs bean, which initView reads from the intent.
        webviewId.loadUrl(bean.getUrl());
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_detail;
    }


    /**
     * Routes chooser results back by request code. On the single-Uri path, a cancel or missing
     * intent still calls onReceiveValue(null), so the page is not left waiting. Each callback is
     * cleared after one delivery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK)
                result = intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            // parseResult turns the result code and returned intent into a Uri array, or null when
            // the user cancelled.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }
}
