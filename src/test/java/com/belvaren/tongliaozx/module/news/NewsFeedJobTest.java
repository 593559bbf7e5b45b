package com.belvaren.tongliaozx.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.MainStartJobTest;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Jobs 6, 7 and 9: a channel's feed in the news tab (refresh, load more), the home channel's
 * blocks, and "not interested" on a feed item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setHasAgreed(true);
        SPUtil.getInstance().setIsFirst(false);
        SPUtil.getInstance().setNewsPush(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The news tab's pager. */
    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.news_pager);
    }

    /** Taps the channel's name in the news tab's channel bar. */
    static void channel(MainActivity main, String name) {
        View tabs = main.findViewById(R.id.tabs);
        MainStartJobTest.findText(tabs, name).performClick();
        AppRun.settle();
    }

    /** The feed list of the page the news tab shows. */
    static RecyclerView feed(MainActivity main) {
        return currentPage(main).findViewById(R.id.recycler_newslist_id);
    }

    /** The view of the channel page that the news tab shows. */
    static View currentPage(MainActivity main) {
        ViewPager pager = pager(main);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Lets time pass until the condition holds (at most a few seconds). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            AppRun.settle(200);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(NewsItemListViewAdapterNew adapter) {
        List<String> out = new ArrayList<>();
        for (NewsBean bean : adapter.getData()) {
            if (bean.getTitle() != null) {
                out.add(bean.getTitle());
            }
        }
        return out;
    }

    /** Adapter position of the first item with this title. */
    static int positionOf(NewsItemListViewAdapterNew adapter, String title) {
        List<NewsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(data.get(i).getTitle())) {
                // The banner header, when there is one, comes first.
                return i + (adapter.getItemViewType(0) == Integer.MIN_VALUE + 1 ? 1 : 0);
            }
        }
        throw new AssertionError("not in the feed: " + title);
    }

    @Test
    public void theHomeFeedShowsTheSeedsNewsLoadsMoreAtItsEndAndRefreshes() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        RecyclerView list = feed(main);
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) list.getAdapter();
        until(() -> titles(adapter).contains("今日推荐：科尔沁博物馆新展开幕"));
        int first = adapter.getData().size();
        View headline = row(list, positionOf(adapter, "今日推荐：科尔沁博物馆新展开幕"));
        assertEquals("今日推荐：科尔沁博物馆新展开幕", ((TextView) headline.findViewById(R.id.newsitem_title)).getText().toString());
        List<String> before = titles(adapter);
        assertTrue(before.contains("通辽市召开全市重点项目推进会"));

        // Scrolled to its end, the feed asks for the next page, then says there is no more.
        row(list, adapter.getItemCount() - 1);
        AppRun.settle();
        assertEquals(first + 2, adapter.getData().size());
        List<String> added = titles(adapter);
        added.removeAll(before);
        assertEquals(2, added.size());
        row(list, adapter.getItemCount() - 1);
        AppRun.settle();
        TextView end = (TextView) row(list, adapter.getItemCount() - 1);
        assertEquals("没有更多数据了", end.getText().toString());
        assertEquals(first + 2, adapter.getData().size());

        // A pull at the top reloads the first page.
        row(list, 0);
        ((SmartRefreshLayout) main.findViewById(R.id.swipe_news_id)).autoRefresh();
        AppRun.settle(3000);
        assertEquals(first, adapter.getData().size());
        assertFalse(titles(adapter).contains(added.get(0)));
    }
}
