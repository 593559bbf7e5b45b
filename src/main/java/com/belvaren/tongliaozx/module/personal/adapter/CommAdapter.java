/*
 * Builds list rows for comment entries, each showing an avatar, nickname, content, time, like
 * count and reply count taken from one ComBean.
 */
package com.belvaren.tongliaozx.module.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.model.usercenter.ComBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

public class CommAdapter extends ListBaseAdapter<ComBean> {

    public CommAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comm, parent, false);
            holder.iv_user=convertView.findViewById(R.id.iv_item_comm);
            holder.tv_username=convertView.findViewById(R.id.user_name_item_comm);
            holder.tv_content=convertView.findViewById(R.id.content_item_comm);
            holder.tv_time=convertView.findViewById(R.id.time_item_comm);
            holder.tv_like=convertView.findViewById(R.id.tv_like);
            holder.tv_comm=convertView.findViewById(R.id.tv_pinglun);
            // Storing the holder as the tag is what lets the else branch recover it when this view
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ComBean bean=list.get(position);
        // pic_touxiang is passed along as the default drawable for the avatar load.
        GlideLoadUtils.getInstance().glideLoad(context, bean.getAvatarPath(), holder.iv_user,R.drawable.pic_touxiang);
        holder.tv_username.setText(bean.getNickname());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getDateline());
        holder.tv_like.setText(bean.getPraise());
        holder.tv_comm.setText(bean.getCount());

        return convertView;
    }


    /**
     * Caches the six child views of one inflated row, so rebinding only sets their contents.
     */
    class ViewHolder {
        ImageView iv_user;
        TextView tv_username;
        TextView tv_content;
        TextView tv_time;
        TextView tv_like;
        TextView tv_comm;
    }
}
