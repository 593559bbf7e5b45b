/*
 * Renders subscribable accounts with avatar, nickname and a subscribe/unsubscribe icon pair, one
 * of which is visible depending on the bean's isfocus flag. Tapping an icon sends a follow or
 * unfollow request, flips the flag on the bean and swaps the icons at once. Both requests build
 * the same parameter map from the current user (when any), device id, target id, type and site id.
 * They run on the io scheduler and deliver results on the main thread.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.subscribe.SubscribeListSecondBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeItemRecycleAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    /**
     * Shared-preferences helper, read on each request so the user logged in at tap time is used.
     */
    private SPUtil spu = SPUtil.getInstance();

    public SubscribeItemRecycleAdapter(List<SubscribeListSecondBean> list) {
        super(R.layout.item_subscribe_news_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListSecondBean item) {
        // Only the exact string "1" counts as followed; null, "0" or any other value shows the
        // subscribe icon.
        if ("1".equals(item.getIsfocus())) {
            helper.setVisible(R.id.img_remove_subscribe_id, true);
            helper.setVisible(R.id.img_subscribe_id, false);
        } else {
            helper.setVisible(R.id.img_subscribe_id, true);
            helper.setVisible(R.id.img_remove_subscribe_id, false);
        }
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatarPath(), (ImageView) helper.getView(R.id.img_icon_id), R.drawable.default_bg);
        helper.getView(R.id.img_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are swapped and the bean's isfocus set as soon as the request is
                // sent, before any reply, so a later rebind shows the same state.
                focusUser(item.getUid(),item.getType());
                item.setIsfocus("1");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.GONE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.VISIBLE);
            }
        });
        helper.getView(R.id.img_remove_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the subscribe handler: it sends the unfollow request, sets isfocus to
                // "0" and shows the subscribe icon again without waiting for a reply.
                removeFocusUser(item.getUid(),item.getType());
                item.setIsfocus("0");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.GONE);
            }
        });
        helper.setText(R.id.tv_title_id, item.getNickname());
    }

    /**
     * Sends the follow request for focusid. For a logged-out user the uid key is left out
     * entirely, and the device id is the only caller identity sent.
     */
    private void focusUser(String focusid, String type) {
        Map<String, String> parameterValues = new HashMap<>();
        if (spu.getUser() != null)
            parameterValues.put("uid", spu.getUser().getUid());
        parameterValues.put("device", DeviceUtils.getMyUUID(mContext));//设备号
        parameterValues.put("focusid", focusid);
        parameterValues.put("type", type);
        parameterValues.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .focusUser(parameterValues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        TUtils.toast("订阅成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Takes the same parameters as focusUser but calls the unfollow endpoint, with its own success
     * toast.
     */
    private void removeFocusUser(String focusid, String type) {
        Map<String, String> parameterValues = new HashMap<>();
        if (spu.getUser() != null)
            parameterValues.put("uid", spu.getUser().getUid());
        parameterValues.put("device", DeviceUtils.getMyUUID(mContext));//设备号
        parameterValues.put("focusid", focusid);
        parameterValues.put("type", type);
        parameterValues.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService()
                .removeFocusUser(parameterValues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        TUtils.toast("取消订阅成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
