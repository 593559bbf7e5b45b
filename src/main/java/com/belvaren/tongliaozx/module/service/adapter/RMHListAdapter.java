/*
 * Lists subscribable channels; each row shows a round logo, the channel name and a button whose
 * look follows the row's isSubscribe flag. Tapping the button sends a follow or cancel request. On
 * a "200" reply the flag is changed in the shared list, the adapter redraws, and a DingYueEvent is
 * posted on the default EventBus. Tapping elsewhere on the row opens ChannelDetailActivityNew with
 * that row's bean. Requests run on the io scheduler and replies are handled on the main thread.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.module.wxdyh.ChannelDetailActivityNew;
import com.belvaren.tongliaozx.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RMHListAdapter extends BaseAdapter {


        private Context context;
        private List<ChildsBean> list;


        /**
         * The list is kept by reference and its beans are changed in place on a successful
         * request, so the caller sees the new isSubscribe values.
         */
        public RMHListAdapter(List<ChildsBean> list, Context context) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int pos, View v, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is passed; otherwise the tag's holder
            // is reused. Each bind therefore resets the logo, name, button look and both
            // listeners.
            if (v == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(context).inflate(R.layout.layout_item_rmh, null);
                holder.root = v.findViewById(R.id.item_news_scroll_picrl);
                holder.dyhpic = v.findViewById(R.id.dyhpic);
                holder.name = v.findViewById(R.id.dyhname);
                holder.dybu = v.findViewById(R.id.dybu);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            Glide.with(context)
                    .load(list.get(pos).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.default_bg).error(R.drawable.default_bg))
                    .into(holder.dyhpic);
            holder.name.setText(list.get(pos).getCnname());

            // Only "1" counts as subscribed and gets a white background with grey text; any other
            // value, including null, gets the rounded primary background with white text. Both
            // branches set all three properties, so a recycled row keeps no old style.
            if ("1".equals(list.get(pos).getIsSubscribe())) {
                holder.dybu.setText("已订阅");
                holder.dybu.setBackgroundColor(Color.WHITE);
                holder.dybu.setTextColor(Color.parseColor("#cccccc"));
            } else {
                holder.dybu.setText("订阅");
                holder.dybu.setBackgroundResource(R.drawable.bg_4_corner_primary);
                holder.dybu.setTextColor(Color.WHITE);
            }

            // Listeners are set again on every bind so pos matches the current row. Only "1"
            // sends a cancel; any other value, null included, subscribes. Without a stored user
            // nothing is sent.
            holder.dybu.setOnClickListener(v1 -> {
                if (SPUtil.getInstance().getUser() != null) {
                    if (!"1".equals(list.get(pos).getIsSubscribe())) {
                        dofocus(pos, list.get(pos).getTid());
                    } else {
                        docancelfocus(pos, list.get(pos).getTid());
                    }
                } else {
                    TUtils.toast("请先登录！");
                }
            });
            // Opens the detail screen with the row's ChildsBean in the "bean" extra. For putExtra
            // to accept it, ChildsBean must be Serializable or Parcelable.
            holder.root.setOnClickListener(v2 -> {
                LogUtils.i("position-->" + pos + "  id-->");
                LogUtils.e(list.get(pos).getCnname());
                Intent intent = new Intent();
                intent.putExtra("bean", list.get(pos));
                intent.setClass(context, ChannelDetailActivityNew.class);
                context.startActivity(intent);
            });
            return v;
        }

        /**
         * Sends a follow request for tid, adding uid only when a user is stored. The row is looked
         * up by pos again when the reply arrives.
         */
        private void dofocus(final int pos, String tid) {
            LogUtils.i("init", "focus");
            Map<String, String> paramss = new HashMap<String, String>();
            paramss.put("tid", tid);
            if (SPUtil.getInstance().getUser() != null) {
                paramss.put("uid", SPUtil.getInstance().getUser().getUid());
            }
            Factory.provideHttpService()
                    .doFocusChannel(ParamUtils.getRequestParam(paramss))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            entity -> {
                                // On "200" the flag becomes "1" and notifyDataSetChanged rebinds
                                // the rows, so the button takes its subscribed look. Any other
                                // code shows the server's message and leaves the flag unchanged.
                                if ("200".equals(entity.code)) {
                                    TUtils.toast("关注成功！");
                                    list.get(pos).setIsSubscribe("1");
                                    notifyDataSetChanged();
                                    // The event carries the channel's tid, logo, name and type
                                    // with dingyue true, so EventBus subscribers get the whole
                                    // channel, not just its id.
                                    DingYueEvent dyevent = new DingYueEvent();
                                    dyevent.setDid(list.get(pos).getTid());
                                    dyevent.setDingyue(true);
                                    dyevent.setLogo(list.get(pos).getLogo());
                                    dyevent.setName(list.get(pos).getCnname());
                                    dyevent.setType(list.get(pos).getType());
                                    EventBus.getDefault().post(dyevent);
                                } else {
                                    TUtils.toast(entity.message);
                                }
                            },
                            e -> {
                                // Network errors are only logged; no toast is shown and the flag
                                // is unchanged.
                                LogUtils.i("异常-->" + e.toString());
                            });
        }

        /**
         * Works like dofocus with the same parameters, but calls the cancel endpoint.
         */
        private void docancelfocus(final int pos, String tid) {
            LogUtils.i("init", "cancelFocus");
            Map<String, String> paramss = new HashMap<String, String>();
            paramss.put("tid", tid);
            if (SPUtil.getInstance().getUser() != null) {
                paramss.put("uid", SPUtil.getInstance().getUser().getUid());
            }
            Factory.provideHttpService().doCancelFocusChannel(ParamUtils.getRequestParam(paramss))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            entity -> {
                                if ("200".equals(entity.code)) {
                                    TUtils.toast("取消成功！");
                                    // On "200" the flag becomes "0", and the event below carries
                                    // dingyue false, so the row and any subscribers switch back to
                                    // unsubscribed.
                                    list.get(pos).setIsSubscribe("0");
                                    notifyDataSetChanged();
                                    DingYueEvent dyevent = new DingYueEvent();
                                    dyevent.setDid(list.get(pos).getTid());
                                    dyevent.setDingyue(false);
                                    dyevent.setLogo(list.get(pos).getLogo());
                                    dyevent.setName(list.get(pos).getCnname());
                                    dyevent.setType(list.get(pos).getType());
                                    EventBus.getDefault().post(dyevent);
                                } else {
                                    TUtils.toast(entity.message);
                                }
                            },
                            e -> {
                                LogUtils.i("异常-->" + e.toString());
                            }
                    );
        }

        /**
         * Holds the four views found once per inflated row and is stored in that row's tag.
         */
        class ViewHolder {
            private QMUILinearLayout root;
            private CircleImageView dyhpic;
            private TextView name;
            private TextView dybu;
        }
    }
