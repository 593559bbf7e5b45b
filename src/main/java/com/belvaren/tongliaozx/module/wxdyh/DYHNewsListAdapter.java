/*
 * Binds each group of subscription articles, which share one publish time, to one of two row
 * layouts. A type 1 row shows a single article card, and a type 2 row nests a vertical
 * RecyclerView of every article in the group. Tapping the card or a nested row opens that
 * article's url in WebviewActivity with an empty title. Nested rows report their taps back here,
 * because this adapter registers itself as each nested adapter's child-click listener.
 */
package com.belvaren.tongliaozx.module.wxdyh;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.wxdyh.DYHNewsListBean;
import com.belvaren.tongliaozx.model.wxdyh.DYHWXNewsBean;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class DYHNewsListAdapter extends BaseMultiItemQuickAdapter<DYHNewsListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public DYHNewsListAdapter(List<DYHNewsListBean> data) {
        super(data);
        // The numbers match the values getItemType returns for each group bean.
        addItemType(2, R.layout.layout_dyhwx_list_item);
        addItemType(1, R.layout.layout_dyhwx_list_item_justone);

    }

    @Override
    protected void convert(BaseViewHolder helper, final DYHNewsListBean item) {

        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                // With a null or empty article list the title, picture and click handler are reset;
                // the single-article card otherwise shows the first article.
                if (item.getNewslist() != null && item.getNewslist().size() != 0) {
                    // The listener is replaced on every bind because holders are recycled, and it
                    // reads the item captured in this call, so a reused row opens its current
                    // article.
                    helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtra("url", item.getNewslist().get(0).getUrl());
                            intent.putExtra("title", "");
                            mContext.startActivity(intent);
                        }
                    });
                    helper.setText(R.id.time, item.getPublish_time());
                    helper.setText(R.id.title, item.getNewslist().get(0).getTitle());
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getNewslist().get(0).getThumb(), helper.getView(R.id.pic), R.drawable.default_bg);
                } else {
                    // Clearing the listener stops a recycled row from opening the article of the
                    // group it showed before.
                    helper.getView(R.id.root).setOnClickListener(null);
                    helper.setText(R.id.time, item.getPublish_time());
                    helper.setText(R.id.title, "");
                    helper.setImageResource(R.id.pic, R.drawable.default_bg);
                }

                break;
            case 2:
                if (item.getNewslist() == null) {
                    // A group without a list returns early, so a recycled row keeps the time and
                    // nested list it was last bound with.
                    return;
                }
                // The first article gets type 1 and the rest get type 2, matching the first and
                // other layouts that the nested adapter registers. For example, a list of three
                // becomes 1, 2, 2, and each bind writes the same values again.
                for (int i = 0; i < item.getNewslist().size(); i++) {
                    if (i == 0) {
                        item.getNewslist().get(i).setType(1);
                    } else {
                        item.getNewslist().get(i).setType(2);
                    }
                }

                helper.setText(R.id.time, item.getPublish_time());

                // A new nested adapter and layout manager are built on every bind, from this
                // group's list.
                DYHNewsListItemAdapter itemAdapter = new DYHNewsListItemAdapter(item.getNewslist());
                itemAdapter.setOnItemChildClickListener(this);
                RecyclerView recyclerView = helper.getView(R.id.dyhwx_item_list);
                LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
                manager2.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager2);
                recyclerView.setAdapter(itemAdapter);
                break;
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the root view are handled, and position indexes the nested adapter's data,
        // whose items are DYHWXNewsBean.
        switch (view.getId()) {
            case R.id.root:
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", ((DYHWXNewsBean) adapter.getData().get(position)).getUrl());
                intent.putExtra("title", "");
                mContext.startActivity(intent);
                break;
        }
    }
}
