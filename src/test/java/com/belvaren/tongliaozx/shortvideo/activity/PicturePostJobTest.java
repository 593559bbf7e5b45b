/*
 * Publishes community posts from the centre button of the main screen, signed in as the seed user.
 * The first post gets two pictures through the real photo picker activity, whose own content
 * chooser is answered with two local files; sending without text is refused and keeps the screen
 * open, then sending with text closes it, and a pull on the feed shows the post with two images. A
 * second post with text and no pictures is published and shows up the same way.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.openMainOnChannel;
import static com.belvaren.tongliaozx.module.news.SubscriptionJobTest.page;
import static com.belvaren.tongliaozx.testing.AppRun.find;
import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.MainActivity;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** Publish a picture post from the centre button: pick two pictures, write, send. */
@RunWith(RobolectricTestRunner.class)
public class PicturePostJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    @Before
    public void setUp() {
        // Storage write permission is granted before the test, so the picker flow runs without a
        // permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pickTwoPicturesWriteAndSendShowsThePostInTheFeed() throws IOException {
        AppRun.loginSeedUser();
        MainActivity main = openMainOnChannel("通辽圈");
        // The centre button opens a popup window; its picture entry starts AddPicActivity from the
        // main screen.
        main.findViewById(R.id.bottom_bigiv).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addpic).performClick();
        Activity add = AppRun.next(main);
        assertEquals(AddPicActivity.class, add.getClass());

        RecyclerView photos = add.findViewById(R.id.nine_photo);
        // The "+" cell of the grid starts the photo picker for a result, which pick() answers.
        find(photos, "+").performClick();
        AppRun.settle(200);
        pick(add, picture("a.png"), picture("b.png"));
        assertEquals(2, photos.getChildCount() - 1);   // two photos and the add cell

        add.findViewById(R.id.tv_send).performClick();   // no text written
        AppRun.settle(200);
        assertEquals("请填写标题", toast());
        // A refused send leaves the editor open with its pictures.
        assertFalse(add.isFinishing());

        ((TextView) add.findViewById(R.id.et_content_id)).setText("科尔沁的春天");
        add.findViewById(R.id.tv_send).performClick();
        AppRun.settle();
        assertEquals("发布成功", toast());
        assertTrue(add.isFinishing());

        // Pulling the feed's swipe layout reloads it, so the new post appears.
        AppRun.pull(page(main).findViewById(R.id.swipe_news_id));
        AppRun.settle();
        View title = find(page(main), "科尔沁的春天");
        assertNotNull(title);
        View post = (View) title.getParent();
        // The title's parent row holds the image list, and it shows both pictures that were sent.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.recy_imgs)).getAdapter().getItemCount());

        // Text alone publishes too.
        main.findViewById(R.id.bottom_bigiv).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_addpic).performClick();
        // This time nothing is picked, so the post carries text only.
        Activity text = AppRun.next(main);
        ((TextView) text.findViewById(R.id.et_content_id)).setText("草原上的风");
        text.findViewById(R.id.tv_send).performClick();
        AppRun.settle();
        assertEquals("发布成功", toast());
        AppRun.pull(page(main).findViewById(R.id.swipe_news_id));
        AppRun.settle();
        assertNotNull(find(page(main), "草原上的风"));
    }

    /** Answers the photo picker the app opened as the platform's chooser and the picker would. */
    private static void pick(Activity add, File... files) {
        // The intent AddPicActivity started for its result is used to build and run the real
        // picker activity.
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Intent chosen = new Intent();
        // The first file starts the clip with an empty label and each further file is added as
        // another item, so the chooser answers with several files at once.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        chosen.setClipData(clip);
        // The picker gets the chooser's answer, finishes with its own result, and that result code
        // and intent are handed back to AddPicActivity as the answer to its original request.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, chosen);
        AppRun.settle(300);
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle(200);
    }

    /**
     * Writes a small fixed byte sequence into a file of the app's cache directory and returns it;
     * calling again with the same name overwrites the file.
     */
    private static File picture(String name) throws IOException {
        File file = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        return file;
    }
}
