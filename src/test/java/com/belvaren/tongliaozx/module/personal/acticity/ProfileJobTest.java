package com.belvaren.tongliaozx.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.UserBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        SPUtil.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the name or sign dialog the screen opened and confirms. */
    private static void confirm(String typed, int editId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(typed);
        dialog.findViewById(R.id.changename_confirm).performClick();
        AppRun.settle(500);
    }

    /** Picks an item of the list dialog the screen opened. */
    private static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        AppRun.settle(200);
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(200);
    }

    /** Job 54: edit name, sign, sex, birthday and region, save; the server and the mine tab then hold them. */
    @Test
    public void editProfile() {
        AppRun.loginSeedUser();
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.user_center_detail);
        Activity set = AppRun.next(main);
        assertTrue(set instanceof AccountSetActivity);
        assertEquals("通辽市民", text(set, R.id.tv_nickname_account_activity));
        assertEquals("男", text(set, R.id.tv_sex_account_activity));

        AppRun.click(set, R.id.nickname_activity_account_set);
        confirm("", R.id.changname_edit);
        assertEquals("请输入昵称", MineTab.toast());
        confirm("草原牧民", R.id.changname_edit);
        assertEquals("草原牧民", text(set, R.id.tv_nickname_account_activity));

        AppRun.click(set, R.id.introduce_activity_account_set);
        confirm("家在科尔沁", R.id.changint_edit);
        assertEquals("家在科尔沁", SPUtil.getInstance().getUser().getDesc());

        AppRun.click(set, R.id.sex_activity_account_set);
        chooseItem(1);
        assertEquals("女", text(set, R.id.tv_sex_account_activity));

        AppRun.click(set, R.id.brith_activity_account_set);
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("请选择正确的日期", MineTab.toast());
        AppRun.click(set, R.id.brith_activity_account_set);
        pickDate(1992, 2, 8);
        assertEquals("1992-3-8", text(set, R.id.tv_brith_account_activity));

        AppRun.click(set, R.id.locate_activity_account_set);
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.recy_id);
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 1000);
        cities.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_pop_item_id).performClick();
        AppRun.settle(200);
        assertEquals("华容县", text(set, R.id.tv_locate_account_activity));

        AppRun.click(set, R.id.account_save);
        assertEquals("修改成功", MineTab.toast());
        assertEquals("家在科尔沁", text(set, R.id.tv_introduce_activity_account));
        assertEquals("草原牧民", text(main, R.id.name_1_usercenter_main));
        Map<String, String> uid = new HashMap<>();
        uid.put("uid", "1");
        UserBean held = Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(uid)).toBlocking().first().data;
        assertEquals("草原牧民", held.getNickname());
        assertEquals("2", held.getSex());
        assertEquals("1992-3-8", held.getBirthday());
        assertEquals("华容县", held.getRegion());
        assertEquals("家在科尔沁", held.getDesc());

        AppRun.click(set, R.id.phonto_activity_account_set);
        chooseItem(1);
        assertEquals(CameraActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
