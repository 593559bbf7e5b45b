/*
 * RecyclerView adapter that shows ChildsBean channels as avatar, name and a subscribe button, and
 * lets a signed-in user subscribe or unsubscribe from each row. Binding reads each bean's
 * isSubscribe flag to style the button. A tap on the button calls dofocus or docancelfocus, which
 * send the request on the io scheduler and handle the reply on the main thread. On code "200" the
 * handler flips the flag in the shared list, redraws that row and posts a DingYueEvent on the
 * default EventBus so other listeners can follow the change. A tap on the rest of the row opens
 * ChannelDetailActivityNew with that row's bean.
 */
package com.belvaren.tongliaozx.module.zhoukouhao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HListViewAdapterForSubscribe extends RecyclerView.Adapter<HListViewAdapterForSubscribe.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Backing list shared with the network callbacks, which later edit its entries in place by
     * position; setNewData swaps it wholesale.
     */
    private List<ChildsBean> list;
    private Context mContext;

    public HListViewAdapterForSubscribe(Context context, List<ChildsBean> list) {
        super();
        this.mContext = context;
        this.list = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setNewData(List<ChildsBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public HListViewAdapterForSubscribe.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.layout_item_dyh, null);
        HListViewAdapterForSubscribe.ViewHolder holder = new HListViewAdapterForSubscribe.ViewHolder(view);
        // Views are looked up once here and kept on the holder, so binding a row needs no further
        // lookups.
        holder.root = view.findViewById(R.id.item_news_scroll_picrl);
        holder.dyhpic = (CircleImageView) view.findViewById(R.id.dyhpic);
        holder.name = (TextView) view.findViewById(R.id.dyhname);
        holder.dybu = (TextView) view.findViewById(R.id.dybu);
        return holder;
    }

    @Override
    public void onBindViewHolder(HListViewAdapterForSubscribe.ViewHolder viewHolder, final int i) {
        GlideLoadUtils.getInstance().glideLoad(mContext, list.get(i).getLogo(), viewHolder.dyhpic, R.drawable.home_mynew);
        viewHolder.name.setText(list.get(i).getCnname());
        // Only the exact string "1" counts as subscribed; null, "0" or any other value gets the
        // subscribe style.
        if ("1".equals(list.get(i).getIsSubscribe())) {
            viewHolder.dybu.setText("已订阅");
            viewHolder.dybu.setBackgroundColor(Color.WHITE);
            viewHolder.dybu.setTextColor(Color.parseColor("#cccccc"));
        } else {
            viewHolder.dybu.setText("订阅");
            viewHolder.dybu.setBackgroundResource(R.drawable.bg_4_corner_primary);
            viewHolder.dybu.setTextColor(Color.WHITE);
        }

        viewHolder.root.setOnClickListener(v -> {
            LogUtils.i("position-->" + i + "  id-->" );
            LogUtils.e(list.get(i).getCnname());
            Intent intent = new Intent();
            // putExtra accepts an object only as Serializable or Parcelable, so ChildsBean is one
            // of these; it travels under the key "bean".
            intent.putExtra("bean", list.get(i));
            intent.setClass(mContext, ChannelDetailActivityNew.class);
            mContext.startActivity(intent);
        });
        // 是否关注
        viewHolder.dybu.setOnClickListener(v -> {
            // A stored user is required; without one only a login prompt is shown and no request
            // is sent. The flag sets the direction: anything but "1" subscribes, "1" unsubscribes.
            if (SPUtil.getInstance().getUser() != null) {
                if (!"1".equals(list.get(i).getIsSubscribe())) {
                    //关注
                    dofocus(i, list.get(i).getTid());
                } else {
                    //取消关注
                    docancelfocus(i, list.get(i).getTid());
                }
            } else {
                TUtils.toast("请先登录！");
            }
        });
    }

    /**
     * Never returns null: a null list yields a fresh empty list that is not stored, so adding to
     * it does not change the adapter.
     */
    public List<ChildsBean> getData() {
        if (null != list)
            return list;
        else
            return new ArrayList<>();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private QMUILinearLayout root;
        private CircleImageView dyhpic;
        private TextView name;
        private TextView dybu;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 取消关注
     */
    private void docancelfocus(int pos, String id) {
        LogUtils.i("init", "cancelFocus");
        // The request carries the channel tid and, when a user is stored, that user's uid.
        Map<String, String> map = new HashMap<>();
        map.put("tid", id);
        if (SPUtil.getInstance().getUser() != null)
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        // Network work runs on the io scheduler and the reply is handled on the main thread,
        // because the handler edits the adapter and shows toasts.
        Factory.provideHttpService()
                .doCancelFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity emptyEntity) -> {
                    // On code "200" the row flips to "0" and is redrawn; any other code only shows
                    // the server's message and leaves the row unchanged.
                    if ("200".equals(emptyEntity.code)) {
                        TUtils.toast("取消成功！");
                        list.get(pos).setIsSubscribe("0");
                        notifyItemChanged(pos);
                        // The event carries the tid as did plus logo, name and type, so listeners
                        // can update their own copy without reloading; it is a plain post, so only
                        // subscribers registered at that moment receive it.
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(list.get(pos).getTid());
                        dingYueEvent.setDingyue(false);
						dingYueEvent.setLogo(list.get(pos).getLogo());
						dingYueEvent.setName(list.get(pos).getCnname());
						dingYueEvent.setType(list.get(pos).getType());
                        EventBus.getDefault().post(dingYueEvent);
                    } else {
                        TUtils.toast(emptyEntity.message);
                    }
                }, (Throwable throwable) -> LogUtils.i("异常-->" + throwable.toString()));
    }

    /**
     * 关注
     */
    private void dofocus(int pos, String id) {
        // Mirror of docancelfocus with the same parameters and error logging, but success sets the
        // flag to "1" and posts dingyue true.
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("tid", id);
        if (SPUtil.getInstance().getUser() != null)
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        Factory.provideHttpService()
                .doFocusChannel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity emptyEntity) -> {
                    if ("200".equals(emptyEntity.code)) {
                        TUtils.toast("关注成功！");
                        list.get(pos).setIsSubscribe("1");
                        notifyItemChanged(pos);
                        DingYueEvent dingYueEvent = new DingYueEvent();
                        dingYueEvent.setDid(list.get(pos).getTid());
                        dingYueEvent.setDingyue(true);
						dingYueEvent.setLogo(list.get(pos).getLogo());
						dingYueEvent.setName(list.get(pos).getCnname());
						dingYueEvent.setType(list.get(pos).getType());
                        EventBus.getDefault().post(dingYueEvent);
                    } else {
                        TUtils.toast(emptyEntity.message);
                    }
                }, (Throwable throwable) -> LogUtils.i("异常-->" + throwable.toString()));
    }
}
