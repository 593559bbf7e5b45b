package com.belvaren.tongliaozx.module.zhuantiyueyang;

import static com.belvaren.tongliaozx.testing.AppRun.await;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.activity.ImgActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.ZhuantiActivityNew;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older special-topic pages. ZhuantiActivity_Yueyang (extras nid and tid) shows the
 * topic's columns with their news, opens a column's full list (ZhuantiDetailActivity) and an
 * article, and collects the topic; ZhuantiActivityNew (extra newbean) shows a topic page, collects
 * it, and opens a picture the page hands over (ImgActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicJobTest {
    @Rule
    public final AppProcess server = new AppProcess(true);

    private static ZhuantiActivity_Yueyang openTopic() {
        Intent intent = new Intent(App.getInstance(), ZhuantiActivity_Yueyang.class);
        intent.putExtra("nid", "1009");
        intent.putExtra("tid", "1009");
        return AppRun.open(ZhuantiActivity_Yueyang.class, intent);
    }

    @Test
    public void aTopicShowsItsColumnsOpensOneAndIsCollected() {
        ZhuantiActivity_Yueyang topic = openTopic();
        RecyclerView columns = topic.findViewById(R.id.rv_id);
        await(() -> find(columns, "专题要闻：全市经济运行稳中向好") != null);
        assertTrue(find(columns, "奋进新时代 建设新通辽") != null);

        // The second column, further down, with its news; its "more" opens its whole list, and
        // an article of it.
        columns.scrollToPosition(2);
        await(() -> find(columns, "专题图说：新城区夜景") != null);
        View second = columns.getLayoutManager().findViewByPosition(2).findViewById(R.id.zhuanti_out_morerl);
        assertTrue(find(second, "图说") != null);
        second.performClick();
        Activity column = AppRun.next(topic);
        assertTrue(column instanceof ZhuantiDetailActivity);
        assertEquals("图说", ((TextView) column.findViewById(R.id.title_toolbar)).getText().toString());
        RecyclerView news = column.findViewById(R.id.ptrlistview_activity_collection);
        await(() -> news.getChildCount() > 0);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) news.getAdapter()).getData().size());
        news.getLayoutManager().findViewByPosition(0).findViewById(R.id.newsItem_root).performClick();
        Activity article = AppRun.next(column);
        assertTrue(article instanceof NewsDetailActivity);

        // Collecting needs a login; then it toggles.
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        AppRun.loginSeedUser();
        topic = openTopic();
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());
        topic.findViewById(R.id.ll_newdetail_collection).performClick();
        AppRun.settle();
        assertEquals("收藏取消", toast());
    }

    @Test
    public void aTopicPageIsCollectedAndOpensAPicture() {
        NewsBean bean = new NewsBean();
        bean.setNid("1009");
        bean.setTitle("奋进新时代 建设新通辽");
        bean.setNewsurl(server.url() + "/page/subjects/1009.html");
        Intent intent = new Intent(App.getInstance(), ZhuantiActivityNew.class);
        intent.putExtra("newbean", bean);
        ZhuantiActivityNew page = AppRun.open(ZhuantiActivityNew.class, intent);
        android.webkit.WebView web = page.findViewById(R.id.myztwebview);
        assertEquals(bean.getNewsurl(), web.getUrl());

        page.findViewById(R.id.img_collection).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AppRun.loginSeedUser();
        page.findViewById(R.id.img_collection).performClick();
        AppRun.settle();
        assertEquals("收藏成功", toast());

        // What the page's picture tap calls through the bridge it is given.
        String img = server.url() + "/files/img/subject1009.png";
        ((ZhuantiActivityNew) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(img);
        Activity picture = AppRun.next(page);
        assertTrue(picture instanceof ImgActivity);
        assertEquals(img, picture.getIntent().getStringExtra("imgurl"));
        picture.findViewById(R.id.touch_img_id).performClick();
        assertTrue(picture.isFinishing());
    }
}
