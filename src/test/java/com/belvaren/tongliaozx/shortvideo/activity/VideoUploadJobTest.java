/*
 * Uploads a short video from the centre button of the main screen, signed in as the seed user. The
 * first test writes a 6 MB random file, answers the video chooser with it, is refused without a
 * title, sends with one, waits for the editor to close, then refreshes the feed, taps the post's
 * video and downloads the played URL to compare it byte for byte with the file. The second test
 * recreates the main screen while the chooser is open and checks that the rebuilt screen still
 * opens the editor with the file's path.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.services.InitService;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

/** Upload a short video from the centre button: pick it, title it, send it in blocks. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Test
    public void pickedVideoIsUploadedInBlocksAndShowsInTheFeed() throws IOException {
        byte[] video = new byte[6 * 1024 * 1024];   // more than one 5 MB block
        // A fixed seed gives the same bytes on every run, so a failure can be repeated.
        new Random(32).nextBytes(video);
        File file = new File(App.getInstance().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video);
        }

        AppRun.loginSeedUser();
        MainActivity main = openMainOnChannel("通辽圈");
        main.findViewById(R.id.bottom_bigiv).performClick();
        // The popup's video entry starts a content chooser for video types from the main screen
        // itself, not from a separate activity.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addvideo).performClick();
        AppRun.settle(200);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("video/*", chooser.intent.getType());
        // The chooser is answered with the file's URI, and the main screen then starts
        // VideoEditActivity.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.settle(200);
        Activity edit = AppRun.next(main);
        assertEquals(VideoEditActivity.class, edit.getClass());

        edit.findViewById(R.id.tv_send).performClick();   // no title yet
        AppRun.settle(200);
        assertEquals("请填写标题", toast());
        ((TextView) edit.findViewById(R.id.et_title)).setText("草原上的马群");
        edit.findViewById(R.id.tv_send).performClick();
        // Up to 20 waits of 500 ms each give the block upload time to finish, stopping as soon as
        // the editor closes.
        for (int i = 0; i < 20 && !edit.isFinishing(); i++) {
            AppRun.settle(500);
        }
        assertEquals("视频上传成功", toast());

        AppRun.pull(page(main).findViewById(R.id.swipe_news_id));
        AppRun.settle();
        View post = (View) find(page(main), "草原上的马群").getParent();
        assertTrue(post.findViewById(R.id.rl_video).isShown());
        post.findViewById(R.id.img_video).performClick();
        // Tapping the post's video starts a player whose url extra is the address the server gives
        // for the uploaded file.
        String played = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertNotNull(played);
        // Downloading that address and comparing all bytes shows that the blocks were joined in
        // order and none was lost.
        assertArrayEquals("the server holds the whole video", video, fetch(played));
    }

    @Test
    public void aVideoPickedWhileTheScreenTurnedStillOpensTheEditor() {
        // Only the file's path is checked below, so the file itself is not written in this test.
        File file = new File(App.getInstance().getCacheDir(), "clip.mp4");
        AppRun.loginSeedUser();
        // InitService runs once here as the app start would, since this test builds MainActivity
        // directly with a controller so it can recreate it.
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create().handleIntent().destroy();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getInstance(), MainActivity.class)).setup();
        AppRun.settle();
        screen.get().findViewById(R.id.bottom_bigiv).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addvideo).performClick();
        AppRun.settle(200);
        Intent chooser = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // Recreating destroys and rebuilds the activity; screen.get() now returns the new
        // instance, which is the one that receives the chooser's result.
        screen.recreate();   // the screen turns while the picker is open
        AppRun.settle(200);
        shadowOf(screen.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.settle(200);
        Intent edit = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(new ComponentName(App.getInstance(), VideoEditActivity.class), edit.getComponent());
        // The editor gets the file's path, not its URI, in its url extra.
        assertEquals(file.getPath(), edit.getStringExtra("url"));
    }

    /**
     * Reads the whole response in 64 KB chunks until read returns 0 or -1 and returns all the
     * bytes.
     */
    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
