/*
 * Tests the home channel's feed in the news tab and provides package-level helpers that
 * ChannelPagesJobTest also uses. The helpers find the news pager, the current channel page and its
 * feed list, poll a condition with settles, scroll an adapter position into view, and map a title
 * or item type to an adapter position, counting a banner header when one leads the list. The tests
 * wait for seeded titles, then scroll, pull or tap, and check the adapter's data size, the rows'
 * texts, toasts and started intents.
 */
package com.belvaren.tongliaozx.module.news;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.MediaNewsBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.MainStartJobTest;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.adapter.HScrollNewsItemAdapter;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A channel's feed in the news tab (refresh, load more), the home channel's
 * blocks, and "not interested" on a feed item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Before
    public void setUp() {
        SPUtil.getInstance().setHasAgreed(true);
        SPUtil.getInstance().setIsFirst(false);
        SPUtil.getInstance().setNewsPush(true);
    }

    /** The news tab's pager. */
    static ViewPager pager(MainActivity main) {
        // The test finds the news tab's pager by id and the page view by the pager's current item.
        return main.findViewById(R.id.news_pager);
    }

    /** Taps the channel's name in the news tab's channel bar. */
    static void channel(MainActivity main, String name) {
        View tabs = main.findViewById(R.id.tabs);
        // The helper fails with an exception if the channel bar shows no such name. The settle
        // lets the pager switch pages.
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
        // The page view comes from the adapter's item at the pager's current index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Lets time pass until the condition holds (at most a few seconds). */
    static void until(BooleanSupplier condition) {
        // The loop runs at most 40 × 200 ms, 8 s. The final assertion makes a timeout fail the
        // test.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            AppRun.settle(200);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Up to 20 tries, each scrolling and settling 200 ms. If the row still is not bound, the
        // line after the loop throws.
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            AppRun.settle(200);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(NewsItemListViewAdapterNew adapter) {
        List<String> out = new ArrayList<>();
        for (NewsBean bean : adapter.getData()) {
            // Rows with no title are left out, so the list holds only titled items.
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
        // first is the size of the first page of data, the base for the load-more and refresh
        // checks.
        int first = adapter.getData().size();
        View headline = row(list, positionOf(adapter, "今日推荐：科尔沁博物馆新展开幕"));
        assertEquals("今日推荐：科尔沁博物馆新展开幕", ((TextView) headline.findViewById(R.id.newsitem_title)).getText().toString());
        List<String> before = titles(adapter);
        assertTrue(before.contains("通辽市召开全市重点项目推进会"));

        // Scrolled to its end, the feed asks for the next page, then says there is no more.
        row(list, adapter.getItemCount() - 1);
        AppRun.settle();
        // The second page adds exactly two items.
        assertEquals(first + 2, adapter.getData().size());
        List<String> added = titles(adapter);
        // Removing the earlier titles leaves only the two new ones.
        added.removeAll(before);
        assertEquals(2, added.size());
        row(list, adapter.getItemCount() - 1);
        AppRun.settle();
        // A second trip to the end gets no data. The last row is then a TextView reading
        // "没有更多数据了", and the data size stays at first + 2.
        TextView end = (TextView) row(list, adapter.getItemCount() - 1);
        assertEquals("没有更多数据了", end.getText().toString());
        assertEquals(first + 2, adapter.getData().size());

        // A pull at the top reloads the first page.
        row(list, 0);
        AppRun.pull(main.findViewById(R.id.swipe_news_id));
        // The pull's 3000 ms settle lets the refresh finish. After it, the data is back to the
        // first page's size and the loaded items are gone.
        AppRun.settle(3000);
        assertEquals(first, adapter.getData().size());
        assertFalse(titles(adapter).contains(added.get(0)));
    }
    /** Adapter position of the first item of this view type. */
    static int positionOfType(NewsItemListViewAdapterNew adapter, int type) {
        List<NewsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == type) {
                // This uses the same header offset as positionOf.
                return i + (adapter.getItemViewType(0) == Integer.MIN_VALUE + 1 ? 1 : 0);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** The home feed, loaded. */
    static NewsItemListViewAdapterNew homeFeed(MainActivity main) {
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) feed(main).getAdapter();
        // The test waits for the header as well as the headline, so positions from positionOf and
        // positionOfType already include the header's extra row.
        until(() -> titles(adapter).contains("今日推荐：科尔沁博物馆新展开幕") && adapter.getItemViewType(0) == Integer.MIN_VALUE + 1);
        return adapter;
    }

    @Test
    public void theHomeHeaderShowsFlashNewsTopTitlesAndItsPictureAndOpensAFlashItem() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        homeFeed(main);
        // The header is adapter position 0. The settle lets its banner and top-news views bind.
        View header = row(feed(main), 0);
        AppRun.settle();
        TextView flash = MainStartJobTest.findText(header.findViewById(R.id.xbanner), "通辽市召开全市重点项目推进会");
        assertNotNull(flash);
        View top = header.findViewById(R.id.top_news_first_ll);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("快讯：通辽至沈阳高速今起恢复通行", ((TextView) top.findViewById(R.id.news_item_top_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_top_pic).getVisibility());

        ((View) flash.getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("nid"));
    }

    @Test
    public void theHomeBlocksOpenServicesTopicsAndTheCivilisationBannerOnlyForAUser() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        NewsItemListViewAdapterNew adapter = homeFeed(main);
        RecyclerView list = feed(main);

        // Rows are found by item types 113, 114, 115 and 111 in the feed data. Each is scrolled
        // into view and settled before it is searched.
        View menu = row(list, positionOfType(adapter, 113));
        AppRun.settle();
        ((View) MainStartJobTest.findText(menu, "社保查询").getParent()).performClick();
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("社保查询", service.getStringExtra("title"));

        View topics = row(list, positionOfType(adapter, 114));
        AppRun.settle();
        assertNotNull(MainStartJobTest.findText(topics, "专题：奋进新时代 建设新通辽"));
        View hot = row(list, positionOfType(adapter, 115));
        AppRun.settle();
        assertNotNull(MainStartJobTest.findText(hot, "热点：通辽机场新增多条航线"));

        // A guest who taps the civilisation banner is sent to log in.
        View civilisation = row(list, positionOfType(adapter, 111));
        AppRun.settle();
        // The banner's first child holds the pages, and the first page is the one tapped.
        ViewGroup pages = (ViewGroup) ((ViewGroup) civilisation.findViewById(R.id.mybanner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        AppRun.settle(200);
        // A guest sees the "请先登录" toast and the login screen starts.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // "More" on the topics row turns the news tab to the topics channel.
        row(list, positionOfType(adapter, 114)).findViewById(R.id.view_more_dyh).performClick();
        AppRun.settle();
        assertEquals("专题", pager(main).getAdapter().getPageTitle(pager(main).getCurrentItem()).toString());
    }

    @Test
    public void anItemMarkedNotInterestedLeavesTheFeedForGood() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        NewsItemListViewAdapterNew adapter = homeFeed(main);
        RecyclerView list = feed(main);
        String title = "市医保局发布异地就医备案新规定";
        // The feed keeps this control hidden (NewsItemListViewAdapterNew), so no user can reach
        // it; its click is registered, and this is the path it takes.
        row(list, positionOf(adapter, title)).findViewById(R.id.lose_interest_id).performClick();
        AppRun.settle();
        View popup = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        GridView reasons = popup.findViewById(R.id.gv_dislikelist_id);
        // The popup offers five reasons.
        assertEquals(5, reasons.getAdapter().getCount());
        // Committing with no reason picked only shows "请选择理由", and the item stays in the feed.
        popup.findViewById(R.id.btn_commit).performClick();
        AppRun.settle(200);
        assertEquals("请选择理由", toast());
        assertTrue(titles(adapter).contains(title));

        // Picking reason 1 and then committing removes the item from the adapter's data.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        popup.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertFalse(titles(adapter).contains(title));

        row(list, 0);
        // After a pull, the seeded headline returns but the removed item does not.
        AppRun.pull(main.findViewById(R.id.swipe_news_id));
        AppRun.settle(3000);
        assertTrue(titles(adapter).contains("今日推荐：科尔沁博物馆新展开幕"));
        assertFalse(titles(adapter).contains(title));
    }

    /** A media account's news in the horizontal strip shows each item's title in its row. */
    @Test
    public void aMediaNewsRowShowsItsTitle() {
        // Gson's parse accepts the unquoted keys and single-quoted values of this literal.
        MediaNewsBean item = new Gson().fromJson("{nid:'1001',title:'通辽市召开全市重点项目推进会'}", MediaNewsBean.class);
        HScrollNewsItemAdapter adapter = new HScrollNewsItemAdapter(new ArrayList<>(Collections.singletonList(item)), true);
        // The list serves only as the parent view for the holder. The row is created and bound by
        // hand, without a layout pass.
        RecyclerView list = new RecyclerView(App.getInstance());
        list.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // The bound row's title view must show the item's title.
        assertEquals(item.getTitle(), ((TextView) row.getView(R.id.item_news_scroll_title)).getText().toString());
    }
}
