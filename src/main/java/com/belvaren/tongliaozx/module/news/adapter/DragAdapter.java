/*
 * Supplies channel cells for a reorderable grid, over a NewsChannelBean list that the caller
 * passes in and this adapter edits in place. Type 0 is the list of channels already held: the
 * selected position is highlighted, and the first three positions get a fixed look and never show
 * the close icon while editing. Any other type shows an add icon on every cell while editing. The
 * edit and animation flags take effect only on the next getView, so callers set them and then
 * refresh through setList, reset or an add or delete call.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;

import java.util.Collections;
import java.util.List;

public class DragAdapter extends ListBaseAdapter<NewsChannelBean> {
    private int type;
    private boolean isEdit;
    /**
     * Defaults to 0, so the first channel is highlighted when the short constructor is used.
     */
    private int selectedposition = 0;// 选中的位置

    public DragAdapter(Activity activity, List<NewsChannelBean> channelList, int type) {
        super(activity);
        // The caller's list is kept by reference, so deleteDataAtPosition, addDataAtPosition and
        // reorderItems change that same list object.
        this.list = channelList;
        this.type = type;
        isEdit = false;
    }

    public DragAdapter(Activity activity, List<NewsChannelBean> channelList, int type, int selectedPosition) {
        super(activity);
        this.list = channelList;
        this.type = type;
        this.selectedposition = selectedPosition;
        isEdit = false;
    }

    /**
     * Returns the same flag as getEdit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    // 获取是否可编辑
    public boolean getEdit() {
        return isEdit;
    }

    // 设置是否可编辑
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setList(List<NewsChannelBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public void appendData(List<NewsChannelBean> mList, boolean isRefresh) {
        super.appendData(mList, isRefresh);
    }

    private int mHidePosition = -1;

    /**
     * While true, getView draws the last cell invisible.
     */
    boolean animFlag = false;

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setAnim(boolean animFlag) {
        this.animFlag = animFlag;
    }

    public void deleteDataAtPosition(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void addDataAtPosition(NewsChannelBean bean, int position) {
        // A position of -1 appends at the end; any other value inserts there and shifts later
        // items right, and a value beyond the list size throws IndexOutOfBoundsException.
        if (position == -1)
            list.add(bean);
        else
            list.add(position, bean);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsChannelBean item = list.get(position);
        // A recycled convertView is reused, so every visible state must be reset below; the del
        // icon and the cell's visibility are set on every path for that reason.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.news_channel_item, parent, false);
        }
        TextView textView = (TextView) convertView
                .findViewById(R.id.news_cancel_griditem_tv);
        ImageView del = (ImageView) convertView.findViewById(R.id.img_channel_item_close_id);
        if (type == 0)
        {
            // The selected check comes first, so a selected channel among the first three still
            // gets the highlight rather than the fixed look.
            if (position == (selectedposition))//选中的
            {

                textView.setBackgroundResource(R.drawable.bg_7_corner_primary_slide);
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else if (position == 0 || position == 1 || position == 2) {
                textView.setTextColor(Color.parseColor("#777777"));
                textView.setBackgroundResource(R.drawable.bg_7_corner_f1f1f1);
            } else {//未选中的
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setBackgroundResource(R.drawable.channel_item);
            }
        }

        if (isEdit) {
            if (type == 0) {
                if (position == 0 || position == 1 || position == 2) {//前3个不显示关闭图标
                    del.setVisibility(View.GONE);

                } else {
                    del.setVisibility(View.VISIBLE);
                }
            } else {// 显示加号
                del.setVisibility(View.VISIBLE);
                del.setImageResource(R.drawable.add_channel);
            }
        } else {
            del.setVisibility(View.GONE);
        }

        // For example, with eight channels and animFlag set, position 7 is hidden and positions 0
        // to 6 are shown.
        if (position == list.size() - 1 && animFlag)//动画时隐藏最后一个条目
        {
            convertView.setVisibility(View.INVISIBLE);
        } else convertView.setVisibility(View.VISIBLE);
        textView.setText(item.getCnname());
        // The tag carries the cell's position for code that reads it back from the TextView.
        textView.setTag(position);

        return convertView;
    }

    /**
     * 排序
     */
    public void reorderItems(int oldPosition, int newPosition) {
        // The item moves by adjacent swaps, shifting everything between by one: for [A,B,C,D] with
        // old 0 and new 2, swap(0,1) gives [B,A,C,D] and swap(1,2) gives [B,C,A,D]. No refresh
        // happens here, so the caller must call reset or notify afterwards.
        NewsChannelBean temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // After the swaps the moved item already sits at newPosition, so this set leaves the list
        // unchanged; when both positions are equal nothing moves.
        list.set(newPosition, temp);
    }

    /**
     * 设置隐藏的position
     */
    public void setHideItem(int mHidePosition) {
        // Stores the position and redraws the whole grid.
        this.mHidePosition = mHidePosition;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void reset() {
        // Redraws every cell from the current list and flags, for example after reorderItems or
        // setEdit.
        notifyDataSetChanged();
    }
}
