/*
 * Renders a list of service sections, each with a title and a nested grid of entries bound by
 * ServiceRVAdapter. A tap on an entry opens either the native score-query screen or a web page.
 * The outer adapter registers itself as the child-click listener of every nested adapter, so a
 * click from any section arrives in onItemChildClick together with that section's adapter and the
 * entry's position.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.MyDividerItemDecoration;
import com.belvaren.tongliaozx.model.service.ServiceBean;
import com.belvaren.tongliaozx.model.service.ServiceSecBean;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Reassigned on every convert call, so it only refers to the nested adapter of the most
     * recently bound row; the click handler uses the adapter argument it is given instead.
     */
    ServiceRVAdapter adapter;

    public ServiceAdapter(List<ServiceBean> data) {
        super(data);
        // Both types inflate the same layout and differ only in the column count and dividers
        // chosen in convert.
        addItemType(1, R.layout.item_service_1);
        addItemType(2, R.layout.item_service_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        adapter = new ServiceRVAdapter(item.getList());
        adapter.setOnItemChildClickListener(this);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview_item_life);
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title_life, item.getTitle());
                // Type 1 gets a two-column grid with no dividers.
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerview.setAdapter(adapter);
                break;
            case 2:
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerview.setAdapter(adapter);
                // The tag marks a RecyclerView that already carries its two dividers. Recycled row
                // views pass through convert again, so without this check every rebind would add
                // two more decorations; a third bind of one view would stack six.
                if (recyclerview.getTag(R.id.recyclerview_item_life) == null) {
                    recyclerview.addItemDecoration(new MyDividerItemDecoration(mContext, 1));
                    recyclerview.addItemDecoration(new MyDividerItemDecoration(mContext, 0));
                    recyclerview.setTag(R.id.recyclerview_item_life, Boolean.TRUE);
                }
                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because each nested adapter is built from a list of ServiceSecBean.
        ServiceSecBean item = (ServiceSecBean) adapter.getItem(position);
        LogUtils.e("体育成绩查询" + position + item.getType());
        // The target is chosen by title text: a title containing 体育 opens the score screen, and
        // any other title opens a web view with the entry's URL and title. mContext must be an
        // Activity, or the cast throws ClassCastException.
        if (item.getTitle().contains("体育")) {
            PageCtrl.start2ChaxunChengjiActivity((Activity) mContext);
        } else {
            item.getUrl();
            PageCtrl.start2WebviewActivity((Activity) mContext, item.getUrl(), item.getTitle());
        }


    }
}
