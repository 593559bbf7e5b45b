/*
 * Shows one bee-bar post from a BeeBarBean passed in the launching Intent. initView reads the
 * extras and configures the WebView, then initData loads the bean's show URL, so initView must run
 * first. Toolbar clicks route through onViewClicked to praise, comment on or share the post.
 * Praise and comment requests are built as maps and sent through Factory's HTTP service with
 * RxJava, doing I/O on the io scheduler and touching views only on the main thread. Pages in the
 * WebView can call goPersonPager through the MediaList JavaScript bridge to open a user's profile.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.active.BeeBarBean;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.news.PraiseNumEntity;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.dialog.InputPop;
import com.belvaren.tongliaozx.module.personal.acticity.PersonPageActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BeeBarDetailActivity extends ToolBarActivity {

    /**
     * 蜂吧详情
     */

        @BindView(R.id.webview_id)
        WebView webviewId;
        @BindView(R.id.title_toolbar)
        TextView tv_title;
        @BindView(R.id.ll_back)
        LinearLayout ll_back;
        /**
         * Set from the "bean" extra in initView; praise, comment, share and initData all
         * dereference it, so it must be non-null before any of them runs.
         */
        private BeeBarBean bean;
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.img_share)
        ImageView imgShare;
        @BindView(R.id.img_praise)
        ImageView imgPraise;
        @BindView(R.id.praise_number_tx)
        TextView praiseNumberTx;
        @BindView(R.id.comment_number_tx)
        TextView commentNumberTx;
        /**
         * Overwritten with the bean's share URL on each share click, just before the dialog is
         * built.
         */
        private String sharelink="";
        /**
         * Created lazily on the first comment request and reused afterwards, so one popup instance
         * and one listener serve every comment.
         */
        private InputPop inputPop;
        /**
         * Holds the "type" extra and is sent as barName with both praise and comment requests.
         */
        private String type;
        private String title;

        /**
         * Reached only after onViewClicked has found a logged-in user; the popup's listener
         * forwards the entered text to sendComment.
         */
        private void popCommentActivity() {
            if (inputPop == null) {
                inputPop = new InputPop(activity, new InputPop.InputListener() {
                    @Override
                    public void inputstr(String commentStr) {
                        sendComment(commentStr);
                    }
                });
            }
            // Made focusable so its input field can take keyboard input, and anchored to the
            // bottom of the root_ll layout.
            inputPop.setFocusable(true);
            inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
        }

        /**
         * Posts a comment. "barName" carries the "type" extra and "siteid" is always "1". The
         * filter logs the code and passes every response on; the subscriber shows the server
         * message for any code other than "200".
         */
        private void sendComment(String content) {
            Map<String, String> map = new HashMap<>();
            // Requires a logged-in user, since getUser() is dereferenced directly; the click
            // handler checks this before the popup opens.
            map.put("uid", spu.getUser().getUid());
            map.put("barName", type);
            map.put("barId", bean.getId());
            map.put("content", content);
            map.put("siteid", InterfaceJsonfile.SITEID);
            LogUtils.i("type-->"+type);
            LogUtils.i("uid-->"+spu.getUser().getUid());
            LogUtils.i("barId-->"+bean.getId());
            LogUtils.i("content-->"+content);
            Factory.provideHttpService().beebarComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<BaseEntity, Boolean>() {
                        @Override
                        public Boolean call(BaseEntity commentEntity) {
                            LogUtils.i("200-->"+commentEntity.code);
                            if ("200".equals(commentEntity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            }
                            LogUtils.i("200失败");
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseEntity>() {
                        @Override
                        public void call(BaseEntity commentEntity) {
                            if ("200".equals(commentEntity.code)) {
                                TUtils.toast("评论成功");
                                // Reloads the page so its content is fetched again once the server
                                // accepts the comment.
                                webviewId.reload();

                            } else {
                                TUtils.toast(commentEntity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parsing failures arrive here instead of in the success
                            // callback and end in a generic failure toast.
                            LogUtils.i("throwable-->" + throwable.toString());
                            throwable.getStackTrace();
                            TUtils.toast("评论失败");
                        }
                    });
        }

        /**
         * 点赞
         */
        private void praiseContent() {
            Map<String, String> map = new HashMap<>();
            // Praise does not need a login: uid is left out when no user is stored, while the
            // device UUID is always sent.
            if(spu.getUser()!=null){
                map.put("uid", spu.getUser().getUid());
            }
            map.put("barName", type);
            map.put("barId", bean.getId());
            map.put("device", DeviceUtils.getMyUUID(activity));
            Factory.provideHttpService().praiseJuba(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PraiseNumEntity>() {
                        @Override
                        public void call(PraiseNumEntity entity) {
                            LogUtils.i("praise-->" + entity.message);
                            if ("200".equals(entity.code)) {
                                // On success the icon is set to the lit drawable and the shown
                                // count is raised locally instead of being fetched again.
                                imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                TUtils.toast("点赞成功");
                                String praise=praiseNumberTx.getText().toString();
                                // The count is parsed from the label text, so "7" becomes "8";
                                // text that is not an integer (empty, or "1.2k") throws, the
                                // exception is swallowed and the label stays as it was.
                                try {
                                    int pra =Integer.parseInt(praise)+1;
                                    praiseNumberTx.setText(""+pra);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Every error, network failures included, shows the already-praised
                            // toast; a non-200 response that reaches the success callback shows
                            // nothing.
                            TUtils.toast("您已点赞");
                            LogUtils.i("praise-->" + throwable);
                        }
                    });
        }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
            // A missing "bean" extra leaves bean null, and the praise-count line below then
            // throws.
            bean = (BeeBarBean) getIntent().getSerializableExtra("bean");
            type = getIntent().getStringExtra("type");
            title = getIntent().getStringExtra("title");
            // The icon starts in the lit state before any praise request, and the count is taken
            // as the bean's praiseNum string.
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
            praiseNumberTx.setText(bean.getPraiseNum());
            tv_title.setText(title);
            WebSettings settings = webviewId.getSettings();
            // Appends a marker to the default user agent so pages served here can tell requests
            // come from this app.
            settings.setUserAgentString(settings.getUserAgentString() + " tongliaoapp");
            settings.setSavePassword(false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            // Exposes this activity to page scripts as MediaList; only methods marked
            // @JavascriptInterface, here goPersonPager, can be called from JavaScript.
            webviewId.addJavascriptInterface(this, "MediaList");
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webviewId.setWebViewClient(new WebViewClient());
            webviewId.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Hardware back first walks the WebView history; returning false once no
                    // history is left lets the activity handle the key and close.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (webviewId.canGoBack()) {
                                webviewId.goBack();
                                return true;
                            }

                        }
                    }
                    return false;
                }
            });
        }

        /**
         * img_back and ll_newdetail_comments both open the comment popup for a logged-in user and
         * otherwise ask the user to log in.
         */
        @OnClick({R.id.ll_back, R.id.ll_newdetail_praise, R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_share})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    // The toolbar back steps through the page history and finishes the activity
                    // only when none is left.
                    if(webviewId!=null && webviewId.canGoBack()){
                        webviewId.goBack();
                    }else {
                        finish();
                    }
                    break;
                case R.id.ll_newdetail_praise:
                    praiseContent();
                    break;
                case R.id.img_back:
                    if(spu.getUser()!=null){
                        popCommentActivity();
                    }else {
                        TUtils.toast("请登录");
                    }
                    break;
                case R.id.ll_newdetail_comments:
                    if (spu.getUser() != null) {
                        popCommentActivity();
                    } else {
                        TUtils.toast("请登录");
                    }
                    break;
                case R.id.ll_newdetail_share:
                    sharelink=bean.getShareUrl();
                    String photo=null;
                    // The first photo, if there is one, becomes the share image; with no photos
                    // ShareDialog receives null.
                    if (bean.getPhotoes()!=null && bean.getPhotoes().size()>0){
                        photo=bean.getPhotoes().get(0);
                        LogUtils.i("photo-->"+photo);
                    }
                    new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(),sharelink , photo, 1).show();
                    break;
            }
        }

        @Override
        public void initData() {
            // Depends on bean, so initView must already have read the extras.
            webviewId.loadUrl(bean.getShowUrl());
        }

        @Override
        public int setMyContentView() {
            // The layout must contain every id bound by the view binding, plus root_ll, which the
            // comment popup is anchored to.
            return R.layout.activity_beebar_detail;
        }

        @JavascriptInterface
        public void goPersonPager(String uid) {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.setClass(activity, PersonPageActivity.class);
            startActivity(intent);
            AAnim.ActivityStartAnimation(this);
        }



}
