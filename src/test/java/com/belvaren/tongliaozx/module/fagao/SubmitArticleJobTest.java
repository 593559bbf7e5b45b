/*
 * Drives Artical_FabuActivity under Robolectric with the seed user logged in. The first test
 * checks the empty-title toast and fills in the title and body. It answers the album screen by
 * calling AlbumActivity.sResult directly with PNG files generated in the cache directory, checks
 * the uploaded picture addresses in the rich text's HTML, adds a video the same way and submits.
 * The second test sends the submit to a local HttpServer whose success reply carries no address,
 * and checks that the progress dialog is closed and a retry toast is shown.
 */
package com.belvaren.tongliaozx.module.fagao;

import static com.belvaren.tongliaozx.testing.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.testing.AppProcess;
import com.belvaren.tongliaozx.testing.AppRun;
import com.scrat.app.richtext.RichEditText;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/**
 * Submit an article (投稿) as a signed-in user: a title is required, pictures picked in
 * the album are uploaded and placed in the text, a video from the album goes first, and the article is
 * sent for review.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitArticleJobTest {
    @Rule
    public final AppProcess server = new AppProcess();

    /** A picture in the phone's storage, as the album lists it. */
    private static AlbumFile picture(String name) throws Exception {
        // The file is written into the app's cache directory, so it exists at the path the album
        // result reports.
        File file = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 ARGB bitmap compressed as PNG gives a real but tiny image file for the upload
            // to read. The quality of 100 has no effect on PNG output.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile f = new AlbumFile();
        f.setPath(file.getPath());
        // The file is marked as an image, and callers that need a video reset the media type while
        // the content stays PNG.
        f.setMediaType(AlbumFile.TYPE_IMAGE);
        return f;
    }

    @Test
    public void anArticleWithPicturesAndAVideoIsSentForReview() throws Exception {
        AppRun.loginSeedUser();
        Artical_FabuActivity fabu = AppRun.open(Artical_FabuActivity.class, new Intent(App.getInstance(), Artical_FabuActivity.class));
        TextView submit = fabu.findViewById(R.id.tv_right_toolbar);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        AppRun.settle(200);
        assertEquals("标题不能为空", toast());

        ((EditText) fabu.findViewById(R.id.et_title_id)).setText("科尔沁区举办社区运动会");
        RichEditText body = fabu.findViewById(R.id.rich_text);
        body.requestFocus();
        body.setText("居民踊跃参加。");
        fabu.findViewById(R.id.tool_img).performClick();
        assertTrue(AppRun.next(fabu) instanceof AlbumActivity);   // the album opens; its choice is answered below
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        // sResult is the static callback the album invokes with the chosen files, and invoking it
        // here delivers the two files as a user's pick would.
        AlbumActivity.sResult.onAction(picked);
        AppRun.settle();
        String html = body.toHtml();
        // Each picked picture ends up in the HTML as an address under the server's /files/ path.
        // The HTML is the assertion message, so a failure shows it.
        assertTrue(html, html.contains(server.url() + "/files/"));
        fabu.findViewById(R.id.tool_video).performClick();
        assertTrue(AppRun.next(fabu) instanceof AlbumActivity);   // the album opens for a video
        AlbumFile clip = picture("clip.mp4");
        clip.setMediaType(AlbumFile.TYPE_VIDEO);
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(clip)));
        // Choosing a video shows the video icon in the editor.
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.video_icon).getVisibility());

        submit.performClick();
        AppRun.settle();
        // On success the app shows the review toast and finishes the activity.
        assertEquals("投稿成功，请等待审核", toast());
        assertTrue(fabu.isFinishing());
    }

    /** The video upload answers "200" without the video's address: the wait ends and a retry is asked for. */
    @Test
    public void aVideoUploadAnsweredWithoutAnAddressEndsTheWait() throws Exception {
        AppRun.loginSeedUser();
        Artical_FabuActivity fabu = AppRun.open(Artical_FabuActivity.class, new Intent(App.getInstance(), Artical_FabuActivity.class));
        ((EditText) fabu.findViewById(R.id.et_title_id)).setText("科尔沁区举办社区运动会");
        ((RichEditText) fabu.findViewById(R.id.rich_text)).setText("居民踊跃参加。");
        fabu.findViewById(R.id.tool_video).performClick();
        assertTrue(AppRun.next(fabu) instanceof AlbumActivity);
        AlbumFile clip = picture("clip.mp4");
        clip.setMediaType(AlbumFile.TYPE_VIDEO);
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(clip)));

        // Port 0 makes the system pick a free loopback port, which is read back from getAddress()
        // below. A backlog of 0 means the system default.
        HttpServer noAddress = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noAddress.createContext("/", ex -> {
            // The reply has a success code and an empty data array, so no address is returned for
            // the uploaded video.
            byte[] reply = "{\"code\":\"200\",\"message\":\"成功\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The body is fixed, so its exact byte length is sent as the content length.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        noAddress.start();
        // StubServer.PROPERTY is set to this server's address before the submit, which is what
        // makes the upload reach this reply.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:" + noAddress.getAddress().getPort());
        try {
            fabu.findViewById(R.id.tv_right_toolbar).performClick();
            AppRun.settle();
        } finally {
            // stop(0) shuts the server down at once, and the finally block runs it even if the
            // submit throws.
            noAddress.stop(0);
        }
        assertEquals("上传失败，请重试", toast());
        // The progress dialog shown for the upload must be closed after the failed reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
