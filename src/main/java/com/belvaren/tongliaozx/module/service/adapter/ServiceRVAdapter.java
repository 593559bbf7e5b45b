/*
 * Binds the entries of one service section, using the item type to pick one of three layouts. Type
 * 1 shows only an icon, type 2 adds a title, and type 3 adds a title and content text. Each type
 * registers a click on R.id.item, which reaches the child-click listener that ServiceAdapter sets.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.service.ServiceSecBean;

import java.util.List;

public class ServiceRVAdapter extends BaseMultiItemQuickAdapter<ServiceSecBean, BaseViewHolder> {


    public ServiceRVAdapter(List<ServiceSecBean> data) {
        super(data);
        addItemType(1, R.layout.item_recycler_service_1);
        addItemType(2, R.layout.item_recycler_service_2);
        addItemType(3, R.layout.item_recycler_thing_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSecBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Glide loads the icon asynchronously from the entry's image URL into the row's
                // ImageView.
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                // Registering the child click forwards taps on the whole entry to
                // ServiceAdapter.onItemChildClick with this adapter and the entry's position.
                helper.addOnClickListener(R.id.item);
                break;
            case 2:
                helper.setText(R.id.tv_tile_item_life, item.getTitle());
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 3:
                helper.setText(R.id.tv_tile_item_life, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                Glide.with(mContext).load(item.getImageurl()).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
        }
    }

}
