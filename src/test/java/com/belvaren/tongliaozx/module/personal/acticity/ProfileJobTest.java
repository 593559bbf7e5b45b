/*
 * Drives the account-settings screen end to end: a seeded user opens it from the mine tab, changes
 * each field through the dialog it opens, saves, and the result is checked on screen, in the
 * stored user and by asking the server for the user again. The dialog helpers act on
 * ShadowDialog.getLatestDialog(), so each must run right after the click that opened its dialog.
 * The photo part acts for the album, camera and crop screens. It writes small PNG files into the
 * cache directory and hands results back the way those screens would, then saves a second time so
 * the avatar is uploaded.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import static com.belvaren.tongliaozx.testing.AppRun.text;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.usercenter.UserBean;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.module.personal.MineTab;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** Types into the name or sign dialog the screen opened and confirms. */
    private static void confirm(String typed, int editId) {
        // The name and sign dialogs differ only in their edit field, which is why editId is a
        // parameter. Both are confirmed through the same button id, R.id.changename_confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(typed);
        dialog.findViewById(R.id.changename_confirm).performClick();
        // Settling after the click lets the toast or the updated label appear before the caller
        // asserts on it.
        AppRun.settle(500);
    }

    /** Picks an item of the list dialog the screen opened. */
    private static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cast assumes the latest dialog is a support AlertDialog; any other dialog fails with
        // a ClassCastException. The position is passed both as position and as id, and no item
        // view is given.
        dialog.getListView().performItemClick(null, position, position);
        AppRun.settle(200);
    }

    /**
     * The month is zero-based as in Calendar, so pickDate(1992, 2, 8) is shown as "1992-3-8".
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // updateDate only moves the picker. The positive button is what hands the date to the
        // screen's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(200);
    }

    /** Edit name, sign, sex, birthday, region and photo, save; the server and the mine tab then hold them. */
    @Test
    public void editProfile() {
        // The seeded user starts as "通辽市民" and "男", as the assertions below expect.
        AppRun.loginSeedUser();
        MainActivity main = MineTab.open();
        AppRun.click(main, R.id.user_center_detail);
        Activity set = AppRun.next(main);
        assertTrue(set instanceof AccountSetActivity);
        assertEquals("通辽市民", text(set, R.id.tv_nickname_account_activity));
        assertEquals("男", text(set, R.id.tv_sex_account_activity));

        AppRun.click(set, R.id.nickname_activity_account_set);
        // An empty name is refused with a toast. The next confirm then types into whatever dialog
        // is latest.
        confirm("", R.id.changname_edit);
        assertEquals("请输入昵称", toast());
        confirm("草原牧民", R.id.changname_edit);
        assertEquals("草原牧民", text(set, R.id.tv_nickname_account_activity));

        AppRun.click(set, R.id.introduce_activity_account_set);
        confirm("家在科尔沁", R.id.changint_edit);
        // The sign is checked in the locally stored user rather than on screen; its label is only
        // checked after saving.
        assertEquals("家在科尔沁", SPUtil.getInstance().getUser().getDesc());

        AppRun.click(set, R.id.sex_activity_account_set);
        // Item 1 shows "女", and the server later stores that choice as sex "2".
        chooseItem(1);
        assertEquals("女", text(set, R.id.tv_sex_account_activity));

        AppRun.click(set, R.id.brith_activity_account_set);
        // January 1 of next year is always in the future, so the screen must refuse it with a
        // toast.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("请选择正确的日期", toast());
        AppRun.click(set, R.id.brith_activity_account_set);
        pickDate(1992, 2, 8);
        // The label has no zero padding: month index 2 plus one gives 3, and day 8 stays 8.
        assertEquals("1992-3-8", text(set, R.id.tv_brith_account_activity));

        AppRun.click(set, R.id.locate_activity_account_set);
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.recy_id);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(2) would return null.
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 1000);
        cities.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_pop_item_id).performClick();
        AppRun.settle(200);
        assertEquals("华容县", text(set, R.id.tv_locate_account_activity));

        // Saving sends every edit made above in one go. The screen and the mine tab both show the
        // new values afterwards.
        AppRun.click(set, R.id.account_save);
        assertEquals("修改成功", toast());
        assertEquals("家在科尔沁", text(set, R.id.tv_introduce_activity_account));
        assertEquals("草原牧民", text(main, R.id.name_1_usercenter_main));
        // The server is asked directly through the app's HTTP service, not through a screen.
        // toBlocking().first() waits for the single reply, so the values read are what the server
        // holds.
        Map<String, String> uid = new HashMap<>();
        uid.put("uid", "1");
        UserBean held = Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(uid)).toBlocking().first().data;
        assertEquals("草原牧民", held.getNickname());
        assertEquals("2", held.getSex());
        assertEquals("1992-3-8", held.getBirthday());
        assertEquals("华容县", held.getRegion());
        assertEquals("家在科尔沁", held.getDesc());

        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and storage permissions up front lets the picker open its screens
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // From the album: it opens, and its choice goes to the crop screen.
        AppRun.click(set, R.id.phonto_activity_account_set);
        // Item 0 of the photo dialog is the album.
        chooseItem(0);
        assertTrue(AppRun.next(set) instanceof AlbumActivity);
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture(new File(app.getCacheDir(), "album.png"), Color.RED).getPath());
        // The album library reports its choice through the static callback AlbumActivity.sResult.
        // Calling onAction with one file does what a user's pick would, and the account screen
        // then starts the crop screen for a result.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(chosen)));
        // Only the start of the crop screen is checked here; its answer is given later, in the
        // camera path.
        assertEquals(DurbanActivity.class.getName(), shadowOf(set).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // From the camera.
        AppRun.click(set, R.id.phonto_activity_account_set);
        // Item 1 of the same dialog is the camera.
        chooseItem(1);
        Activity camera = AppRun.next(set);
        assertTrue(camera instanceof CameraActivity);
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera app writes its photo where the library asked, then answers.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last segment of the output Uri is used, so the file lands in the cache
        // directory under the name the library asked for.
        picture(new File(app.getCacheDir(), output.getLastPathSegment()), Color.BLUE);
        // RESULT_OK is handed to the camera activity, which then passes the photo on to the crop
        // step.
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppRun.settle(300);
        // The crop screen (a renderer) answers with its cropped file as the library does.
        ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(DurbanActivity.class.getName(), crop.intent.getComponent().getClassName());
        File cropped = picture(new File(app.getCacheDir(), "cropped.png"), Color.GREEN);
        Intent answer = new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST",
                new ArrayList<>(Collections.singletonList(cropped.getPath())));
        // The answer carries the cropped file's path under the list key the screen reads. From it
        // the screen takes the new avatar.
        shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, answer);
        AppRun.click(set, R.id.account_save);
        assertEquals("修改成功", toast());
        String avatar = SPUtil.getInstance().getUser().getAvatar_path();
        // The saved avatar must be served by the local server, and its path must no longer end in
        // /avatar1.png.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:") && !avatar.endsWith("/avatar1.png"));
        // The server must return the same avatar path as the one stored locally.
        assertEquals(avatar, Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(uid)).toBlocking().first()
                .data.getAvatar_path());
    }

    /**
     * Writes a 64 by 64 bitmap filled with one colour as a PNG file and returns that file. PNG is
     * lossless, so the quality value of 100 has no effect. Distinct colours make the album, camera
     * and crop files different images. An IOException becomes an AssertionError so the test fails
     * at this point.
     */
    private static File picture(File file, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
