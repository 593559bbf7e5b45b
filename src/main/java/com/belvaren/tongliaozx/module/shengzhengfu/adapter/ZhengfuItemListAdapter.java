/*
 * Renders a list of government channels in four layouts keyed by item types 5, 2, 9 and 10. Types
 * 5 and 2 show the channel name together with the title, time and optional picture of the
 * channel's first child news item. They also register clicks on the root and news areas, which the
 * owner handles through its child-click listener. Types 9 and 10 show only the name. Two private
 * helpers send follow and unfollow requests through the HTTP service, run them on an IO thread and
 * show a toast on the main thread.
 */
package com.belvaren.tongliaozx.module.shengzhengfu.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.shengzhengfu.ZhengfuChannelBean;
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

public class ZhengfuItemListAdapter extends BaseMultiItemQuickAdapter<ZhengfuChannelBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Read once from SPUtil's show-image setting when the adapter is built, so later changes to
     * that setting are not seen by this instance.
     */
    private String type;

    private SPUtil spu;

    public ZhengfuItemListAdapter(Activity context, List<ZhengfuChannelBean> data) {
        super(data);
        activity = context;
        spu = SPUtil.getInstance();
        type = spu.getShowImage();
        // Each item's type picks its layout: 5 big, 2 normal, 9 and 10 two bottom variants.
        addItemType(5, R.layout.item_zhengfu_big);
        addItemType(2, R.layout.item_zhengfu_normal);
        addItemType(9, R.layout.item_zhengfu_bottom_mishu);
        addItemType(10, R.layout.item_zhengfu_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhengfuChannelBean item) {

        // Only the first child news item is shown. A null or empty child list leaves newsBean
        // null, and then the title, time and picture views are not written at all.
        NewsBean newsBean = null;
        if (item.getChild() != null && item.getChild().size() > 0) {
            newsBean = item.getChild().get(0);
        }
        switch (helper.getItemViewType()) {
            // Types 5 and 2 bind identically and differ only in the layout they inflate.
            case 5:
                // Both the whole row and its news area report child clicks, so the owner can tell
                // a channel tap from a news tap by view id.
                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.ll_news);
                helper.setText(R.id.tv_name, item.getCnname());
                if (newsBean != null) {
                    helper.setText(R.id.tv_title, newsBean.getTitle());
                    helper.setText(R.id.tv_time, newsBean.getUpdateTime());
                    // The picture view is shown only when the news has at least one image URL, and
                    // only the first is loaded. Otherwise it is hidden, so a recycled row does not
                    // keep showing another item's image.
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        helper.setVisible(R.id.img_pic, true);
                        GlideLoadUtils.getInstance().glideLoad(mContext, newsBean.getImgs().get(0), helper.getView(R.id.img_pic),
                                R.drawable.default_bg);
                    } else
                        helper.setVisible(R.id.img_pic, false);
                }
                break;
            case 2:
                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.ll_news);
                helper.setText(R.id.tv_name, item.getCnname());
                if (newsBean != null) {
                    helper.setText(R.id.tv_title, newsBean.getTitle());
                    helper.setText(R.id.tv_time, newsBean.getUpdateTime());
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        helper.setVisible(R.id.img_pic, true);
                        GlideLoadUtils.getInstance().glideLoad(mContext, newsBean.getImgs().get(0), helper.getView(R.id.img_pic),
                                R.drawable.default_bg);
                    } else
                        helper.setVisible(R.id.img_pic, false);
                }
                break;
            // The bottom layouts show only the channel name and register no child clicks here.
            case 9:
                helper.setText(R.id.tv_name, item.getCnname());
                break;
            case 10:
                helper.setText(R.id.tv_name, item.getCnname());
                break;
        }
    }

    /**
     * Builds the follow request parameters. uid is added only when a user is stored, while device,
     * focusid, type and siteid are always sent. flag is passed through unchanged as the type
     * value.
     */
    private void focusUser(String id, String flag) {
        Map<String, String> map = new HashMap<String, String>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", id);
        map.put("type", flag);
        map.put("siteid", InterfaceJsonfile.SITEID);
        // subscribeOn moves the network call onto an IO thread, and observeOn brings the result
        // back to the main thread, where the toast must be shown.
        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Shown for any response the call emits, whatever its fields contain.
                        TUtils.toast("订阅成功");
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action stops RxJava 1 from throwing
                    // OnErrorNotImplementedException on failure; the failure itself shows nothing.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Sends the same parameters as focusUser to the unfollow endpoint, with the same threading.
     */
    private void removeFocusUser(String id, String flag) {
        Map<String, String> map = new HashMap<String, String>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", id);
        map.put("type", flag);
        map.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Shown for any response the unfollow call emits.
                        TUtils.toast("取消订阅成功");
                    }
                }, new Action1<Throwable>() {
                    // This error action exists for the same reason as the one in focusUser, and a
                    // failure shows nothing.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
