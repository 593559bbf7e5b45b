// Stand-in for the app's backend servers: the table of routes the app calls and their answers,
// computed from the store and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Req;

import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * The stand-in server's endpoints: a table from route key (the path the app builds, without the
 * /jhxtapi prefix; "wmsj/Module/action" and "wz/action" for the index.php servers) to a handler
 * that computes its reply from the store and the request. The route's shape letter says which
 * envelope and empty value it answers with:
 * L list, O object, S string, I number ({"code":"200","message","data"} of the main servers),
 * f the news server's flash list (also "msg"), w/r/a the volunteer server ({"code":0,"msg",
 * "data"} with an object, {rows,total} or a list).
 */
final class Api {
    interface Handler {
        Object run(Req r);
    }

    /** An answer other than plain success: a code ("209" no more data, "201" refused) and its message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success with its own message or with fields beside data (UserEntity.num, ImageEntity.totaltime). */
    static final class Reply {
        final Object data;
        final String message;
        final JsonObject extra = new JsonObject();

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }

        Reply with(String key, Object value) {
            extra.add(key, GSON.toJsonTree(value));
            return this;
        }
    }

    private static final Gson GSON = new Gson();
    /** The key strings the app's screens pass to AESUtil.encrypt. */
    private static final String[] AES_KEYS = {"AES_KEY_16_CHARS", "AES_KEY_16_BYTES", "YOUR_AES_KEY_16B", "YOUR_AES_KEY_HERE", "YOUR_AES_KEY"};

    private final Store db;
    private final String base;
    private final Map<String, Object[]> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Api(Store db, String base) {
        this.db = db;
        this.base = base;
        userRoutes();
        newsRoutes();
        commentRoutes();
        activityRoutes();
        serviceRoutes();
        communityRoutes();
        wenzhengRoutes();
        volunteerRoutes();
    }

    private void on(String key, char shape, Handler h) {
        routes.put(key, new Object[]{shape, h});
    }

    /** Answers one API request, or null when nothing is at that path. */
    JsonElement call(Req r) {
        Object[] route = routes.get(r.key);
        if (route == null) return null;
        char shape = (Character) route[0];
        String code = "200";
        String message = "成功";
        JsonElement data;
        JsonObject extra = null;
        try {
            Object out = ((Handler) route[1]).run(r);
            if (out instanceof Reply) {
                message = ((Reply) out).message;
                extra = ((Reply) out).extra;
                out = ((Reply) out).data;
            }
            data = out == null ? null : GSON.toJsonTree(out);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            data = null;
        }
        if (data == null) data = "Lfa".indexOf(shape) >= 0 ? new JsonArray()
                : shape == 'S' ? new JsonPrimitive("") : shape == 'I' ? new JsonPrimitive(0)
                : shape == 'r' ? rowsOf(new JsonArray()) : new JsonObject();
        JsonObject env = new JsonObject();
        if ("wra".indexOf(shape) >= 0) {
            boolean ok = "200".equals(code);
            env.addProperty("code", ok ? 0 : 1);
            env.addProperty("success", ok);
            env.addProperty("msg", message);
        } else {
            env.addProperty("code", code);
            if (shape == 'f') env.addProperty("msg", message);
        }
        env.addProperty("message", message);
        env.add("data", data.deepCopy());
        if (extra != null) for (Map.Entry<String, JsonElement> e : extra.entrySet()) env.add(e.getKey(), e.getValue());
        return absolute(env);
    }

    /** Paths of its own pages and files ("/files/...", "/page/...") become URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/page/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    // ---- shared helpers ----

    static Fail fail(String message) {
        return new Fail("201", message);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
                    : v instanceof Number || v instanceof Boolean ? GSON.toJsonTree(v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String need(Req r, String name, String label) {
        String v = r.get(name);
        if (v.isEmpty()) throw fail("请填写" + label);
        return v;
    }

    /** The signed-in user's uid; a missing or unknown uid is refused as a user would see it. */
    private String uid(Req r) {
        String uid = r.get("uid");
        if (uid.isEmpty() || "0".equals(uid) || db.find("users", "uid", uid) == null) throw fail("请先登录");
        return uid;
    }

    /** One page of a list (page/Page/reqPagenum from 1; pageSize/PageSize/pagesize/rows/perpage/offset);
     *  "209" past the end. */
    private static List<JsonObject> page(Req r, List<JsonObject> all) {
        int page = Math.max(1, r.num("page", r.num("reqPagenum", 1)));
        int size = r.num("pageSize", r.num("rows", r.num("perpage", r.num("offset", 10))));
        if (size <= 0) size = 10;
        int from = (page - 1) * size;
        if (from >= all.size()) throw new Fail("209", page == 1 ? "暂无数据" : "没有更多数据了");
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The volunteer server's list page: {rows, total}, empty rows past the end. */
    private static JsonObject rows(Req r, List<JsonObject> all) {
        try {
            JsonObject o = rowsOf(Store.arr(page(r, all)));
            o.addProperty("total", all.size());
            return o;
        } catch (Fail f) {
            return o("rows", new JsonArray(), "total", all.size());
        }
    }

    private static JsonObject rowsOf(JsonArray rows) {
        return o("rows", rows, "total", rows.size());
    }

    private static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    private static boolean has(JsonObject row, String key, String value) {
        return value.equals(str(row, key));
    }

    private static boolean contains(JsonObject row, String text, String... keys) {
        for (String k : keys) if (str(row, k).contains(text)) return true;
        return false;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        List<JsonObject> out = new ArrayList<>(rows);
        Comparator<JsonObject> c = (a, b) -> str(a, key).matches("\\d+") && str(b, key).matches("\\d+")
                ? Integer.compare(num(a, key), num(b, key)) : str(a, key).compareTo(str(b, key));
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** Keeps an uploaded file and hands back its path on this server. */
    private String saveFile(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
        String path = "/files/upload/" + db.newId() + ext;
        db.files.put(path, data);
        return path;
    }

    /** A picture sent as base64 text in a form field. */
    private String saveBase64(String text, String label) {
        try {
            String b64 = text.contains(",") && text.startsWith("data:") ? text.substring(text.indexOf(',') + 1) : text;
            byte[] data = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
            if (data.length == 0) throw fail("请选择" + label);
            return saveFile(data, "a.png");
        } catch (IllegalArgumentException e) {
            throw fail(label + "格式不正确");
        }
    }

    private List<String> saveUploads(Req r, String label) {
        if (r.files.isEmpty()) throw fail("请选择" + label);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) urls.add(saveFile(r.files.get(i), r.fileNames.get(i)));
        return urls;
    }

    // ---- users, points, invitations ----

    private JsonObject user(String uid) {
        return db.find("users", "uid", uid);
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = copy(u);
        v.remove("password");
        v.addProperty("ulevel", "Lv" + str(level(num(u, "score")), "level"));
        if (!v.has("status")) v.addProperty("status", "1");
        return v;
    }

    private JsonObject level(int score) {
        JsonObject at = null;
        for (JsonObject l : db.table("levels")) if (num(l, "score") <= score) at = l;
        return at != null ? at : db.table("levels").get(0);
    }

    /** The texts a password can stand for: itself and what it decrypts to under the app's AES keys. */
    private static Set<String> passwordForms(String pw) {
        Set<String> forms = new HashSet<>();
        forms.add(pw);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(pw);
        } catch (IllegalArgumentException e) {
            return forms;
        }
        for (String k : AES_KEYS) {
            byte[] key = java.util.Arrays.copyOf(k.getBytes(StandardCharsets.UTF_8), 16);
            for (String mode : new String[]{"AES/ECB/PKCS5Padding", "AES/CBC/PKCS5Padding"}) {
                try {
                    Cipher c = Cipher.getInstance(mode);
                    if (mode.contains("CBC")) c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
                    else c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                    forms.add(new String(c.doFinal(data), StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                    // not this key or mode
                }
            }
        }
        return forms;
    }

    private static boolean samePassword(String sent, String stored) {
        Set<String> a = passwordForms(sent);
        a.retainAll(passwordForms(stored));
        return !a.isEmpty();
    }

    /** Adds the points of a credit rule unless uid already had them toplimit times today; returns them. */
    private int award(String uid, String flag) {
        JsonObject rule = db.find("policy", "flag", flag);
        if (rule == null || user(uid) == null) return 0;
        int today = db.where("points", p -> has(p, "uid", uid) && has(p, "flag", flag)
                && str(p, "create_time").startsWith(Store.today())).size();
        if (num(rule, "toplimit") > 0 && today >= num(rule, "toplimit")) return 0;
        int add = num(rule, "addscore");
        JsonObject u = user(uid);
        u.addProperty("score", String.valueOf(num(u, "score") + add));
        db.insert("points", "id", o("uid", uid, "flag", flag, "title", str(rule, "rulename"), "gscore", "+" + add, "create_time", Store.now()));
        return add;
    }

    /** Whether version name a ("1.2.10") is newer than b; an unknown b counts as older. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private JsonObject newUser(String nickname) {
        JsonObject u = o("nickname", nickname, "avatar_path", "/files/img/avatar.png", "desc", "", "sex", "0", "birthday", "",
                "region", "", "mobile", "", "email", "", "score", "0", "status", "1", "create_time", Store.now());
        db.insert("users", "uid", u);
        u.addProperty("invitcode", "TL" + str(u, "uid"));
        return u;
    }

    private void userRoutes() {
        on("app/User/cmsLogin", 'O', r -> {
            String name = need(r, "username", "账号");
            String pw = need(r, "password", "密码");
            JsonObject u = db.find("users", "username", name);
            if (u == null) u = db.find("users", "mobile", name);
            if (u == null) throw fail("该账号未注册");
            if (!samePassword(pw, str(u, "password"))) throw fail("密码错误");
            return new Reply(userView(u), "登录成功").with("num", award(str(u, "uid"), "login"));
        });
        on("app/User/thirdLogin", 'O', r -> {
            String third = need(r, "third", "登录平台");
            String id = need(r, "userid", "第三方账号");
            JsonObject u = null;
            for (JsonObject x : db.where("users", x -> has(x, "third", third) && has(x, "thirdid", id))) u = x;
            if (u == null) {
                u = newUser(r.get("nickname").isEmpty() ? third + "用户" : r.get("nickname"));
                u.addProperty("third", third);
                u.addProperty("thirdid", id);
                u.addProperty("bindid", str(u, "uid"));
                u.addProperty("sex", r.get("gender"));
                if (!r.get("photo").isEmpty()) u.addProperty("avatar_path", r.get("photo"));
            }
            return new Reply(userView(u), "登录成功").with("num", award(str(u, "uid"), "login"));
        });
        on("app/User/cmsReg", 'O', r -> {
            String mobile = need(r, "mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String pw = need(r, "password", "密码");
            if (db.find("users", "mobile", mobile) != null) throw fail("该手机号已注册");
            JsonObject u = r.get("bindid").isEmpty() ? null : user(r.get("bindid"));
            if (u == null) u = newUser("用户" + mobile.substring(7));
            u.addProperty("mobile", mobile);
            u.addProperty("username", mobile);
            u.addProperty("password", pw);
            return new Reply(userView(u), "注册成功");
        });
        on("app/User/cmsChangePwd", 'O', r -> {
            String mobile = need(r, "mobile", "手机号");
            String pw = need(r, "password", "新密码");
            JsonObject u = db.find("users", "mobile", mobile);
            if (u == null) throw fail("该手机号未注册");
            u.addProperty("password", pw);
            return new Reply(null, "密码修改成功");
        });
        on("app/User/cmsChangeUser", 'O', r -> {
            JsonObject u = user(uid(r));
            if (r.p.containsKey("nickname") && r.get("nickname").isEmpty()) throw fail("昵称不能为空");
            if (r.get("nickname").length() > 16) throw fail("昵称不能超过16个字");
            for (String k : new String[]{"nickname", "sex", "region", "birthday", "desc"}) {
                if (!r.get(k).isEmpty()) u.addProperty(k, r.get(k));
            }
            if (!r.get("avatar").isEmpty()) u.addProperty("avatar_path", saveBase64(r.get("avatar"), "头像"));
            return new Reply(userView(u), "修改成功");
        });
        on("app/User/commonInfo", 'O', r -> {
            JsonObject u = user(r.get("uid"));
            if (u == null) throw fail("用户不存在");
            JsonObject v = userView(u);
            v.remove("mobile");
            v.remove("email");
            return v;
        });
        on("app/User/cmsCancel", 'O', r -> {
            String uid = uid(r);
            db.table("users").remove(user(uid));
            return new Reply(null, "注销成功");
        });
        on("app/User/issign", 'O', r -> o("issign", flag(db.marked("sign:" + Store.today(), uid(r)))));
        on("app/User/usersign", 'O', r -> {
            String uid = uid(r);
            if (db.marked("sign:" + Store.today(), uid)) throw fail("今天已经签到过了");
            db.mark("sign:" + Store.today(), uid, true);
            return new Reply(null, "签到成功，积分+" + award(uid, "sign"));
        });
        on("app/User/isAddlogincredit", 'I', r -> award(uid(r), "login"));
        on("app/User/myLevel", 'O', r -> {
            JsonObject u = user(uid(r));
            int score = num(u, "score");
            JsonObject lv = level(score);
            JsonObject next = null;
            for (JsonObject l : db.table("levels")) if (next == null && num(l, "score") > score) next = l;
            JsonObject info = o("uid", str(u, "uid"), "avatar_path", str(u, "avatar_path"), "level", str(lv, "level"),
                    "alias", str(lv, "alias"), "exp1", String.valueOf(score), "needscore", next == null ? "0" : String.valueOf(num(next, "score") - score));
            return o("userinfo", info, "creditrule", Store.arr(db.table("policy")));
        });
        on("app/Credit/setMyCredit", 'O', r -> {
            String flag = need(r, "flag", "积分类型");
            int n = award(uid(r), flag);
            return new Reply(o("num", String.valueOf(n)), n > 0 ? "积分+" + n : "今日该项积分已达上限");
        });
        // rules of the points policy as the level screen shows them: title, desc (the daily limit), score
        on("jhxt/Store/getPolicy", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.table("policy")) {
                JsonObject v = copy(p);
                v.addProperty("title", str(p, "rulename"));
                v.addProperty("desc", "0".equals(str(p, "toplimit")) ? "不限次数" : "每日上限" + str(p, "toplimit") + "次");
                v.addProperty("score", str(p, "addscore"));
                out.add(v);
            }
            return out;
        });
        on("jhxt/Store/getPayPointList", 'L', r -> {
            String uid = uid(r);
            return page(r, db.where("points", p -> has(p, "uid", uid)));
        });
        on("jhxt/Store/getPayGoodList", 'L', r -> {
            String uid = uid(r);
            return page(r, db.where("goods", g -> has(g, "uid", uid)));
        });
        on("app/Invite/sendInviteCode", 'O', r -> {
            String uid = uid(r);
            String code = need(r, "code", "邀请码");
            JsonObject inviter = db.find("users", "invitcode", code);
            if (inviter == null) throw fail("邀请码不存在");
            if (uid.equals(str(inviter, "uid"))) throw fail("不能填写自己的邀请码");
            if (db.find("invites", "uid", uid) != null) throw fail("您已填写过邀请码");
            db.insert("invites", "id", o("uid", uid, "inviter", str(inviter, "uid"), "create_time", Store.now()));
            award(str(inviter, "uid"), "invite");
            return new Reply(null, "提交成功");
        });
        on("app/Invite/isInvited", 'O', r -> {
            JsonObject inv = db.find("invites", "uid", uid(r));
            if (inv == null) throw new Fail("209", "您还没有填写邀请码");
            JsonObject inviter = user(str(inv, "inviter"));
            return o("flag", "1", "username", str(inviter, "nickname"), "avatar_path", str(inviter, "avatar_path"), "create_time", str(inv, "create_time"));
        });
        on("app/Invite/myInviteList", 'O', r -> {
            String uid = uid(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject inv : db.where("invites", i -> has(i, "inviter", uid))) {
                JsonObject u = user(str(inv, "uid"));
                list.add(o("uid", str(inv, "uid"), "nickname", str(u, "nickname"), "username", str(u, "nickname"),
                        "avatar_path", str(u, "avatar_path"), "create_time", str(inv, "create_time")));
            }
            return o("total", String.valueOf(list.size()), "list", Store.arr(page(r, list)));
        });
        on("app/Invite/getInviteRank", 'L', r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject inv : db.table("invites")) counts.merge(str(inv, "inviter"), 1, Integer::sum);
            List<JsonObject> rank = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject u = user(e.getKey());
                if (u != null) rank.add(o("uid", e.getKey(), "nickname", str(u, "nickname"), "avatar_path", str(u, "avatar_path"), "invite_num", String.valueOf(e.getValue())));
            }
            rank.sort((a, b) -> num(b, "invite_num") - num(a, "invite_num"));
            return page(r, rank);
        });
        on("app/Configs/reportUser", 'O', r -> {
            String reported = need(r, "uid", "举报对象");
            String reason = need(r, "optionsRadios", "举报原因");
            db.insert("reports", "id", o("uid", reported, "reason", reason, "create_time", Store.now()));
            return new Reply(null, "举报成功，我们会尽快处理");
        });
        on("jhxt/Feedback/submit", 'O', r -> {
            String content = need(r, "content", "反馈内容");
            db.insert("feedback", "id", o("uid", r.get("uid"), "email", r.get("email"), "content", content, "create_time", Store.now()));
            return new Reply(null, "感谢您的反馈");
        });
        on("app/Message/mymessages", 'L', r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : db.where("notices", n -> has(n, "uid", uid) || has(n, "uid", "0"))) {
                JsonObject v = copy(n);
                v.addProperty("dateline", str(n, "create_time"));
                JsonObject news = db.find("news", "nid", str(n, "nid"));
                if (news != null) v.add("newsinfo", newsView(news, uid, false));
                out.add(v);
            }
            return page(r, out);
        });
        on("app/Message/jhmessages", 'L', r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("messages", m -> has(m, "uid", uid))) {
                JsonObject v = copy(m);
                v.addProperty("dateline", str(m, "create_time"));
                out.add(v);
            }
            return page(r, out);
        });
        on("app/Votev4/getVoteList", 'L', r -> page(r, db.table("votes")));
        on("app/Version/isCheck", 'O', r -> {
            if (db.seed.getAsJsonObject("site").get("review").getAsBoolean()) return new Reply(null, "审核中");
            throw new Fail("209", "正常");
        });
        on("app/Version/getAndUpdate", 'O', r -> {
            JsonObject v = copy(db.seed.getAsJsonObject("version"));
            db.files.putIfAbsent(str(v, "downloadUrl"), ("tongliaozx " + str(v, "versionName")).getBytes(StandardCharsets.UTF_8));     // the package offered
            v.addProperty("isNeedUpdate", newer(str(v, "versionName"), r.get("version")));
            return v;
        });
        on("version/getAdList", 'L', r -> new Reply(db.table("ads"), "成功")
                .with("totaltime", str(db.seed.getAsJsonObject("site"), "adTotaltime")));
        on("app/DoorExtra/getShareInfo", 'O', r -> {
            String url = need(r, "posturl", "分享链接");
            String path = url.replaceFirst("^\\w+://[^/]*", "").replaceFirst("[?#].*", "");
            java.util.regex.Matcher a = StubServer.ARTICLE.matcher(path), i = StubServer.ITEM.matcher(path);
            String page = a.matches() ? articlePage(a.group(1)) : i.matches() ? itemPage(i.group(1), i.group(2)) : staticPage(path);
            String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));     // the title of the page shared
            return o("code", "200", "message", "成功", "title", title, "content", url, "url", url, "img", "/files/img/share.png");
        });
        on("app/DoorExtra/getUid", 'O', r -> {
            String tid = need(r, "t_id", "用户");
            JsonObject row = db.find("jmk", "t_id", tid);
            if (row == null) row = db.insert("jmk", "u_id", o("t_id", tid, "nickname", r.get("nickname"), "headimgurl", r.get("headimgurl")));
            return o("u_id", str(row, "u_id"));
        });
        on("app/Activity/getID", 'O', r -> {
            JsonObject row = db.find("chengji", "id", r.get("id"));
            if (row == null) throw fail("请输入正确考号");
            return row;
        });
    }

    // ---- channels and news ----

    private static final String ARTICLE = "/files/app/html/News/99";

    /** A news row as the app reads it: counts and the viewer's marks computed, its own URLs filled in. */
    private JsonObject newsView(JsonObject n, String uid, boolean full) {
        JsonObject v = copy(n);
        String nid = str(n, "nid");
        if (!full) v.remove("content");
        v.remove("tags");
        v.addProperty("comcount", String.valueOf(db.where("comments", c -> has(c, "nid", nid)).size()));
        v.addProperty("praisecount", String.valueOf(num(n, "praisecount") + db.count("praise:" + nid)));
        v.addProperty("favoritecount", String.valueOf(favorites(nid).size()));
        v.addProperty("ispraise", flag(db.marked("praise:" + nid, uid)));
        v.addProperty("isfavorite", flag(isFavorite(nid, uid)));
        if (!v.has("newsurl")) v.addProperty("newsurl", ARTICLE + nid + ".html");
        if (!v.has("shareUrl")) v.addProperty("shareUrl", ARTICLE + nid + ".html");
        if (!v.has("share_img")) v.addProperty("share_img", "/files/img/share.png");
        if (!v.has("imgs")) v.add("imgs", new JsonArray());
        if (!v.has("comflag")) v.addProperty("comflag", "1");
        if (!v.has("rtype")) v.addProperty("rtype", "1");
        if (!v.has("rvalue")) v.addProperty("rvalue", nid);
        if ("3".equals(str(v, "rtype")) && !v.has("live_detail")) {   // rtype 3 rows show as live rows
            JsonArray im = v.getAsJsonArray("imgs");
            v.add("live_detail", o("timestr", str(n, "update_time"), "link", str(v, "newsurl"), "thumb", im.size() > 0 ? im.get(0).getAsString() : ""));
        }
        JsonObject w = db.find("writers", "id", str(n, "writer"));
        if (w != null) {
            v.addProperty("authorname", str(w, "nickname"));
            v.addProperty("headimg", str(w, "headimg"));
            v.addProperty("isfocus", flag(db.marked("writer:" + str(w, "id"), uid)));
        }
        return v;
    }

    private List<JsonObject> newsViews(List<JsonObject> rows, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) out.add(newsView(n, uid, false));
        return out;
    }

    private List<JsonObject> newsOf(String tid) {
        return db.where("news", n -> has(n, "tid", tid));
    }

    /** Anything the app shows as a news row, by id: news, videos, activities, lives, subjects. */
    private JsonObject anyItem(String id, String uid) {
        JsonObject n = db.find("news", "nid", id);
        if (n != null) return newsView(n, uid, false);
        JsonObject x = db.find("videos", "vid", id);
        if (x != null) return newsView(o("nid", id, "title", str(x, "title"), "rtype", "6", "rvalue", id, "type", "5", "contenttype", "3",
                "imgs", imgs(str(x, "mainpic")), "update_time", str(x, "time")), uid, false);
        x = db.find("activities", "nid", id);
        if (x != null) return newsView(o("nid", id, "title", str(x, "title"), "rtype", "4", "type", "2", "newsurl", str(x, "url"),
                "imgs", imgs(str(x, "headpic")), "update_time", str(x, "starttime")), uid, false);
        x = db.find("lives", "id", id);
        if (x != null) return newsView(o("nid", id, "title", str(x, "title"), "rtype", "3", "type", "2", "newsurl", str(x, "newsurl"),
                "imgs", imgs(str(x, "pic")), "update_time", str(x, "timestr")), uid, false);
        return null;
    }

    private static JsonArray imgs(String... urls) {
        JsonArray a = new JsonArray();
        for (String u : urls) if (!u.isEmpty()) a.add(u);
        return a;
    }

    private JsonObject channelView(JsonObject c, String uid) {
        JsonObject v = copy(c);
        v.addProperty("isSubscribe", flag(db.marked("channel:" + str(c, "tid"), uid)));
        v.addProperty("news_count", String.valueOf(newsOf(str(c, "tid")).size()));
        return v;
    }

    private List<JsonObject> channels(String fid, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(db.where("channels", c -> has(c, "fid", fid)), "sortOrder", false)) out.add(channelView(c, uid));
        return out;
    }

    private List<JsonObject> favorites(String typeid) {
        return db.where("favorites", f -> has(f, "typeid", typeid));
    }

    private boolean isFavorite(String typeid, String uid) {
        return uid != null && !db.where("favorites", f -> has(f, "typeid", typeid) && has(f, "uid", uid)).isEmpty();
    }

    /** Collects or un-collects typeid for uid: {status "1" collected / "0" removed, favcount}. */
    private Reply toggleFavorite(Req r, String typeid, String type) {
        String uid = uid(r);
        if (typeid.isEmpty()) throw fail("收藏对象不存在");
        boolean now = !isFavorite(typeid, uid);
        if (now) db.insert("favorites", "id", o("uid", uid, "typeid", typeid, "type", type, "create_time", Store.now()));
        else db.table("favorites").removeAll(db.where("favorites", f -> has(f, "typeid", typeid) && has(f, "uid", uid)));
        return new Reply(o("status", flag(now), "favcount", String.valueOf(favorites(typeid).size())), now ? "收藏成功" : "取消收藏");
    }

    /** Praises thing once per user; returns the new count. */
    private int praise(String uid, String id, int seeded) {
        if (id.isEmpty()) throw fail("点赞对象不存在");
        if (db.marked("praise:" + id, uid)) throw fail("您已经赞过了");
        db.mark("praise:" + id, uid, true);
        return seeded + db.count("praise:" + id);
    }

    private boolean disliked(JsonObject n, Req r) {
        String nid = str(n, "nid");
        return db.marked("dislike:" + nid, r.get("device")) || db.marked("dislike:" + nid, r.get("uid"));
    }

    /** The follow mark of a channel; a subscription account (writer) is followed as itself. */
    private String follow(String tid) {
        return (db.find("writers", "id", tid) != null ? "writer:" : "channel:") + tid;
    }

    private void newsRoutes() {
        on("type/getTypeListCache", 'L', r -> channels("0", r.get("uid")));
        on("type/getTypeChilds", 'L', r -> channels(need(r, "tid", "栏目"), r.get("uid")));
        on("app/Type/getTypeChilds", 'L', r -> channels(need(r, "tid", "栏目"), r.get("uid")));
        on("app/Type/getTypeListByFid", 'L', r -> channels(need(r, "tid", "栏目"), r.get("uid")));
        on("app/Type/getTypeList", 'L', r -> channels("138", r.get("uid")));
        on("app/Type/getMyTypeList", 'L', r -> {
            String uid = uid(r);
            String tid = r.get("tid").isEmpty() ? "138" : r.get("tid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : channels(tid, uid)) if ("1".equals(str(c, "isSubscribe"))) mine.add(c);
            if (mine.isEmpty()) throw new Fail("209", "您还没有订阅");
            return mine;
        });
        on("app/Type/getTypeInfo", 'O', r -> {
            JsonObject c = db.find("channels", "tid", need(r, "tid", "栏目"));
            if (c == null) throw fail("栏目不存在");
            return channelView(c, r.get("uid"));
        });
        on("app/Type/subscribe", 'O', r -> {
            String uid = uid(r);
            String tid = need(r, "tid", "栏目");
            if (db.marked(follow(tid), uid)) throw fail("您已关注");
            db.mark(follow(tid), uid, true);
            return new Reply(null, "关注成功！");
        });
        on("app/Type/unSubscribe", 'O', r -> {
            String uid = uid(r);
            String tid = need(r, "tid", "栏目");
            if (!db.marked(follow(tid), uid)) throw fail("您还没有关注");
            db.mark(follow(tid), uid, false);
            return new Reply(null, "取消成功！");
        });
        on("news/getNewsListCache", 'L', r -> {
            String tid = need(r, "tid", "栏目");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : newsOf(tid)) if (!disliked(n, r)) list.add(n);
            return newsViews(page(r, sorted(list, "update_time", true)), r.get("uid"));
        });
        on("news/newsinfo", 'O', r -> {
            JsonObject n = db.find("news", "nid", need(r, "nid", "新闻"));
            if (n == null) throw fail("新闻不存在或已删除");
            JsonObject v = newsView(n, r.get("uid"), true);
            v.addProperty("content", str(n, "content").replaceAll("<[^>]*>", ""));   // the text the app reads aloud
            return v;
        });
        on("news/getRelateNews", 'O', r -> {
            JsonObject n = db.find("news", "nid", need(r, "nid", "新闻"));
            if (n == null) throw fail("新闻不存在或已删除");
            List<JsonObject> rel = db.where("news", x -> has(x, "tid", str(n, "tid")) && !has(x, "nid", str(n, "nid")));
            return o("list", Store.arr(newsViews(rel.subList(0, Math.min(5, rel.size())), r.get("uid"))));
        });
        on("news/getNewsTags", 'O', r -> {
            JsonObject n = db.find("news", "nid", need(r, "nid", "新闻"));
            JsonArray tags = new JsonArray();
            for (JsonObject t : db.table("tags")) tags.add(t);
            if (n != null && !str(n, "copyfrom").isEmpty()) tags.add(o("id", "src:" + str(n, "copyfrom"), "name", "来源：" + str(n, "copyfrom")));
            return o("tags", tags);
        });
        on("app/News/doNotLike", 'O', r -> {
            String nid = need(r, "nid", "新闻");
            if (!r.get("device").isEmpty()) db.mark("dislike:" + nid, r.get("device"), true);
            if (!r.get("uid").isEmpty()) db.mark("dislike:" + nid, r.get("uid"), true);
            return new Reply(null, "将减少此类内容推荐");
        });
        on("flash/getFlashList", 'f', r -> {
            String tid = need(r, "tid", "栏目");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : db.where("news", n -> has(n, "flash", tid))) {
                JsonObject v = newsView(n, r.get("uid"), false);
                JsonArray im = v.getAsJsonArray("imgs");
                out.add(o("nid", str(n, "nid"), "tid", str(n, "tid"), "title", str(n, "title"), "rtype", str(v, "rtype"),
                        "rvalue", str(v, "rvalue"), "update_time", str(n, "update_time"), "imgurl", im.size() > 0 ? im.get(0).getAsString() : "/files/img/flash.png"));
            }
            if (out.isEmpty()) throw new Fail("209", "暂无轮播");
            return out;
        });
        on("app/Search/getSearch", 'L', r -> {
            String text = need(r, "content", "搜索内容");
            return newsViews(page(r, db.where("news", n -> contains(n, text, "title", "outline"))), r.get("uid"));
        });
        on("app/Government/getColumnNews", 'L', r -> newsViews(page(r, newsOf(need(r, "cid", "栏目"))), r.get("uid")));
        on("app/Subject/getColumnNewsPost", 'L', r -> newsViews(page(r, newsOf(need(r, "cid", "专题栏目"))), r.get("uid")));
        on("app/Celebrity/cateNewsList", 'L', r -> newsViews(page(r, newsOf(need(r, "tid", "栏目"))), r.get("uid")));
        on("app/Subject/getSubjectTypes", 'O', r -> {
            JsonObject s = db.find("subjects", "sid", need(r, "sid", "专题"));
            if (s == null) throw fail("专题不存在");
            return s;
        });
        on("app/Album/getAlbumInfo", 'O', r -> {
            JsonObject a = db.find("albums", "pid", need(r, "pid", "图集"));
            if (a == null) throw fail("获取图集失败");
            JsonObject v = copy(a);
            v.addProperty("comcount", String.valueOf(db.where("comments", c -> has(c, "nid", str(a, "nid"))).size()));
            return v;
        });
        on("app/Video/getVideoLastListCache", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(r, db.where("videos", x -> has(x, "videotype", r.get("videotype")) || r.get("videotype").isEmpty()))) out.add(videoView(x, r.get("uid")));
            return out;
        });
        on("app/Video/getVideoInfo", 'O', r -> {
            JsonObject x = db.find("videos", "vid", need(r, "vid", "视频"));
            if (x == null) throw fail("视频不存在");
            return videoView(x, r.get("uid"));
        });
        on("app/Lives/liveInfo", 'O', r -> {
            JsonObject x = db.find("lives", "id", need(r, "liveId", "直播"));
            if (x == null) throw fail("直播不存在");
            return countsView(x, str(x, "id"), r.get("uid"));
        });
        // A guest likes a live as its device (the app sends uid only when signed in).
        on("app/Lives/dolivepraise", 'O', r -> o("praisecount", String.valueOf(praise(r.get("uid").isEmpty()
                ? "device:" + need(r, "device", "设备") : uid(r), need(r, "lid", "直播"), 0))));
        on("app/Lives/setLiveFavorite", 'O', r -> toggleFavorite(r, need(r, "lid", "直播"), "live"));
        on("app/Lives/setLiveComment", 'O', r -> addComment(r, need(r, "lid", "直播")));
        on("app/News/getLeaderIndex", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : page(r, db.where("channels", c -> has(c, "fid", "7")))) {
                List<JsonObject> news = sorted(newsOf(str(l, "tid")), "update_time", true);
                out.add(o("userinfo", l, "news", Store.arr(newsViews(news.subList(0, Math.min(2, news.size())), r.get("uid")))));
            }
            return out;
        });
        on("app/Writer/writerList", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(r, db.table("writers"))) {
                JsonObject v = copy(w);
                v.addProperty("isfocus", flag(db.marked("writer:" + str(w, "id"), r.get("uid"))));
                out.add(v);
            }
            return out;
        });
        on("app/Writer/focus", 'O', r -> {
            String uid = uid(r);
            String id = need(r, "focusid", "订阅号");
            if (db.find("writers", "id", id) == null) throw fail("订阅号不存在");
            if (db.marked("writer:" + id, uid)) throw fail("您已订阅");
            db.mark("writer:" + id, uid, true);
            return new Reply(null, "订阅成功");
        });
        on("app/Writer/removeFocus", 'O', r -> {
            String uid = uid(r);
            String id = need(r, "focusid", "订阅号");
            if (!db.marked("writer:" + id, uid)) throw fail("您还没有订阅");
            db.mark("writer:" + id, uid, false);
            return new Reply(null, "取消订阅成功");
        });
        on("app/Writer/getRecentlyNews", 'L', r -> newsViews(page(r, sorted(db.where("news", n -> !str(n, "writer").isEmpty()), "update_time", true)), r.get("uid")));
        on("app/Writer/writerMyNewslist", 'O', r -> {
            String uid = uid(r);
            List<JsonObject> mine = db.where("news", n -> db.marked("writer:" + str(n, "writer"), uid));
            return o("list", Store.arr(newsViews(page(r, sorted(mine, "update_time", true)), uid)));
        });
        on("app/User/focusOnUser", 'O', r -> {
            db.mark("focususer:" + need(r, "focusid", "关注对象"), uid(r), true);
            return new Reply(null, "订阅成功");
        });
        on("app/User/removeFocus", 'O', r -> {
            db.mark("focususer:" + need(r, "focusid", "关注对象"), uid(r), false);
            return new Reply(null, "取消订阅成功");
        });
        on("app/Type/getNewslist", 'L', r -> {
            String tid = need(r, "tid", "公众号");
            String last = r.get("last_publish_time");
            List<JsonObject> list = sorted(db.where("wxposts", p -> has(p, "tid", tid)
                    && (last.isEmpty() || str(p, "publish_time").compareTo(last) < 0)), "publish_time", true);
            if (list.isEmpty()) throw new Fail("209", "没有更多数据了");
            return list.subList(0, Math.min(Math.max(1, r.num("pagesize", 3)), list.size()));
        });
        on("app/Paper/getPaper", 'L', r -> db.table("papers"));
        // views, shares, praises and collections of news and of the other items shown as news rows
        on("app/Stat/setView", 'O', r -> {
            String nid = need(r, "nid", "新闻");
            JsonObject n = db.find("news", "nid", nid);
            if (n != null) n.addProperty("viewcount", String.valueOf(num(n, "viewcount") + Math.max(1, r.num("num", 1))));
            String uid = r.get("uid");
            if (user(uid) != null && anyItem(nid, uid) != null) {
                db.table("history").removeAll(db.where("history", h -> has(h, "uid", uid) && has(h, "nid", nid)));
                db.insert("history", "id", o("uid", uid, "nid", nid, "time", Store.now()));
            }
            return null;
        });
        on("app/Stat/setShare", 'O', r -> {
            JsonObject n = db.find("news", "nid", need(r, "nid", "新闻"));
            if (n != null) n.addProperty("sharecount", String.valueOf(num(n, "sharecount") + 1));
            return new Reply(null, "分享成功");
        });
        on("app/Stat/getHistoryList", 'L', r -> {
            String uid = uid(r);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject h : sorted(db.where("history", h -> has(h, "uid", uid)), "time", true)) {
                JsonObject v = anyItem(str(h, "nid"), uid);
                if (v != null) {
                    v.addProperty("updateTime", str(h, "time"));
                    v.addProperty("day", str(h, "time").substring(0, 10));
                    items.add(v);
                }
            }
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject v : page(r, items)) {
                JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
                if (last == null || !has(last, "flag", str(v, "day"))) days.add(last = o("flag", str(v, "day"), "newslist", new JsonArray()));
                last.getAsJsonArray("newslist").add(v);
            }
            return days;
        });
        on("app/Praise/praiseOnContent", 'O', r -> {
            String nid = need(r, "nid", "新闻");
            JsonObject n = db.find("news", "nid", nid);
            praise(uid(r), nid, 0);
            JsonObject v = n != null ? newsView(n, r.get("uid"), false) : anyItem(nid, r.get("uid"));
            return o("praisecount", v == null ? String.valueOf(db.count("praise:" + nid)) : str(v, "praisecount"), "comcount", v == null ? "0" : str(v, "comcount"));
        });
        on("app/Praise/praiseAlone", 'O', r -> {
            String nid = need(r, "nid", "内容");
            praise(uid(r), nid, 0);
            JsonObject v = anyItem(nid, r.get("uid"));
            JsonObject x = db.find("videos", "vid", nid);
            return o("praisecount", x != null ? str(videoView(x, r.get("uid")), "praisecount") : v != null ? str(v, "praisecount") : String.valueOf(db.count("praise:" + nid)));
        });
        on("app/Favorite/setFavorite", 'O', r -> toggleFavorite(r, need(r, "typeid", "收藏对象"), r.get("type").isEmpty() ? "1" : r.get("type")));
        on("appFavorite/setFavoriteAlone", 'O', r -> toggleFavorite(r, need(r, "typeid", "收藏对象"), r.get("type")));
        on("app/Favorite/isMyFavorite", 'O', r -> o("status", flag(isFavorite(need(r, "typeid", "收藏对象"), uid(r)))));
        on("app/Favorite/getFavoriteList", 'O', r -> {
            String uid = uid(r);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : db.where("favorites", f -> has(f, "uid", uid))) {
                JsonObject v = anyItem(str(f, "typeid"), uid);
                if (v != null) items.add(v);
            }
            return o("status", "1", "list", Store.arr(page(r, items)));
        });
    }

    private JsonObject countsView(JsonObject x, String id, String uid) {
        JsonObject v = copy(x);
        v.addProperty("comcount", String.valueOf(db.where("comments", c -> has(c, "nid", id)).size()));
        v.addProperty("praisecount", String.valueOf(num(x, "praisecount") + db.count("praise:" + id)));
        v.addProperty("favoritecount", String.valueOf(favorites(id).size()));
        v.addProperty("favcount", String.valueOf(favorites(id).size()));
        v.addProperty("ispraise", flag(db.marked("praise:" + id, uid)));
        v.addProperty("isfavorite", flag(isFavorite(id, uid)));
        return v;
    }

    private JsonObject videoView(JsonObject x, String uid) {
        JsonObject v = countsView(x, str(x, "vid"), uid);
        if (!v.has("newsurl")) v.addProperty("newsurl", "/page/videos/" + str(x, "vid") + ".html");
        if (!v.has("shareurl")) v.addProperty("shareurl", "/page/videos/" + str(x, "vid") + ".html");
        return v;
    }

    // ---- comments ----

    private JsonObject commentView(JsonObject c, String uid, boolean children) {
        JsonObject v = copy(c);
        JsonObject u = user(str(c, "uid"));
        String cid = str(c, "cid");
        v.addProperty("nickname", u == null ? "已注销用户" : str(u, "nickname"));
        v.addProperty("avatar_path", u == null ? "/files/img/avatar.png" : str(u, "avatar_path"));
        v.addProperty("ulevel", u == null ? "" : "Lv" + str(level(num(u, "score")), "level"));
        v.addProperty("praise", String.valueOf(db.count("praise:c" + cid)));
        v.addProperty("ispraise", flag(db.marked("praise:c" + cid, uid)));
        List<JsonObject> replies = db.where("comments", x -> has(x, "top_id", cid) && !has(x, "cid", cid));
        v.addProperty("count", String.valueOf(replies.size()));
        JsonObject parent = db.find("comments", "cid", str(c, "fid"));
        if (parent != null) {
            v.addProperty("replay_user", str(user(str(parent, "uid")), "nickname"));
            v.add("replyto", o("nickname", str(v, "replay_user"), "content", str(parent, "content")));
        }
        JsonObject item = anyItem(str(c, "nid"), uid);
        if (item != null) {
            // contenttype: the kind of thing commented on, "3" a video, "1" a news row (the app reads "6" as a topic)
            String kind = item.has("contenttype") ? str(item, "contenttype") : "1";
            v.add("data", o("cid", cid, "nid", str(c, "nid"), "type", str(item, "type"), "comment", str(c, "content"),
                    "p_num", str(v, "praise"), "title", str(item, "title"), "ispraise", str(v, "ispraise"), "imgs", item.get("imgs"),
                    "tid", str(item, "tid"), "rvalue", str(item, "rvalue"), "rtype", str(item, "rtype"), "contenttype", kind));
            v.add("info", o("contenttype", kind, "contentid", str(c, "nid"), "title", str(item, "title"),
                    "rtype", str(item, "rtype"), "copyfrom", str(item, "copyfrom"), "type", str(item, "type"),
                    "comcount", str(item, "comcount"), "imgs", item.get("imgs"), "videourl", str(item, "listVideoUrl")));
        }
        if (children) {
            JsonArray a = new JsonArray();
            for (JsonObject x : replies) a.add(commentView(x, uid, false));
            v.add("children", a);
        }
        return v;
    }

    /** A comment on nid, or a reply when cid names an earlier comment: {comcount, flag, praisenum}. */
    private Reply addComment(Req r, String nid) {
        String uid = uid(r);
        String content = need(r, "content", "评论内容");
        JsonObject parent = r.get("cid").isEmpty() || "0".equals(r.get("cid")) ? null : db.find("comments", "cid", r.get("cid"));
        String top = parent == null ? "0" : "0".equals(str(parent, "top_id")) ? str(parent, "cid") : str(parent, "top_id");
        JsonObject c = db.insert("comments", "cid", o("nid", nid, "uid", uid, "content", content, "fid", parent == null ? "0" : str(parent, "cid"),
                "top_id", top, "mediatype", "1", "dateline", Store.now(), "create_time", Store.now()));
        if (parent != null && !uid.equals(str(parent, "uid"))) {
            JsonObject item = anyItem(nid, uid);
            db.insert("messages", "id", o("uid", str(parent, "uid"), "orginid", nid, "title", item == null ? "" : str(item, "title"),
                    "content", content, "nickname", str(user(uid), "nickname"), "avatar_path", str(user(uid), "avatar_path"), "create_time", Store.now()));
        }
        award(uid, "comment");
        String count = String.valueOf(db.where("comments", x -> has(x, "nid", nid)).size());
        return new Reply(o("comcount", count, "flag", 1, "praisenum", "0", "cid", str(c, "cid")), "评论成功");
    }

    private JsonObject jhView(JsonObject c, String uid) {
        JsonObject v = copy(c);
        JsonObject u = user(str(c, "uid"));
        String id = str(c, "id");
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("avatar_path", str(u, "avatar_path"));
        v.addProperty("ctime_text", str(c, "ctime"));
        v.addProperty("parise_num", String.valueOf(db.count("praise:jc" + id)));
        v.addProperty("is_praised", flag(db.marked("praise:jc" + id, uid)));
        v.addProperty("r_total", String.valueOf(db.where("jhcomments", x -> has(x, "topid", id)).size()));
        JsonObject p = db.find("jhcomments", "id", str(c, "pid"));
        v.addProperty("pnickname", p == null ? "" : str(user(str(p, "uid")), "nickname"));
        v.addProperty("r_to_r", flag(p != null && !has(p, "topid", "0")));
        return v;
    }

    private void commentRoutes() {
        on("app/Comment/lists", 'L', r -> {
            String nid = need(r, "nid", "新闻");
            String uid = r.get("uid");
            List<JsonObject> out = new ArrayList<>();
            if (!r.get("cid").isEmpty()) {   // replies under one comment (getMoreCommentList)
                for (JsonObject c : db.where("comments", c -> has(c, "top_id", r.get("cid")))) out.add(commentView(c, uid, false));
                return out;
            }
            for (JsonObject c : page(r, db.where("comments", c -> has(c, "nid", nid) && has(c, "top_id", "0")))) out.add(commentView(c, uid, true));
            return out;
        });
        on("app/Comment/submit", 'O', r -> addComment(r, need(r, "nid", "新闻")));
        on("app/Comment/getMyComments", 'L', r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, db.where("comments", c -> has(c, "uid", uid)))) out.add(commentView(c, uid, false));
            return out;
        });
        on("app/User/friendDynamics", 'L', r -> {
            String who = need(r, "uid", "用户");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, db.where("comments", c -> has(c, "uid", who)))) out.add(commentView(c, who, false));
            return out;
        });
        on("app/Praise/praiseOnComment", 'O', r -> {
            String cid = need(r, "cid", "评论");
            if (db.find("comments", "cid", cid) == null) throw fail("评论不存在");
            return o("praisenum", String.valueOf(praise(uid(r), "c" + cid, 0)));
        });
        on("jhxt/JhComment/lists", 'O', r -> {
            String tid = need(r, "tid", "内容");
            String top = r.get("topid").isEmpty() ? "0" : r.get("topid");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = db.where("jhcomments", c -> has(c, "tid", tid) && has(c, "type", r.get("type")) && has(c, "topid", top));
            for (JsonObject c : page(r, all)) out.add(jhView(c, r.get("uid")));
            return o("list", Store.arr(out));
        });
        on("jhxt/JhComment/submit", 'O', r -> {
            String uid = uid(r);
            String tid = need(r, "tid", "内容");
            String content = need(r, "content", "评论内容");
            JsonObject p = db.find("jhcomments", "id", r.get("pid"));
            String top = p == null ? "0" : has(p, "topid", "0") ? str(p, "id") : str(p, "topid");
            db.insert("jhcomments", "id", o("tid", tid, "type", r.get("type"), "uid", uid, "content", content,
                    "pid", p == null ? "0" : str(p, "id"), "topid", top, "ctime", Store.now()));
            return new Reply(o("flag", "1", "nums", String.valueOf(db.where("jhcomments", c -> has(c, "tid", tid)).size())), "评论成功");
        });
        on("jhxt/JhComment/praise", 'O', r -> {
            String cid = need(r, "cid", "评论");
            boolean on = db.toggle("praise:jc" + cid, uid(r));
            return new Reply(o("flag", flag(on), "nums", String.valueOf(db.count("praise:jc" + cid))), on ? "点赞成功" : "已取消点赞");
        });
        on("jhxt/JhParise/dot", 'O', r -> {
            String id = "jp" + need(r, "type", "类型") + ":" + need(r, "tid", "内容");
            boolean on = db.toggle("praise:" + id, uid(r));
            return new Reply(o("flag", flag(on), "nums", String.valueOf(db.count("praise:" + id))), on ? "点赞成功" : "已取消点赞");
        });
    }

    // ---- activities, applications, quizzes, questionnaires ----

    private JsonObject applyView(JsonObject a, String uid) {
        JsonObject v = copy(a);
        String id = str(a, "id");
        v.remove("form");
        v.addProperty("did_nums", String.valueOf(db.where("applications", x -> has(x, "aid", id)).size()));
        v.addProperty("is_apply", flag(!db.where("applications", x -> has(x, "aid", id) && has(x, "uid", uid)).isEmpty()));
        v.addProperty("status", applyStatus(a));
        v.addProperty("do_btime_format", str(a, "do_btime"));
        v.addProperty("do_etime_format", str(a, "do_etime"));
        if (!v.has("url")) v.addProperty("url", "/page/applies/" + id + ".html");
        return v;
    }

    /** 未开始 / 进行中 / 已结束 by the activity's times (yyyy-MM-dd HH:mm). */
    private static String applyStatus(JsonObject a) {
        String now = Store.now();
        return now.compareTo(str(a, "do_btime")) < 0 ? "未开始" : now.compareTo(str(a, "do_etime")) > 0 ? "已结束" : "进行中";
    }

    /** Refuses an application the way the app shows it: unknown, not open, full or already in. */
    private JsonObject openApply(Req r, String uid) {
        JsonObject a = db.find("applies", "id", need(r, "aid", "活动"));
        if (a == null) throw fail("活动不存在");
        if ("未开始".equals(applyStatus(a))) throw fail("活动尚未开始报名");
        if ("已结束".equals(applyStatus(a))) throw fail("活动报名已结束");
        if (!db.where("applications", x -> has(x, "aid", str(a, "id")) && has(x, "uid", uid)).isEmpty()) throw fail("您已报名该活动");
        if (num(a, "limit") > 0 && db.where("applications", x -> has(x, "aid", str(a, "id"))).size() >= num(a, "limit")) throw fail("报名人数已满");
        return a;
    }

    private JsonObject activityView(JsonObject a, String uid) {
        JsonObject v = countsView(a, str(a, "nid"), uid);
        if (!v.has("url")) v.addProperty("url", "/page/activities/" + str(a, "nid") + ".html");
        if (!v.has("shareUrl")) v.addProperty("shareUrl", str(v, "url"));
        if (!v.has("imgs")) v.add("imgs", imgs(str(a, "headpic")));
        if (!v.has("pic")) v.addProperty("pic", str(a, "headpic"));
        if (!v.has("activity_name")) v.addProperty("activity_name", str(a, "title"));
        if (!v.has("rtype")) v.addProperty("rtype", "4");
        return v;
    }

    /** A date as the app writes it ("2030/6/8", "2030-06-08"), as yyyy-MM-dd for comparing. */
    private static String day(String date) {
        String[] p = date.trim().split("\\D+");
        if (p.length < 3) return date;
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private void activityRoutes() {
        on("app/Apply/applyCates", 'L', r -> db.table("applyCates"));
        on("app/Apply/applyList", 'L', r -> {
            String cid = r.get("cid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(r, db.where("applies", a -> cid.isEmpty() || has(a, "cid", cid)))) out.add(applyView(a, r.get("uid")));
            return out;
        });
        on("app/Apply/myApplyList", 'L', r -> {
            String uid = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : db.where("applications", x -> has(x, "uid", uid))) out.add(applyView(db.find("applies", "id", str(x, "aid")), uid));
            return page(r, out);
        });
        on("app/Apply/enableApply", 'O', r -> {
            openApply(r, uid(r));
            return new Reply(null, "可以报名");
        });
        on("app/Apply/applyExtra", 'L', r -> {
            JsonObject a = db.find("applies", "id", need(r, "aid", "活动"));
            if (a == null) throw fail("活动不存在");
            return a.getAsJsonArray("form");
        });
        on("app/Apply/doApply", 'O', r -> {
            String uid = uid(r);
            JsonObject a = openApply(r, uid);
            String name = need(r, "name", "姓名");
            String phone = need(r, "phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            JsonObject extra;
            try {
                extra = r.get("extra_con").isEmpty() ? new JsonObject() : new JsonParser().parse(r.get("extra_con")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("报名信息格式不正确");
            }
            for (JsonElement f : a.getAsJsonArray("form")) {
                String key = str(f.getAsJsonObject(), "flag");
                if ("1".equals(str(f.getAsJsonObject(), "required")) && str(extra, key).isEmpty()) throw fail("请填写" + str(f.getAsJsonObject(), "name"));
            }
            db.insert("applications", "id", o("aid", str(a, "id"), "uid", uid, "name", name, "phone", phone, "extra_con", extra, "create_time", Store.now()));
            return new Reply(null, "报名成功");
        });
        on("app/Apply/uploadFile", 'O', r -> {
            uid(r);
            return o("path", saveBase64(need(r, "file", "图片"), "图片"));
        });
        on("app/Activity/getactivityFlashs", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : db.where("activities", a -> has(a, "flash", "1") && has(a, "status", "1"))) out.add(activityView(a, r.get("uid")));
            return out;
        });
        on("app/Activity/getActivitys", 'L', r -> {
            String uid = r.get("uid");
            boolean mine = !uid.isEmpty() && !"0".equals(uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(r, db.where("activities", a -> mine ? has(a, "uid", uid) : has(a, "status", "1")))) out.add(activityView(a, uid));
            return out;
        });
        on("app/Activity/actinfo", 'O', r -> {
            JsonObject a = db.find("activities", "nid", need(r, "id", "活动"));
            if (a == null) throw fail("活动不存在");
            return activityView(a, r.get("uid"));
        });
        on("app/Activity/doadd", 'O', r -> {
            String uid = uid(r);
            String title = need(r, "title", "活动标题");
            String content = need(r, "content", "活动内容");
            String place = need(r, "place", "活动地点");
            String start = need(r, "starttime", "开始时间");
            String end = need(r, "deadline", "截止时间");
            if (day(end).compareTo(day(start)) < 0) throw fail("截止时间不能早于开始时间");
            String pic = r.get("headpic").isEmpty() ? "/files/img/activity.png" : saveBase64(r.get("headpic"), "活动图片");
            JsonObject a = db.insert("activities", "nid", o("uid", uid, "title", title, "content", content, "place", place,
                    "starttime", start, "deadline", end, "headpic", pic, "status", "0", "create_time", Store.now()));
            return new Reply(o("sql", str(a, "nid")), "提交成功，请耐心等待审核");
        });
        on("jhxt/Quizzes/lists", 'O', r -> o("list", Store.arr(page(r, db.table("quizzes")))));
        on("app/Inquiry/index", 'L', r -> {
            String uid = r.get("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(r, db.table("wenjuan"))) {
                JsonObject v = copy(w);
                v.remove("questions");
                v.addProperty("ans_status", db.where("answers", a -> has(a, "iid", str(w, "id")) && has(a, "uid", uid)).isEmpty() ? "未答题" : "已答题");
                out.add(v);
            }
            return out;
        });
        on("app/Inquiry/getQues", 'L', r -> {
            JsonObject w = db.find("wenjuan", "id", need(r, "iid", "问卷"));
            if (w == null) throw fail("问卷不存在");
            if (w.getAsJsonArray("questions").size() == 0) throw new Fail("209", "问卷暂无题目");
            return w.getAsJsonArray("questions");
        });
        on("app/Inquiry/saveResult", 'O', r -> {
            String uid = uid(r);
            JsonObject result;
            try {
                result = new JsonParser().parse(need(r, "result", "答案")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("答案格式不正确");
            }
            for (Map.Entry<String, JsonElement> e : result.entrySet()) {
                JsonObject w = db.find("wenjuan", "id", e.getKey());
                if (w == null) throw fail("问卷不存在");
                if (!db.where("answers", a -> has(a, "iid", e.getKey()) && has(a, "uid", uid)).isEmpty()) throw fail("您已提交过该问卷");
                Set<String> answered = new HashSet<>();
                for (JsonElement a : e.getValue().getAsJsonArray()) answered.add(str(a.getAsJsonObject(), "id"));
                for (JsonElement q : w.getAsJsonArray("questions")) {
                    String type = str(q.getAsJsonObject(), "type");
                    if (("1".equals(type) || "2".equals(type)) && !answered.contains(str(q.getAsJsonObject(), "id"))) throw fail("请回答全部选择题");
                }
                db.insert("answers", "id", o("iid", e.getKey(), "uid", uid, "result", e.getValue(), "create_time", Store.now()));
            }
            return new Reply(null, "提交成功，感谢您的参与");
        });
    }

    // ---- services ----

    private List<JsonObject> matrix(String fid) {
        return db.where("matrix", m -> has(m, "fid", fid));
    }

    private void serviceRoutes() {
        on("app/Service/getServiceList", 'L', r -> db.table("services"));
        on("app/Service/getRecommendList", 'L', r -> db.table("recommend"));
        on("app/Type/items", 'L', r -> {
            String id = need(r, "id", "区域");
            List<JsonObject> list = db.where("fuwumain", f -> has(f, "area", id));
            if (list.isEmpty()) throw new Fail("209", "暂无服务");
            return list;
        });
        on("app/MatrixService/getMatrixServiceList", 'L', r -> {
            List<JsonObject> list = matrix(r.get("fid").isEmpty() ? "0" : r.get("fid"));
            if (list.isEmpty()) throw new Fail("209", "暂无服务");
            return list;
        });
        on("app/MatrixService/getMatrixServiceChild", 'L', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : matrix(need(r, "fid", "服务"))) {
                JsonObject v = copy(m);
                v.add("child", Store.arr(matrix(str(m, "id"))));
                out.add(v);
            }
            if (out.isEmpty()) throw new Fail("209", "暂无服务");
            return out;
        });
        on("app/MatrixService/getMatrixServiceInfo", 'O', r -> {
            JsonObject m = db.find("matrix", "id", need(r, "id", "服务"));
            if (m == null) throw fail("服务不存在");
            return m;
        });
    }

    // ---- community: short videos and pictures, questions, bee bar, submissions ----

    private JsonObject ugcView(JsonObject g, String viewer) {
        JsonObject v = copy(g);
        JsonObject u = user(str(g, "uid"));
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("avatar_path", str(u, "avatar_path"));
        v.addProperty("parise_num", String.valueOf(db.count("praise:jp8:" + str(g, "id"))));
        v.addProperty("is_praised", flag(db.marked("praise:jp8:" + str(g, "id"), viewer)));
        return v;
    }

    private List<JsonObject> ugcViews(List<JsonObject> rows, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) out.add(ugcView(g, viewer));
        return out;
    }

    private JsonObject topicView(JsonObject t, String uid) {
        JsonObject v = copy(t);
        String id = str(t, "id");
        JsonObject c = db.find("channels", "tid", str(t, "tid"));
        v.addProperty("tidname", c == null ? "" : str(c, "cnname"));
        JsonObject u = user(str(t, "uid"));
        v.add("userinfo", o("nickname", str(u, "nickname"), "avatar_path", str(u, "avatar_path")));
        v.addProperty("praisenum", String.valueOf(db.count("praise:q" + id)));
        v.addProperty("commentnum", String.valueOf(db.where("answers_wb", a -> has(a, "topicid", id)).size()));
        v.addProperty("answernum", str(v, "commentnum"));
        v.addProperty("topicurl", "/page/wenba/" + id + ".html");
        v.addProperty("shareUrl", "/page/wenba/" + id + ".html");
        return v;
    }

    private List<JsonObject> topicViews(List<JsonObject> rows, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) out.add(topicView(t, uid));
        return out;
    }

    private void communityRoutes() {
        on("app/Ugc/getList", 'L', r -> ugcViews(page(r, db.where("ugc", g -> has(g, "is_public", "1"))), r.get("uid")));
        on("app/Ugc/getMyData", 'L', r -> {
            String uid = uid(r);
            return ugcViews(page(r, db.where("ugc", g -> has(g, "uid", uid))), uid);
        });
        on("app/Ugc/getUserData", 'L', r -> {
            String who = need(r, "uid", "用户");
            String viewer = r.get("login_uid");
            return ugcViews(page(r, db.where("ugc", g -> has(g, "uid", who) && (has(g, "is_public", "1") || who.equals(viewer)))), viewer);
        });
        on("app/ugc/setView", 'O', r -> {
            JsonObject g = db.find("ugc", "id", need(r, "id", "内容"));
            if (g == null) throw fail("内容不存在");
            g.addProperty("views", String.valueOf(num(g, "views") + 1));
            return null;
        });
        on("app/ugc/delMyData", 'O', r -> {
            String uid = uid(r);
            JsonObject g = db.find("ugc", "id", need(r, "id", "内容"));
            if (g == null) throw fail("内容不存在");
            if (!has(g, "uid", uid)) throw fail("只能删除自己发布的内容");
            db.table("ugc").remove(g);
            return new Reply(null, "删除成功");
        });
        on("app/Ugc/upload", 'L', r -> saveUploads(r, "文件"));
        // chunked video upload (shortvideo UploadTask): parts uuid, num (from 0), total, video
        on("app/Ugc/breakUploadVideoFile", 'O', r -> {
            String uuid = need(r, "uuid", "文件标识");
            int num = r.num("num", -1);
            int total = r.num("total", 0);
            if (num < 0 || num >= total) throw fail("分片序号不正确");
            if (r.files.isEmpty()) throw fail("请选择视频");
            String key = "/files/upload/chunks/" + uuid + "/" + num;
            db.files.put(key, r.files.get(0));
            java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < total; i++) {
                byte[] part = db.files.get("/files/upload/chunks/" + uuid + "/" + i);
                if (part == null) return o("path", "");
                whole.write(part, 0, part.length);
            }
            for (int i = 0; i < total; i++) db.files.remove("/files/upload/chunks/" + uuid + "/" + i);
            return new Reply(o("path", saveFile(whole.toByteArray(), r.fileNames.get(0))), "上传成功");
        });
        on("app/Ugc/send", 'O', r -> {
            String uid = uid(r);
            String title = need(r, "title", "内容");
            JsonArray res;
            try {
                res = r.get("resource").isEmpty() ? new JsonArray() : new JsonParser().parse(r.get("resource")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail("上传的文件信息不正确");
            }
            if (res.size() == 0 && !"1".equals(r.get("type"))) throw fail("请先上传图片或视频");
            db.insert("ugc", "id", o("uid", uid, "title", title, "type", r.get("type"), "resource", res, "lng", r.get("lng"), "lat", r.get("lat"),
                    "is_public", r.get("is_public").isEmpty() ? "1" : r.get("is_public"), "ctime", Store.now()));
            return new Reply(null, "发布成功");
        });
        on("app/Question/getTopic", 'L', r -> {
            String tid = r.get("tid");
            return topicViews(page(r, db.where("wenba", t -> has(t, "status", "1") && (tid.isEmpty() || has(t, "tid", tid)))), r.get("uid"));
        });
        on("app/Question/getUserTopic", 'L', r -> {
            String uid = uid(r);
            return topicViews(page(r, db.where("wenba", t -> has(t, "uid", uid))), uid);
        });
        on("app/Question/createTopic", 'O', r -> {
            String uid = uid(r);
            String title = need(r, "title", "标题");
            String content = need(r, "content", "内容");
            String pic = r.get("headpic").isEmpty() ? "" : saveBase64(r.get("headpic"), "图片");
            db.insert("wenba", "id", o("uid", uid, "tid", r.get("tid").isEmpty() ? "13" : r.get("tid"), "title", title, "content", content,
                    "headpic", pic, "status", "0", "createtime", Store.now()));
            return new Reply(null, "提交成功，请耐心等待审核");
        });
        on("app/Question/questionTopic", 'O', r -> {
            String uid = uid(r);
            String id = need(r, "topicid", "话题");
            if (db.find("wenba", "id", id) == null) throw fail("话题不存在");
            db.insert("answers_wb", "id", o("topicid", id, "uid", uid, "content", need(r, "content", "内容"), "createtime", Store.now()));
            return new Reply(null, "提交成功");
        });
        on("app/Question/praiseOnQuestion", 'O', r -> {
            String id = need(r, "id", "话题");
            if (db.find("wenba", "id", id) == null) throw fail("话题不存在");
            praise(uid(r), "q" + id, 0);
            return new Reply(null, "点赞成功");
        });
        on("app/Beebar/getList", 'L', r -> {
            String bar = r.get("barName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(r, db.where("beebar", b -> bar.isEmpty() || has(b, "barName", bar)))) {
                JsonObject v = copy(b);
                v.addProperty("praiseNum", String.valueOf(db.count("praise:b" + str(b, "id"))));
                v.addProperty("showUrl", "/page/beebar/" + str(b, "id") + ".html");
                v.addProperty("shareUrl", "/page/beebar/" + str(b, "id") + ".html");
                out.add(v);
            }
            return out;
        });
        on("app/Beebar/create", 'O', r -> {
            String uid = uid(r);
            String bar = need(r, "barName", "栏目");
            String title = need(r, "title", "标题");
            String content = need(r, "content", "内容");
            String phone = need(r, "phone_num", "联系电话");
            if (!phone.matches("\\d{7,12}")) throw fail("请输入正确的联系电话");
            JsonArray photos = new JsonArray();
            for (String p : r.get("photoes").split(",")) if (!p.trim().isEmpty()) photos.add(p.trim());
            JsonObject b = db.insert("beebar", "id", o("uid", uid, "barName", bar, "title", title, "content", content, "name", r.get("name"),
                    "phone_num", phone, "photoes", photos, "gender", r.get("gender"), "age", r.get("age"), "interests", r.get("interests"),
                    "job", r.get("job"), "publicTime", Store.now()));
            return new Reply(o("id", str(b, "id")), "发布成功");
        });
        on("app/Beebar/addImg", 'S', r -> {
            StringBuilder urls = new StringBuilder();
            for (String part : need(r, "bpic", "图片").split(",")) {
                if (part.trim().isEmpty()) continue;
                if (urls.length() > 0) urls.append(',');
                urls.append(base).append(saveBase64(part.trim(), "图片"));
            }
            return urls.toString();
        });
        on("app/BeebarComment/create", 'O', r -> {
            String uid = uid(r);
            String id = need(r, "barId", "帖子");
            if (db.find("beebar", "id", id) == null) throw fail("帖子不存在");
            db.insert("beebar_comments", "id", o("barId", id, "uid", uid, "content", need(r, "content", "评论内容"), "create_time", Store.now()));
            return new Reply(null, "评论成功");
        });
        on("app/Beebar/praise", 'O', r -> {
            String id = need(r, "barId", "帖子");
            if (db.find("beebar", "id", id) == null) throw fail("帖子不存在");
            return o("praisecount", String.valueOf(praise(uid(r), "b" + id, 0)));
        });
        on("jhxt/Submission/uploadImg", 'L', r -> saveUploads(r, "图片"));
        on("jhxt/Submission/uploadVideo", 'L', r -> saveUploads(r, "视频"));
        on("jhxt/Submission/submit", 'O', r -> {
            String uid = uid(r);
            db.insert("submissions", "id", o("uid", uid, "title", need(r, "title", "标题"), "content", need(r, "content", "内容"),
                    "type", r.get("type"), "video", r.get("video"), "source", r.get("source"), "status", "0", "create_time", Store.now()));
            return new Reply(null, "投稿成功，请等待审核");
        });
    }

    // ---- government questions (the /wz/ server) ----

    private JsonObject wzView(JsonObject q, String uid) {
        JsonObject v = copy(q);
        String id = str(q, "id");
        v.addProperty("is_focus", flag(db.marked("wzfocus:" + id, uid)));
        v.addProperty("isMy", flag(has(q, "uid", uid)));
        v.addProperty("newsurl", "/page/wenzheng/" + id + ".html");
        if (!v.has("imgs")) v.add("imgs", new JsonArray());
        return v;
    }

    private List<JsonObject> wzViews(Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : page(r, rows)) out.add(wzView(q, r.get("uid")));
        return out;
    }

    private void wenzhengRoutes() {
        on("wz/getList", 'L', r -> {
            String fin = r.get("is_finish");
            return wzViews(r, db.where("wenzheng", q -> has(q, "ispublic", "1")
                    && (fin.isEmpty() || "null".equals(fin) || fin.equals(flag(q.getAsJsonArray("reply").size() > 0)))));
        });
        on("wz/getFocusList", 'L', r -> {
            String uid = uid(r);
            return wzViews(r, db.where("wenzheng", q -> db.marked("wzfocus:" + str(q, "id"), uid)));
        });
        on("wz/getMyList", 'L', r -> {
            String uid = uid(r);
            return wzViews(r, db.where("wenzheng", q -> has(q, "uid", uid)));
        });
        on("wz/searchGover", 'L', r -> {
            String title = need(r, "title", "搜索内容");
            return wzViews(r, db.where("wenzheng", q -> has(q, "ispublic", "1") && contains(q, title, "title", "content")));
        });
        on("wz/addFocus", 'O', r -> {
            String uid = uid(r);
            if (db.find("wenzheng", "id", need(r, "id", "问政")) == null) throw fail("问政不存在");
            db.mark("wzfocus:" + r.get("id"), uid, true);
            return new Reply(null, "关注成功");
        });
        on("wz/deleteFocus", 'O', r -> {
            db.mark("wzfocus:" + need(r, "id", "问政"), uid(r), false);
            return new Reply(null, "已取消关注");
        });
        on("wz/getDepartmentList", 'L', r -> db.table("departments"));
        on("wz/getTypes", 'L', r -> db.table("wzTypes"));
        on("wz/getPushList", 'L', r -> {
            String uid = uid(r);
            return page(r, db.where("wzPush", m -> has(m, "uid", uid) || has(m, "uid", "0")));
        });
        on("wz/send", 'O', r -> {
            String uid = uid(r);
            String title = need(r, "title", "标题");
            String content = need(r, "content", "问题描述");
            String dep = need(r, "department_id", "部门");
            if (db.find("departments", "id", dep) == null) throw fail("请选择部门");
            String type = need(r, "type_id", "问题类型");
            if (db.find("wzTypes", "id", type) == null) throw fail("请选择问题类型");
            JsonArray pics = new JsonArray();
            for (String p : r.get("pic").split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
            db.insert("wenzheng", "id", o("uid", uid, "title", title, "content", content, "address", r.get("address"),
                    "ispublic", r.get("ispublic").isEmpty() ? "1" : r.get("ispublic"), "isPublicContact", r.get("ispublic"),
                    "department_id", dep, "type_id", type, "imgs", pics, "reply", new JsonArray(), "status", "0", "createTime", Store.now()));
            return new Reply(null, "提交成功，请等待部门回复");
        });
        on("wz/addImg", 'S', r -> {
            StringBuilder urls = new StringBuilder();
            for (String path : saveUploads(r, "图片")) {
                if (urls.length() > 0) urls.append(',');
                urls.append(base).append(path);
            }
            return urls.toString();
        });
    }

    // ---- the volunteer server (wmsj/index.php?s=/ajax&m=...&a=...) ----

    private void volunteerRoutes() {
        on("wmsj/Common/getAreaList", 'a', r -> db.table("teams"));
        on("wmsj/Common/getUserInfo", 'w', r -> {
            String uid = uid(r);
            JsonObject vol = db.find("volunteers", "uid", uid);
            boolean volunteer = vol != null && has(vol, "status", "1");
            boolean orders = "1".equals(str(user(uid), "orderer"));
            return o("type", String.valueOf(volunteer ? (orders ? 4 : 3) : (orders ? 2 : 1)));
        });
        on("wmsj/Volunteer/getInfo", 'w', r -> {
            JsonObject vol = db.find("volunteers", "uid", uid(r));
            if (vol == null) return JsonNull.INSTANCE;
            JsonObject v = copy(vol);
            JsonObject team = db.find("teams", "id", str(vol, "location"));
            v.addProperty("location_name", str(team, "name"));
            return v;
        });
        on("wmsj/Volunteer/add", 'w', r -> saveVolunteer(r, false));
        on("wmsj/Volunteer/edit", 'w', r -> saveVolunteer(r, true));
        on("wmsj/Volunteer/uploadImage", 'a', r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String p : saveUploads(r, "图片")) out.add(o("path", p));
            return out;
        });
        on("wmsj/Volunteer/getApplyHistory", 'r', r -> {
            String uid = uid(r);
            return rows(r, db.where("volunteerLog", x -> has(x, "uid", uid)));
        });
        on("wmsj/Volunteer/getScoreDetail", 'r', r -> {
            String uid = uid(r);
            String status = r.get("status");
            return rows(r, db.where("orders", x -> has(x, "volunteer", uid) && (!"4".equals(status) || has(x, "status", "4"))));
        });
        on("wmsj/Order/getOrderList", 'r', r -> {
            String uid = uid(r);
            String status = r.get("status");
            return rows(r, db.where("orders", x -> has(x, "uid", uid) && (status.isEmpty() || "0".equals(status) || has(x, "status", status))));
        });
        on("wmsj/Notice/getNotice", 'r', r -> {
            String uid = uid(r);
            return rows(r, db.where("wmsjNotices", x -> has(x, "uid", uid)));
        });
        on("wmsj/Index/checkSign", 'w', r -> {
            String order = need(r, "orderid", "订单");
            String uid = uid(r);
            return o("start_sign", flag(db.marked("wsign:start:" + order, uid)), "end_sign", flag(db.marked("wsign:end:" + order, uid)));
        });
        on("wmsj/Index/getQrcode", 'w', r -> {
            String type = need(r, "type", "签到类型");
            if (!"start".equals(type) && !"end".equals(type)) throw fail("签到类型不正确");
            if (db.find("orders", "id", need(r, "orderid", "订单")) == null) throw fail("订单不存在");
            return o("path", "/files/img/qrcode-" + r.get("orderid") + "-" + type + ".png");
        });
        on("wmsj/Order/confirm", 'w', r -> {
            String uid = uid(r);
            JsonObject order = db.find("orders", "id", need(r, "orderid", "订单"));
            if (order == null || !has(order, "volunteer", uid)) throw fail("订单不存在");
            if (!has(order, "is_confirm", "1")) throw fail("该活动已处理");
            boolean confirm = "confirm".equals(r.get("type"));
            order.addProperty("is_confirm", confirm ? "2" : "3");
            if (!confirm) order.addProperty("volunteer", "");
            return new Reply(null, confirm ? "已确认参加" : "已拒绝参加");
        });
        // The page the sign code leads to: signs the volunteer in (start) or out (end) of the order.
        on("wmsj/Index/scanCall", 'w', r -> {
            String uid = uid(r);
            if (!md5("TOKEN_SALT_PLACEHOLDER" + uid).equals(r.get("token"))) throw fail("签名错误");
            String orderId = need(r, "orderid", "订单");
            JsonObject order = db.find("orders", "id", orderId);
            if (order == null || !has(order, "volunteer", uid)) throw fail("您不是该活动的志愿者");
            boolean start = "start".equals(r.get("type"));
            if (!start && !"end".equals(r.get("type"))) throw fail("签到类型不正确");
            if (!start && !db.marked("wsign:start:" + orderId, uid)) throw fail("请先签到");
            if (db.marked("wsign:" + r.get("type") + ":" + orderId, uid)) throw fail(start ? "您已签到" : "您已签退");
            db.mark("wsign:" + r.get("type") + ":" + orderId, uid, true);
            return new Reply(null, start ? "签到成功" : "签退成功");
        });
        on("wmsj/OrderComment/getComment", 'w', r -> {
            String uid = uid(r);
            String order = need(r, "relate_id", "订单");
            List<JsonObject> mine = db.where("orderComments", c -> has(c, "relate_id", order) && has(c, "uid", uid));
            return mine.isEmpty() ? JsonNull.INSTANCE : mine.get(0);
        });
        on("wmsj/OrderComment/comment", 'w', r -> {
            String uid = uid(r);
            JsonObject order = db.find("orders", "id", need(r, "relate_id", "订单"));
            if (order == null) throw fail("订单不存在");
            String content = need(r, "content", "评价内容");
            int rank;
            try {
                rank = Math.round(Float.parseFloat(r.get("rank")));     // the app sends the rating bar's float, e.g. "4.0"
            } catch (NumberFormatException e) {
                rank = 0;
            }
            if (rank < 1 || rank > 5) throw fail("请选择评分");
            db.insert("orderComments", "id", o("relate_id", str(order, "id"), "uid", uid, "content", content, "rank", String.valueOf(rank), "create_time", Store.now()));
            order.addProperty("socre", String.valueOf(rank));
            return new Reply(null, "评价成功");
        });
    }

    /** Applies to be a volunteer (status "0" waiting for review) or edits the application; the
     *  history (volunteerLog) holds only review results, op_value "1" passed or "2" refused. */
    private Reply saveVolunteer(Req r, boolean edit) {
        String uid = uid(r);
        JsonObject vol = db.find("volunteers", "uid", uid);
        if (edit && vol == null) throw fail("您还没有申请成为志愿者");
        if (!edit && vol != null && !has(vol, "status", "3")) throw fail("您已提交过申请");
        String name = need(r, "name", "姓名");
        String idcard = need(r, "idcard", "身份证号");
        if (!idcard.matches("\\d{17}[\\dXx]")) throw fail("请输入正确的身份证号");
        String phone = need(r, "phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String team = need(r, "location", "服务队");
        if (db.find("teams", "id", team) == null) throw fail("请选择服务队");
        if (vol == null) vol = db.insert("volunteers", null, o("uid", uid, "score", "0"));
        for (String k : new String[]{"email", "education", "speciality", "info", "avatar", "cover"}) {
            if (r.p.containsKey(k)) vol.addProperty("cover".equals(k) ? "cover_url" : k, r.get(k));     // a field left out keeps its value
        }
        vol.addProperty("name", name);
        vol.addProperty("idcard", idcard);
        vol.addProperty("phone", phone);
        vol.addProperty("location", team);
        vol.addProperty("status", "0");
        return new Reply(null, edit ? "修改成功，等待审核" : "申请成功，等待审核");
    }

    // ---- pages ----

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An article page: /files/app/html/News/.../99{nid}.html (the app reads the nid back from the name). */
    String articlePage(String nid) {
        JsonObject n = db.find("news", "nid", nid);
        if (n == null) return html("新闻不存在", "<p>该新闻不存在或已删除。</p>");
        StringBuilder body = new StringBuilder("<p>" + esc(str(n, "copyfrom")) + " " + esc(str(n, "update_time")) + "</p>");
        if (n.has("imgs")) for (JsonElement img : n.getAsJsonArray("imgs")) body.append("<p><img width=\"100%\" src=\"").append(base).append(img.getAsString()).append("\"></p>");
        body.append(str(n, "content").isEmpty() ? "<p>" + esc(str(n, "outline")) + "</p>" : str(n, "content"));
        return html(str(n, "title"), body.append(ARTICLE_SCRIPT).toString());
    }

    /** What an article page offers the app's article screens: a read-aloud link and a tap on a picture
     *  (to the "imagelistner" interface), and the functions the app calls (size, playNews, playend, MediaList.resize). */
    private static final String ARTICLE_SCRIPT = "<p><a id=\"read\" href=\"javascript:void(0)\">朗读</a></p><script>"
            + "var app=window.imagelistner;var MediaList=window.MediaList||app;"
            + "function size(n){document.body.style.fontSize=n+'px';}function playNews(){}function playend(){}"
            + "document.getElementById('read').onclick=function(){if(app)app.playContent();};"
            + "var im=document.getElementsByTagName('img'),all=[];for(var i=0;i<im.length;i++)all.push(im[i].src);"
            + "for(var i=0;i<im.length;i++)im[i].onclick=function(){if(app)app.openImages(this.src,all.join(','));};"
            + "</script>";

    /** A page for one item the app opens by its url: /page/{kind}/{id}.html. */
    String itemPage(String kind, String id) {
        String[][] kinds = {{"activities", "nid"}, {"applies", "id"}, {"videos", "vid"}, {"wenba", "id"}, {"beebar", "id"}, {"wenzheng", "id"}, {"lives", "id"},
                {"channels", "tid"}, {"quizzes", "id"}};
        for (String[] k : kinds) {
            if (!k[0].equals(kind)) continue;
            JsonObject row = db.find(kind, k[1], id);
            if (row == null) break;
            String text = str(row, "content") + str(row, "desc") + str(row, "introduction");
            StringBuilder body = new StringBuilder("<p>" + esc(text) + "</p>");
            if (row.has("reply")) for (JsonElement re : row.getAsJsonArray("reply")) {
                body.append("<h3>回复</h3><p>").append(esc(str(re.getAsJsonObject(), "replyContent"))).append("</p>");
            }
            if ("wenba".equals(kind)) body.append("<p>提问：").append(personLink(str(row, "uid"))).append("</p>");
            for (JsonObject a : db.where("answers_wb", a -> "wenba".equals(kind) && has(a, "topicid", id))) {
                body.append("<p><b>").append(personLink(str(a, "uid"))).append("</b>：").append(esc(str(a, "content"))).append("</p>");
            }
            return html(str(row, "title").isEmpty() ? str(row, "cnname") : str(row, "title"), body.toString());
        }
        return html("页面不存在", "<p>该内容不存在或已删除。</p>");
    }

    /** A user's name that opens the user's page in the app (WenBaDetailActivity's MediaList). */
    private String personLink(String uid) {
        return "<a href=\"javascript:MediaList.goPersonPager('" + esc(uid) + "')\">" + esc(str(user(uid), "nickname")) + "</a>";
    }

    /** The fixed pages (agreement, privacy, about ...) of the seed, by file name. */
    /** The tip-off (爆料) pages that the app opens in its web view (api.php?s=/Tipoffsv3/...): the
     *  form (index/uid/N), its sending (submit: title, content, phone, pictures) and the user's
     *  own tip-offs (my_tip/uid/N). */
    String tipoffPage(Req r) {
        String[] s = r.get("s").split("/");                     // "", "Tipoffsv3", action, "uid", N
        String action = s.length > 2 ? s[2] : "";
        String uid = s.length > 4 ? s[4] : r.get("uid");
        if (db.find("users", "uid", uid) == null) return html("爆料", "<p>请先登录</p>");
        if ("submit".equals(action)) {
            String content = r.get("content");
            if (content.isEmpty()) return html("爆料", "<p class=\"error\">请填写爆料内容</p>");
            JsonArray pics = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) if (r.files.get(i).length > 0) pics.add(saveFile(r.files.get(i), r.fileNames.get(i)));
            db.insert("tipoffs", "id", o("uid", uid, "title", r.get("title"), "content", content, "phone", r.get("phone"),
                    "pics", pics, "create_time", Store.now()));
            return html("爆料", "<p class=\"ok\">爆料成功，感谢您的线索</p><a href=\"/jhxtapi/api.php?s=/Tipoffsv3/my_tip/uid/" + uid + "\">我的爆料</a>");
        }
        if ("my_tip".equals(action)) {
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonObject t : db.where("tipoffs", t -> has(t, "uid", uid))) {
                list.append("<li>").append(esc(str(t, "title"))).append(" (").append(t.getAsJsonArray("pics").size()).append("张图片) ")
                        .append(esc(str(t, "create_time"))).append("</li>");
            }
            return html("我的爆料", list.append("</ul>").toString());
        }
        return html("爆料", "<form method=\"post\" enctype=\"multipart/form-data\" action=\"/jhxtapi/api.php?s=/Tipoffsv3/submit\">"
                + "<input type=\"hidden\" name=\"uid\" value=\"" + esc(uid) + "\">"
                + "<p><input name=\"title\" placeholder=\"标题\"></p><p><textarea name=\"content\" placeholder=\"爆料内容\"></textarea></p>"
                + "<p><input name=\"phone\" placeholder=\"联系电话\"></p><p><input type=\"file\" name=\"pic\" accept=\"image/*\" multiple></p>"
                + "<button type=\"submit\">提交</button></form>");
    }

    String staticPage(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject pages = db.seed.getAsJsonObject("pages");
        JsonObject p = pages.has(name) ? pages.getAsJsonObject(name) : null;
        return p == null ? html("页面不存在", "<p>" + esc(path) + "</p>") : html(str(p, "title"), str(p, "body"));
    }
}
