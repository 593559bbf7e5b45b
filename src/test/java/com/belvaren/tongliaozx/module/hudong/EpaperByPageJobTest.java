/*
 * Walks the by-page e-newspaper screens under Robolectric. Each web view's loaded address is read
 * through AppRun.loadedIn, and the szbListner bridge objects are called directly with the JSON a
 * page would send. The first test goes from the paper list through a paper to an article. It then
 * changes the article's text size with the font dialog, which loads a size call into the page and
 * stores the size in SPUtil. The second test checks the start pages of NewsPagerActivity and
 * NewspagerFragment2, opens an article through NewsPagerActivity's bridge, and switches between
 * the two papers of NewsPaperActivityNew.
 */
package com.belvaren.tongliaozx.module.hudong;

import static com.belvaren.tongliaozx.testing.AppRun.loadedIn;
import static com.belvaren.tongliaozx.testing.AppRun.row;
import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.custorm.ChangeTextFontSizeDialog;
import com.belvaren.tongliaozx.module.hudong.activity.NewspagerActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsPagerActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsSzbDetailActivity;
import com.belvaren.tongliaozx.module.news.fragment.NewspagerFragment2;
import com.belvaren.tongliaozx.module.newspaper.NewsPaperActivityNew;
import com.belvaren.tongliaozx.module.xianrongmei.XRMFragment;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.testing.FragmentHost;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The e-newspaper read by page. The paper list (NewspagerFragment, which no screen of the
 * app shows, so it runs in {@link FragmentHost}) opens a paper in NewspagerActivity, whose page hands an
 * article to NewsSzbDetailActivity through its szbListner bridge; NewsPagerActivity does the same
 * for its own paper. NewsPaperActivityNew is opened by XRMFragment's newspaper icon.
 */
@RunWith(RobolectricTestRunner.class)
public class EpaperByPageJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void aPaperOpensByPageAndAnArticleOpensWithTheChosenTextSize() throws Exception {
        // The returned activity is the host the fragment is attached to, so the fragment's views
        // are found through it.
        Activity host = FragmentHost.open(NewspagerFragment.class);
        String shown = shown(host);
        // The list of shown texts is the assertion message, so a failure lists every text on
        // screen.
        assertTrue(shown, shown.contains("[通辽日报]") && shown.contains("[通辽晚报]"));
        host.findViewById(R.id.refresh_id).performClick();
        AppRun.settle();
        // The refresh button reloads the list and reports success with a toast.
        assertEquals("刷新成功", toast());

        // AppRun.row finds the entry showing the paper's name and returns its container with the
        // given id, which takes the tap.
        row(host.getWindow().getDecorView(), "通辽晚报", R.id.ll_newspager_id).performClick();
        Activity paper = AppRun.next(host);
        assertTrue(paper instanceof NewspagerActivity);
        assertEquals(server.url() + "/files/app/html/epaper.html", loadedIn(paper.findViewById(R.id.webview_news_szb)));

        // the page hands the article the reader taps to the app
        Object bridge = shadowOf((WebView) paper.findViewById(R.id.webview_news_szb)).getJavascriptInterface("szbListner");
        String article = server.url() + "/files/app/html/News/991001.html";
        ((NewspagerActivity) bridge).getInfo("{\"title\":\"第一版 要闻\",\"url\":\"" + article + "\"}");
        Activity detail = AppRun.next(paper);
        assertTrue(detail instanceof NewsSzbDetailActivity);
        assertEquals(article, loadedIn(detail.findViewById(R.id.szb_wv)));

        AppRun.click(detail, R.id.newpaper_top_textfont);
        ChangeTextFontSizeDialog dialog = (ChangeTextFontSizeDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.textfont_seekbar);
        // Setting the progress to 78 leads to text size 20, as the two assertions below check.
        bar.setProgress(78);
        // setProgress alone does not end a drag, so onStopTrackingTouch is called directly to
        // apply the choice.
        dialog.onStopTrackingTouch(bar);
        AppRun.settle(300);
        // The size is applied by loading a javascript: address that calls the page's size function
        // with 20.
        assertEquals("javascript:size(20)", loadedIn(detail.findViewById(R.id.szb_wv)));
        assertEquals(20, SPUtil.getInstance().getNewsPaperTextSize());
    }

    @Test
    public void theOtherPaperScreensOpenTheirPages() {
        Activity pager = AppRun.open(NewsPagerActivity.class, new Intent(App.getInstance(), NewsPagerActivity.class));
        String first = loadedIn(pager.findViewById(R.id.webview_news_szb));
        // The start page is fetched over https, and its address is the assertion message.
        assertTrue(first, first.startsWith("https://") && first.endsWith("/GJSB_SZB/2016-12/08/7875.html"));
        // the pages that reach the szbListner bridge come over https, as does the paper fragment's
        String fragmentPage = loadedIn(FragmentHost.open(NewspagerFragment2.class).findViewById(R.id.webview_news_szb));
        assertTrue(fragmentPage, fragmentPage.startsWith("https://"));
        Object bridge = shadowOf((WebView) pager.findViewById(R.id.webview_news_szb)).getJavascriptInterface("szbListner");
        ((NewsPagerActivity) bridge).getInfo("{\"title\":\"第二版\",\"url\":\"" + server.url() + "/files/app/html/epaper.html\"}");
        // getInfo starts the detail through the pager activity, so the intent is read from the
        // pager's shadow rather than opened.
        Intent detail = shadowOf(pager).getNextStartedActivity();
        assertEquals(NewsSzbDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title from the bridge's JSON arrives in the SZB_TITLE extra.
        assertEquals("第二版", detail.getStringExtra(NewsSzbDetailActivity.SZB_TITLE));

        // the county media page's newspaper icon opens the two-paper screen
        Activity county = FragmentHost.open(XRMFragment.class);
        county.findViewById(R.id.main_newspaper_iv).performClick();
        Activity papers = AppRun.next(county);
        assertTrue(papers instanceof NewsPaperActivityNew);
        ViewPager vp = papers.findViewById(R.id.wenda_pager);
        // The first child of the ViewPager holds the first paper's layout page.
        assertEquals("http://paper.example/szb/pad/layout/", loadedIn(vp.getChildAt(0)));
        AppRun.click(papers, R.id.wenda_my_root);
        // Tapping the second tab moves the pager to item 1, marks that tab selected and clears the
        // first.
        assertEquals(1, vp.getCurrentItem());
        assertTrue(papers.findViewById(R.id.wenda_my_root).isSelected());
        assertTrue(!papers.findViewById(R.id.wenda_root).isSelected());
        // A ViewPager's child order need not follow its item order, so every child is checked for
        // the second paper's page.
        boolean wanbao = false;
        for (int i = 0; i < vp.getChildCount(); i++) wanbao |= "http://paper.example/szb/wbpad/layout/".equals(loadedIn(vp.getChildAt(i)));
        assertTrue(wanbao);
    }
}
