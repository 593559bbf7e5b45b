package com.belvaren.tongliaozx.app;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * What a paged list with pull-to-refresh does with a reply. A first page ends the refresh. Code
 * 200 shows the page (the first replaces the list, later ones are added; a short page ends the
 * load-more); 209 means there is no more (on the first page the list empties); any other code or
 * an error fails the load-more.
 */
public final class PagedListReply {

    private PagedListReply() {
    }

    public static <T> void show(SmartRefreshLayout refresh, BaseQuickAdapter<T, ?> adapter, boolean firstPage,
                                BaseEntity<List<T>> entity, int pageSize) {
        if (firstPage && refresh != null) {
            refresh.finishRefresh();
        }
        if ("200".equals(entity.code) && entity.data != null) {
            if (firstPage) {
                adapter.setNewData(entity.data);
            } else {
                adapter.addData(entity.data);
                adapter.loadMoreComplete();
            }
            if (entity.data.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else if ("209".equals(entity.code)) {
            if (firstPage) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreFail();
        }
    }

    public static void fail(SmartRefreshLayout refresh, BaseQuickAdapter<?, ?> adapter, boolean firstPage,
                            Throwable throwable) {
        if (firstPage && refresh != null) {
            refresh.finishRefresh();
        }
        LogUtils.i("异常-->" + throwable.toString());
        adapter.loadMoreFail();
    }
}
