package com.belvaren.tongliaozx.testing;

import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * A stand-in put between the app and the server: a request to path for a page after the first
 * fails (HTTP 500), the others go on to the server. {@link #pages} gives the pages asked of path,
 * in turn.
 */
public final class FailingLaterPages {
    public final List<String> pages = new CopyOnWriteArrayList<>();
    private final HttpServer between;

    public FailingLaterPages(String server, String path) throws IOException {
        between = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        between.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher page = Pattern.compile("(?:^|&)page=(\\d+)").matcher(new String(body, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getPath().endsWith(path) && page.find() && pages.add(page.group(1)) && !"1".equals(page.group(1))) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            HttpURLConnection to = (HttpURLConnection) new URL(server + ex.getRequestURI()).openConnection();
            to.setRequestMethod(ex.getRequestMethod());
            to.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            InputStream in = to.getResponseCode() < 400 ? to.getInputStream() : to.getErrorStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            ex.sendResponseHeaders(to.getResponseCode(), reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        between.start();
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:" + between.getAddress().getPort());
    }

    /** Scrolls list to its end, where the next page fails, taps the retry row, and gives the pages asked for. */
    public List<String> pagesAfterARetry(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle(300);
        AppRun.find(list, "加载失败，点击重试").performClick();
        AppRun.settle();
        return pages;
    }

    public void stop() {
        between.stop(0);
    }
}
