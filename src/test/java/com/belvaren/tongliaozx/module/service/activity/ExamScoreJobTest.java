/*
 * Types a number into ChengjiChaxun and taps commit. A number the server knows opens
 * ChengjiActivity, whose list shows the record's fields as label and value rows. An empty number
 * or an unknown number only shows a toast, and no activity is started.
 */
package com.belvaren.tongliaozx.module.service.activity;

import static com.belvaren.tongliaozx.testing.AppRun.shown;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
 * The exam score query. ChengjiChaxun (opened as PageCtrl.start2ChaxunChengjiActivity does)
 * asks the server for the number typed and opens ChengjiActivity with the record found.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamScoreJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /**
     * Clicking commit sends whatever text the field holds, including an empty string.
     */
    private static void query(Activity chaxun, String number) {
        ((TextView) chaxun.findViewById(R.id.et_num_id)).setText(number);
        AppRun.click(chaxun, R.id.tv_commit_id);
    }

    @Test
    public void aNumberFoundOpensItsScoresRowByRow() {
        Activity chaxun = AppRun.open(ChengjiChaxun.class, new Intent(App.getInstance(), ChengjiChaxun.class));
        query(chaxun, "20240002");
        Activity detail = AppRun.next(chaxun);
        assertTrue(detail instanceof ChengjiActivity);
        String shown = shown(detail);
        // The "1000米分数:" label is followed directly by "800米分数:", with no value between them,
        // while the 800 m score is 17.
        assertTrue(shown, shown.contains("[姓名:][李小红][性别:][女][学校名称:][通辽市第五中学][1000米分数:][800米分数:][17][跳绳分数:][20]"));
        RecyclerView rows = detail.findViewById(R.id.recycler_id);
        // The list only binds rows near the screen, so it scrolls to position 11 before reading
        // the total and the health grade.
        rows.scrollToPosition(11);
        AppRun.settle(100);
        shown = shown(detail);
        assertTrue(shown, shown.contains("[总得分:][88][运动与健康状况等级:][良好]"));
    }

    @Test
    public void anEmptyOrUnknownNumberOpensNothing() {
        Activity chaxun = AppRun.open(ChengjiChaxun.class, new Intent(App.getInstance(), ChengjiChaxun.class));
        query(chaxun, "");
        // An empty number is refused locally, before any server reply is needed.
        assertEquals("请输入考号(身份证号)", toast());
        query(chaxun, "20249999");
        assertEquals("请输入正确考号", toast());
        // A null here means neither query started any activity.
        assertNull(shadowOf(chaxun).getNextStartedActivity());
    }
}
