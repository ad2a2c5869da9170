/*
 * Part of the stand-in for the app's own server: the in-memory store. Named tables of JSON
 * objects (each row has a numeric "id"), seeded from /backend/seed.json on the class path
 * ({"table": [rows], ...}), plus uploaded files kept by path. Rows returned by find/rows are the
 * stored objects; page() and copies hand out copies for replies.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public Store(JsonObject seed) {
        fill(seed);
    }

    private void fill(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                insert(e.getKey(), row.getAsJsonObject());
            }
        }
    }

    /** The store seeded from /backend/seed.json (class path, else stubs/server/backend/seed.json). */
    public static Store load() throws IOException {
        return new Store(seed());
    }

    private static JsonObject seed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/backend/seed.json"));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Forgets all that was stored and starts again from the seed (each test starts from it). */
    public synchronized void reset() throws IOException {
        tables.clear();
        lastIds.clear();
        files.clear();
        fill(seed());
    }

    /** The table's rows (the stored objects), oldest first. */
    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, k -> new ArrayList<>()));
    }

    /** The stored row with this id, or null. */
    public synchronized JsonObject find(String table, String id) {
        for (JsonObject row : rows(table)) {
            if (str(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The stored rows whose field has this value (compared as strings). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (str(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row, giving it the table's next id when it has none; returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long last = lastIds.getOrDefault(table, 0L);
        if (!row.has("id")) {
            row.addProperty("id", ++last);
        } else {
            try {
                last = Math.max(last, Long.parseLong(str(row, "id")));
            } catch (NumberFormatException ignored) {
                // a non-numeric seed id takes no part in numbering
            }
        }
        lastIds.put(table, last);
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        return row;
    }

    public synchronized boolean remove(String table, String id) {
        JsonObject row = find(table, id);
        return row != null && tables.get(table).remove(row);
    }

    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A field as a string ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The rows whose given fields contain the keyword (ignoring case); all rows for "". */
    public static List<JsonObject> search(List<JsonObject> items, String keyword, String... fields) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : items) {
            for (String f : fields) {
                if (str(row, f).toLowerCase().contains(k)) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * One page for the app's cursor paging: copies of up to size items after the one whose
     * "limit" equals the cursor (the first page for ""). Each copy's "limit" is its id unless
     * the item has its own. An unknown cursor gives an empty page.
     */
    public static List<JsonObject> page(List<JsonObject> items, String limit, int size) {
        List<JsonObject> all = copies(items);
        for (JsonObject o : all) {
            if (!o.has("limit")) {
                o.addProperty("limit", str(o, "id"));
            }
        }
        int from = 0;
        if (limit != null && !limit.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (str(all.get(i), "limit").equals(limit)) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 0))));
    }

    /** A page by the request's "page"/"pagesize" (pages from 1) when "page" is sent, else by "limit"/"size". */
    public static List<JsonObject> page(List<JsonObject> items, BackendServer.Request req) {
        if (req.get("page").isEmpty()) {
            return page(items, req.get("limit"), req.getInt("size", 20));
        }
        int size = req.getInt("pagesize", 20);
        int from = Math.max(req.getInt("page", 1) - 1, 0) * size;
        List<JsonObject> all = copies(items);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
    }

    public static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            out.add(o.deepCopy());
        }
        return out;
    }
}
