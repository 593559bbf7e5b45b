// Stand-in for the app's backend servers: their data, seeded from stubserver/seed.json and kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in server's data: the tables of the seed file stubserver/seed.json (users, channels, news,
 * comments, activities, ...), changed by the requests, plus the marks (praises, collections,
 * follows, subscriptions) as sets of user ids per thing, and the uploaded files.
 */
final class Store {
    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Set<String>> marks = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 100000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json unreadable", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject()) rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        // Marks given in the seed: "marks": {"praise:news:1001": ["2", "3"], ...}
        if (seed.has("marks")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("marks").entrySet()) {
                for (JsonElement uid : e.getValue().getAsJsonArray()) mark(e.getKey(), uid.getAsString(), true);
            }
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) if (value != null && value.equals(str(row, key))) return row;
        return null;
    }

    /** Adds the row at the top (newest first) and gives it a fresh id under idKey. */
    JsonObject insert(String table, String idKey, JsonObject row) {
        if (idKey != null) row.addProperty(idKey, newId());
        table(table).add(0, row);
        return row;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    /** Turns the mark of uid on thing on or off; returns whether it is on now. */
    boolean mark(String thing, String uid, boolean on) {
        Set<String> set = marks.computeIfAbsent(thing, k -> new LinkedHashSet<>());
        if (on) set.add(uid); else set.remove(uid);
        return on;
    }

    boolean toggle(String thing, String uid) {
        return mark(thing, uid, !marked(thing, uid));
    }

    boolean marked(String thing, String uid) {
        Set<String> set = marks.get(thing);
        return uid != null && set != null && set.contains(uid);
    }

    int count(String thing) {
        Set<String> set = marks.get(thing);
        return set == null ? 0 : set.size();
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject row, String key) {
        try {
            return Integer.parseInt(str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
