package com.belvaren.tongliaozx.module.wenjuan;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Answer a questionnaire. The list opens as PageCtrl.start2WenjuanActivity sends it; a
 * survey opens with its bean, is answered page by page and submitted; an unanswered question is
 * refused and an answered survey can't be opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** The view of the given id in the row at position of the list. */
    static View row(RecyclerView list, int position, int id) {
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void answerAllQuestionsAndSubmitOnce() {
        AppRun.loginSeedUser();
        WenjuanMainActivity main = AppRun.open(WenjuanMainActivity.class, new Intent(App.getInstance(), WenjuanMainActivity.class));
        RecyclerView list = main.findViewById(R.id.recycler_list_id);
        assertEquals(2, ((WenJuanListAdapter) list.getAdapter()).getData().size());
        assertEquals("通辽新闻客户端满意度调查", ((TextView) row(list, 0, R.id.dati_item_title)).getText().toString());
        assertEquals("未答题", ((TextView) row(list, 0, R.id.dati_item_time)).getText().toString());
        assertEquals("全民阅读习惯调查", ((TextView) row(list, 1, R.id.dati_item_title)).getText().toString());

        row(list, 0, R.id.dati_item_root).performClick();
        WenjuanDetailActivity detail = (WenjuanDetailActivity) AppRun.next(main);
        RecyclerView pages = detail.findViewById(R.id.question_recyc);
        assertEquals(4, pages.getAdapter().getItemCount());
        TextView next = detail.findViewById(R.id.next_question);

        // Walk to the last page without answering: submitting there is refused.
        for (int i = 0; i < 3; i++) {
            next.performClick();
            AppRun.settle(300);
        }
        assertEquals("提交", next.getText().toString());
        next.performClick();
        AppRun.settle(300);
        assertEquals("第1个问题未答", toast());

        // Back to the first question, answer each one on its page.
        detail.findViewById(R.id.before_question).performClick();
        AppRun.settle(300);
        detail.findViewById(R.id.before_question).performClick();
        AppRun.settle(300);
        RecyclerView options = (RecyclerView) row(pages, 1, R.id.question_list);
        row(options, 1, R.id.tv_content_id).performClick();
        AppRun.settle(200);
        assertTrue(((TextView) row(options, 1, R.id.tv_content_id)).getText().toString().startsWith("●"));
        next.performClick();
        AppRun.settle(300);
        options = (RecyclerView) row(pages, 2, R.id.question_list);
        row(options, 0, R.id.tv_content_id).performClick();
        row(options, 2, R.id.tv_content_id).performClick();
        AppRun.settle(200);
        next.performClick();
        AppRun.settle(300);
        ((EditText) row(pages, 3, R.id.input_edit)).setText("多发本地新闻");
        next.performClick();
        AppRun.settle();
        assertEquals("提交成功，感谢您的参与", toast());

        // Back on the list the survey shows as answered and no longer opens.
        detail.finish();
        main.onRefresh(null);
        AppRun.settle();
        assertEquals("已答题", ((TextView) row(list, 0, R.id.dati_item_time)).getText().toString());
        row(list, 0, R.id.dati_item_root).performClick();
        AppRun.settle(200);
        assertEquals("您已参与过此次问卷调查！", toast());
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}
