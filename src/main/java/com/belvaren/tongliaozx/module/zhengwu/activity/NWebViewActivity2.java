/*
 * Extends the web page activity with a follow toggle for one question. initView calls super first
 * and then reads nid, isfocus and ismy from the intent. The toggle is shown only when the icon
 * exists, the question isn't the user's own and nid is present. toggleFocus calls either the focus
 * or the cancel endpoint by the wanted state. It changes isFocus, the icon and the posted event
 * only on a "200" reply.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.view.View;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.module.zhengwu.CollectWZEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail page of a government question (问政): the "url" page titled "title". For questions of
 * other users ("ismy" false) the toolbar offers follow / unfollow of question "nid", starting from
 * "isfocus" ("1" = followed); each change is posted as a CollectWZEvent so lists update their row.
 */
public class NWebViewActivity2 extends WebviewActivity {

    private String nid;
    /**
     * The last follow state confirmed by the server, or the intent's state until a toggle
     * succeeds.
     */
    private boolean isFocus;
    private ImageView focusView;

    @Override
    public void initView() {
        super.initView();
        nid = getIntent().getStringExtra("nid");
        // Only the exact string "1" counts as followed; a missing or other value starts
        // unfollowed.
        isFocus = "1".equals(getIntent().getStringExtra("isfocus"));
        boolean isMy = getIntent().getBooleanExtra("ismy", false);
        focusView = (ImageView) findViewById(R.id.collection_tool_bar);
        // focusView stays in its layout state when the user owns the question or nid is missing,
        // and no click handler is set.
        if (focusView != null && !isMy && nid != null) {
            focusView.setVisibility(View.VISIBLE);
            showFocus();
            focusView.setOnClickListener(v -> toggleFocus());
        }
    }

    private void showFocus() {
        focusView.setImageResource(isFocus ? R.drawable.tabbar_collect_light : R.drawable.tabbar_collect);
    }

    private void toggleFocus() {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        // The wanted state is captured before the request, and isFocus keeps the old value until
        // the reply confirms the change.
        final boolean target = !isFocus;
        Map<String, String> map = new HashMap<>();
        map.put("id", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", InterfaceJsonfile.SITEID);
        (target ? Factory.provideHttpService4().focusWenzheng(ParamUtils.getRequestParam(map))
                : Factory.provideHttpService4().cancelFocusWenzheng(ParamUtils.getRequestParam(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Other codes leave isFocus and the icon unchanged and show the server's
                    // message.
                    if ("200".equals(entity.code)) {
                        isFocus = target;
                        showFocus();
                        TUtils.toast(target ? "关注成功" : "已取消关注");
                        // The event carries the confirmed new state, so listeners never see a
                        // change the server refused.
                        EventBus.getDefault().post(new CollectWZEvent(nid, target));
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    // A network or parse failure only logs and toasts, so the old state stays
                    // shown.
                    LogUtils.e("focus wenzheng: " + throwable.getMessage());
                    TUtils.toast("操作失败");
                });
    }
}
