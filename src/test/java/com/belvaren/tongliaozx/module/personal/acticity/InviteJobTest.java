/*
 * A Robolectric test of the invite screens: it logs in the seed user, goes from the mine tab to
 * MyShareActivity, and checks that user's invite code, invited-friend count and friend list.
 * submitCode types a code and submits it, which checks the refusals for an empty, unknown and own
 * code, then a valid code whose inviter name appears. The ranking screen is then read as a flat
 * list of visible texts, where positions relative to each name give its count and rank.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.texts;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.invite.InviteRankActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    private static void submitCode(Activity share, String code) {
        ((EditText) share.findViewById(R.id.inputcodeet)).setText(code);
        AppRun.click(share, R.id.inputsubmit);
    }

    /** My invite code and invited friends, entering someone's code (wrong ones refused), the ranking. */
    @Test
    public void inviteFriendsAndRanking() {
        AppRun.loginSeedUser();
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.invite_usercenter_main);
        Activity share = AppRun.next(main);
        assertTrue(share instanceof MyShareActivity);
        assertEquals("TL0001", text(share, R.id.mycode));
        assertEquals("我共邀请了1位好友", text(share, R.id.downloadcount));
        assertTrue(texts(share.getWindow().getDecorView()).contains("草原小记者"));

        // Opens the code-entry part of the screen before any code is submitted.
        AppRun.click(share, R.id.inputcoderl);
        submitCode(share, "");
        assertEquals("请输入邀请码再试", toast());
        submitCode(share, "TL0099");
        assertEquals("邀请码不存在", toast());
        submitCode(share, "TL0001");
        assertEquals("不能填写自己的邀请码", toast());
        // After a code is accepted, the input is hidden and the inviter's row shows that user's
        // name.
        submitCode(share, "TL0003");
        assertEquals("提交成功", toast());
        assertEquals(View.VISIBLE, share.findViewById(R.id.invited_rl).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.inputcodeet).getVisibility());
        assertEquals("志愿者小王", text(share, R.id.invited_name));

        AppRun.click(share, R.id.inviterl);
        AppRun.click(share, R.id.gopaihang);
        Activity rank = AppRun.next(share);
        assertTrue(rank instanceof InviteRankActivity);
        List<String> shown = texts(rank.getWindow().getDecorView());
        // Both names must appear after position 0, since each is checked against the text just
        // before it.
        int inviter1 = shown.indexOf("通辽市民");
        int inviter3 = shown.indexOf("志愿者小王");
        assertTrue(shown.toString(), inviter1 > 0 && inviter3 > 0);
        // In the flattened texts each name is followed by its invite count and preceded by its
        // rank. For example, with the names at 5 and 9, positions 6 and 10 hold "1", and positions
        // 4 and 8 hold "1" and "2".
        assertEquals("1", shown.get(inviter1 + 1));
        assertEquals("1", shown.get(inviter3 + 1));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(shown.get(Math.min(inviter1, inviter3) - 1),
                shown.get(Math.max(inviter1, inviter3) - 1)));
    }
}
