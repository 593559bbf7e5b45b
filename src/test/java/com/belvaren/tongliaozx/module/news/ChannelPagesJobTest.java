/*
 * Covers the news tab's channel editing, the channel pages that are not plain feeds, and the TV,
 * radio and newspaper bottom tabs. Each test opens MainActivity through MainStartJobTest.openMain
 * and reuses NewsFeedJobTest's helpers: pager, channel, currentPage and until. Editing drives the
 * two channel grids by hand with touch events, long clicks and item clicks, and then reopens the
 * app to check that the saved order comes back. The other tests switch to a channel or tab, wait
 * for seeded text, and then click through and check what opens or what a web view loaded.
 */
package com.belvaren.tongliaozx.module.news;

import static com.belvaren.tongliaozx.module.MainStartJobTest.findText;
import static com.belvaren.tongliaozx.module.news.NewsFeedJobTest.channel;
import static com.belvaren.tongliaozx.module.news.NewsFeedJobTest.currentPage;
import static com.belvaren.tongliaozx.module.news.NewsFeedJobTest.pager;
import static com.belvaren.tongliaozx.module.news.NewsFeedJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.MainStartJobTest;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivity;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.RadioFragment;
import com.belvaren.tongliaozx.module.news.fragment.TelevisionFragment;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.tencent.smtt.sdk.WebView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing the channels, the channel pages that are not plain feeds
 * (government, sub-columns, leaders, web page) and the TV, radio and e-newspaper tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * setUp sets the stored flags before each test, so every MainActivity opens with the agreement
     * accepted, not as a first run, and with news push on.
     */
    @Before
    public void setUp() {
        SPUtil.getInstance().setHasAgreed(true);
        SPUtil.getInstance().setIsFirst(false);
        SPUtil.getInstance().setNewsPush(true);
    }

    private static List<String> channelNames(MainActivity main) {
        // channelNames gives the pager's page titles in page order.
        ViewPager pager = pager(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            names.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return names;
    }

    /** The grid cell that shows the channel's name. */
    private static View cell(GridView grid, String name) {
        // The helper fails with an exception if no view in the grid shows the name.
        View v = findText(grid, name);
        // The loop climbs to the grid's direct child, the cell that positions and clicks refer to.
        while (v.getParent() != grid) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tap(GridView grid, String name) {
        View cell = cell(grid, name);
        // The item id is passed as 0. The settle after the click lets the grid redraw.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        AppRun.settle(200);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is a single pointer with event time equal to down time and no meta state. It
        // is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses a channel long enough to pick it up and drops it on another. */
    private static void drag(GridView grid, String name, String onto) {
        View from = cell(grid, name);
        View to = cell(grid, onto);
        // Cell coordinates are relative to the grid, which is their parent, so the centre of a
        // cell is its x or y plus half its width or height in the grid's own frame.
        touch(grid, MotionEvent.ACTION_DOWN, from.getX() + from.getWidth() / 2f, from.getY() + from.getHeight() / 2f);
        // The long-click listener is called directly instead of waiting for the long-press
        // timeout, so the grid is in drag mode before the move arrives.
        grid.getOnItemLongClickListener().onItemLongClick(grid, from, grid.getPositionForView(from), 0);
        touch(grid, MotionEvent.ACTION_MOVE, to.getX() + to.getWidth() / 2f, to.getY() + to.getHeight() / 2f);
        touch(grid, MotionEvent.ACTION_UP, to.getX() + to.getWidth() / 2f, to.getY() + to.getHeight() / 2f);
        AppRun.settle(200);
    }

    @Test
    public void editedChannelsShowInTheirNewOrderAndStaySoOnTheNextStart() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        // This is the seeded channel order before any edit.
        assertEquals("[推荐, 通辽圈, 视频, 本地, 政务, 订阅, 领导, 专题, 读报, 文旅]", channelNames(main).toString());
        // The news_button opens the edit panel with the user's channels in choise_sv and the
        // others in nochoise_sv_1.
        main.findViewById(R.id.news_button).performClick();
        AppRun.settle();
        GridView mine = main.findViewById(R.id.choise_sv);
        GridView others = main.findViewById(R.id.nochoise_sv_1);

        // Dragging 本地 (index 3) onto 订阅 (index 5) removes it and puts it in 订阅's old place. The
        // order becomes 推荐, 通辽圈, 视频, 政务, 订阅, 本地, 领导, ….
        drag(mine, "本地", "订阅");
        // In edit mode a tap moves a channel out, but not one of the first three.
        tap(mine, "领导");
        // 推荐 is one of the first three, so the tap leaves it in the user's grid. 领导 moves to the
        // other grid.
        tap(mine, "推荐");
        assertNotNull(findText(others, "领导"));
        assertNull(findText(others, "推荐"));

        main.findViewById(R.id.img_my_close_id).performClick();
        AppRun.settle();
        List<String> edited = channelNames(main);
        // The expected list is the drag result with 领导 removed, nine channels in all.
        assertEquals("[推荐, 通辽圈, 视频, 政务, 订阅, 本地, 专题, 读报, 文旅]", edited.toString());

        // A second openMain builds a new MainActivity, which must read back the saved order.
        MainActivity next = MainStartJobTest.openMain();
        assertEquals(edited, channelNames(next));
    }

    @Test
    public void theGovernmentChannelOpensAColumnsNews() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        channel(main, "政务");
        View page = currentPage(main);
        // The page loads its columns asynchronously, so the test waits for one column name before
        // it looks up another.
        until(() -> findText(page, "部门动态") != null);
        View column = findText(page, "政务公开");
        // The climb goes up to the item_root container that takes the column click. If no such
        // ancestor exists, the loop ends in an exception.
        while (column.getId() != R.id.item_root) {
            column = (View) column.getParent();
        }
        column.performClick();
        AppRun.settle();
        // The root of the column name's view is searched, so the wait covers wherever the column's
        // news list sits.
        View columnPage = main.findViewById(R.id.zhengwu_item_name).getRootView();
        until(() -> findText(columnPage, "市政府常务会议研究部署近期重点工作") != null);
        assertEquals("政务公开", ((android.widget.TextView) main.findViewById(R.id.zhengwu_item_name)).getText().toString());
    }

    @Test
    public void theLocalChannelShowsItsSubColumnsNews() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        channel(main, "本地");
        View page = currentPage(main);
        until(() -> findText(page, "科尔沁区新建三处口袋公园") != null);
        List<View> columns = new ArrayList<>();
        // The indicator's title views are gathered by type. The 本地 channel must show exactly two
        // sub-columns.
        collect(page.findViewById(R.id.myindicator), ClipPagerTitleView.class, columns);
        assertEquals(2, columns.size());
        // A click on the second title turns the inner pager to page 1.
        columns.get(1).performClick();
        AppRun.settle();
        ViewPager pages = page.findViewById(R.id.mypager);
        assertEquals(1, pages.getCurrentItem());
        // The second page's view comes from the adapter's item 1, and the test waits for that
        // sub-column's own news in it.
        View kailu = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        until(() -> findText(kailu, "开鲁县红干椒喜获丰收") != null);
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // The collect helper searches depth first, checking each view before its children, so the
        // root itself counts and matches come back in on-screen tree order.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void theLeadersChannelShowsLeadersAndThenGovernmentNews() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        channel(main, "领导");
        View page = currentPage(main);
        until(() -> findText(page, "张市长调研重点项目建设") != null);
        // The news switch turns the page from the leaders list to government news, and the switch
        // must be selected afterwards.
        page.findViewById(R.id.leaderandnews_news_tv).performClick();
        AppRun.settle();
        assertTrue(page.findViewById(R.id.leaderandnews_news_tv).isSelected());
        until(() -> findText(page, "市政府常务会议研究民生实事") != null);
    }

    @Test
    public void theWebChannelAndTheNewspaperTabShowTheirPages() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        channel(main, "读报");
        WebView web = currentPage(main).findViewById(R.id.webview_id);
        // The 读报 channel is a web page at the server base plus a fixed path.
        assertEquals(server.url() + "/files/app/html/epaper.html", web.getUrl());

        main.findViewById(R.id.bottom_newspaper_ll).performClick();
        AppRun.settle();
        WebView paper = tab(main, NewsHtmlFragment.class).findViewById(R.id.webview_id);
        // The newspaper bottom tab loads a fixed address that does not come from the server base.
        assertEquals("http://epaper.newspaper.example", paper.getUrl());
    }

    @Test
    public void theTvAndRadioTabsListProgrammesAndAMembersProgrammeAsksAGuestToLogIn() throws Exception {
        MainActivity main = MainStartJobTest.openMain();
        main.findViewById(R.id.bottom_television_ll).performClick();
        AppRun.settle();
        View tv = tab(main, TelevisionFragment.class);
        until(() -> findText(tv, "通辽城市服务频道") != null);
        // The TV row for 通辽新闻综合频道 starts NewsHtmlActivity with nid 1931.
        tapRow(findText(tv, "通辽新闻综合频道"));
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsHtmlActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1931", live.getStringExtra("nid"));

        main.findViewById(R.id.bottom_radio_ll).performClick();
        AppRun.settle();
        View radio = tab(main, RadioFragment.class);
        until(() -> findText(radio, "通辽交通音乐广播") != null);
        // As a guest, a tap on 通辽交通音乐广播 starts login, while 通辽新闻广播 starts its page with nid 1933.
        tapRow(findText(radio, "通辽交通音乐广播"));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(findText(radio, "通辽新闻广播"));
        assertEquals("1933", shadowOf(main).getNextStartedActivity().getStringExtra("nid"));
    }

    /** The view of the bottom tab's page of this class. */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // The tab helper returns the view of the first fragment of that class in MainActivity's
        // fragment manager. It throws if that tab's fragment has not been added.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the list row that holds the view. */
    private static void tapRow(View inside) {
        View v = inside;
        // The loop climbs to the RecyclerView's direct child, the row that holds the click
        // listener.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.settle(200);
    }
}
