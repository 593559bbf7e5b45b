// Stand-in for the app's backend servers (main API, news, volunteer and wenzheng servers): the HTTP
// server that the tests and the start run on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend servers (the main API under /jhxtapi/, the news server, the
 * volunteer server and the wenzheng server under /wz/): one small HTTP server on 127.0.0.1 that
 * answers every endpoint the app calls at the paths the app builds, computed from its own store
 * (seeded from stubserver/seed.json). It also serves the article pages, item pages, tip-off
 * pages, placeholder images and uploaded files whose URLs it hands out.
 * <p>
 * {@link #start()} runs it on a free port and sets the system property {@value #PROPERTY}, which
 * net/OKHttpHelper reads to send every request of the app here. {@link #main} runs it alone.
 */
public final class StubServer {
    public static final String PROPERTY = "tongliaozx.server";
    static final Pattern ARTICLE = Pattern.compile(".*/99(\\d+)\\.html(/.*)?");
    static final Pattern ITEM = Pattern.compile("/page/(\\w+)/([^/.]+)\\.html.*");

    private final HttpServer http;
    private final String base;
    final Store store = new Store();
    private final Api api;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(store, base);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Runs a server on a free port and points the app at it. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            System.setProperty(PROPERTY, server.base);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
    }

    /** The base URL, e.g. "http://127.0.0.1:34567". */
    public String url() {
        return base;
    }

    /** Runs the server alone: {@code StubServer [port]} (default 8080). */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url() + "  (app setting: -D" + PROPERTY + "=" + server.url() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Req r = new Req(path, uri.getRawQuery());
            r.parseBody(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            Matcher m;
            if (store.files.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", store.files.get(path));
            } else if (path.startsWith("/files/") && path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                send(ex, 200, "image/png", image(path));     // placeholder pictures and logos
            } else if ((m = ARTICLE.matcher(path)).matches()) {
                send(ex, 200, "text/html; charset=utf-8", api.articlePage(m.group(1)).getBytes(StandardCharsets.UTF_8));
            } else if ((m = ITEM.matcher(path)).matches()) {
                send(ex, 200, "text/html; charset=utf-8", api.itemPage(m.group(1), m.group(2)).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api.php") && r.get("s").startsWith("/Tipoffsv3/")) {
                send(ex, 200, "text/html; charset=utf-8", api.tipoffPage(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", api.staticPage(path).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement reply = api.call(r);
                if (reply == null) {
                    JsonObject err = new JsonObject();
                    err.addProperty("code", "404");
                    err.addProperty("message", "接口不存在: " + path);
                    send(ex, 404, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", "500");
            err.addProperty("message", "服务器错误: " + e);
            send(ex, 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A plain placeholder: a solid 160x90 picture whose colour follows the file name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One request: its route key, its parameters (query, form or multipart text parts; names
     *  case-insensitive) and its uploaded files. */
    static final class Req {
        final String path;
        final String key;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();

        Req(String path, String rawQuery) {
            this.path = path;
            form(rawQuery);
            if (path.endsWith("index.php") && p.containsKey("g")) {
                key = "wz/" + get("a");                                    // /wz/index.php?g=Api&m=Goveronline&a=...
            } else if (path.endsWith("index.php") && get("s").startsWith("/ajax")) {
                key = "wmsj/" + get("m") + "/" + get("a");                  // /wmsj/index.php?s=/ajax&m=...&a=...
            } else {
                String k = path.startsWith("/jhxtapi/") ? path.substring(9) : path;
                key = k.replaceAll("^/+|/+$", "");
            }
        }

        String get(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        void parseBody(String type, byte[] body) {
            if (body.length == 0) return;
            String t = type == null ? "" : type;
            int b = t.indexOf("boundary=");
            if (t.startsWith("multipart/") && b >= 0) {
                multipart(body, t.substring(b + 9).replace("\"", "").split(";")[0].trim());
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** x-www-form-urlencoded, leniently: raw text and stray '%' pass through as they are. */
        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        static String decode(String s) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '+') {
                    out.write(' ');
                } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                    out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                    i += 2;
                } else {
                    byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    out.write(bytes, 0, bytes.length);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static int hex(char c) {
            return Character.digit(c, 16);
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, sep, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2;   // the CRLF before the boundary
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.add(data);
                    fileNames.add(file);
                } else if (name != null) {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            Matcher m = Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = from; i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
