/*
 * Part of the stand-in for the app's own server: the older version's API (MainRESTService,
 * under /api/) for its welcome and main screens: the headline banners, the main tabs' articles,
 * the experience lists and the unread message count. Lists page by the "limit" cursor ("0" for
 * the first page); a page with nothing left is answered resultCode 1, as the old lists expect (a
 * first page with nothing in it, an empty list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldApi {
    static void register(BackendServer s) {
        // Headlines: the articles with a banner image, by displayorder; none is answered resultCode 1.
        s.route("api/article/gettoutiao", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest(s)) {
                if (!Store.str(a, "banner").isEmpty()) {
                    out.add(article(s, a));
                }
            }
            out.sort(Comparator.comparingInt(o -> o.get("displayorder").getAsInt()));
            return out.isEmpty() ? BackendServer.fail(1, "暂无头条") : BackendServer.ok(out);
        });
        // A main tab: 1 featured (choice), 2 discount (type 0, with the product's price),
        // 3 list (type 1), 4 new products (type 2).
        s.route("api/article/GetArticleList", req -> {
            int tab = req.getInt("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest(s)) {
                int type = a.get("type").getAsInt();
                if (tab == 1 ? Store.str(a, "choice").equals("1") : type == tab - 2) {
                    out.add(article(s, a));
                }
            }
            return page(out, req);
        });
        // Experiences grouped by product: each product's newest one, with the group's size.
        s.route("api/article/getbloglists", req -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject a : newest(s)) {
                if (a.get("type").getAsInt() == 4) {
                    JsonObject g = groups.get(Store.str(a, "pid"));
                    if (g == null) {
                        groups.put(Store.str(a, "pid"), g = experience(s, a));
                        g.addProperty("limit", Store.str(a, "id"));
                    }
                    g.addProperty("num", g.get("num").getAsInt() + 1);
                }
            }
            return page(new ArrayList<>(groups.values()), req);
        });
        // The product's other experiences (all but the one shown, id).
        s.route("api/article/getbloglist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest(s)) {
                if (a.get("type").getAsInt() == 4 && Store.str(a, "pid").equals(req.get("pid"))
                        && !Store.str(a, "id").equals(req.get("id"))) {
                    out.add(experience(s, a));
                }
            }
            return page(out, req);
        });
        s.route("api/news/GetNewsCount", req -> BackendServer.ok(s.push.unread(req.get("uid"))));
    }

    private static List<JsonObject> newest(BackendServer s) {
        List<JsonObject> rows = s.store.rows("articles");
        Collections.reverse(rows);
        return rows;
    }

    /** An article row as the old lists read it, with its praises and comments; a discount row carries its product's prices. */
    static JsonObject article(BackendServer s, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("blogid", Store.str(a, "id"));
        o.addProperty("praise", String.valueOf(ProductApi.praises(s.store, "2", Store.str(a, "id")).size()));
        o.addProperty("reply", String.valueOf(CommentApi.onTarget(s, "2", Store.str(a, "id")).size()));
        o.addProperty("displayorder", a.has("displayorder") ? a.get("displayorder").getAsInt() : 0);
        o.addProperty("pidnum", pidnum(a));
        JsonObject p = s.store.find("products", Store.str(a, "pid"));
        if (p != null && a.get("type").getAsInt() == 0) {
            JsonObject info = new JsonObject();
            for (String f : new String[]{"price", "start_price", "mall"}) {
                info.addProperty(f, Store.str(p, f));
            }
            info.addProperty("discount", discount(p));
            o.add("productinfo", info);
        }
        return o;
    }

    /** How many products an article names: its pids, else its stored pidnum, else 0. */
    static String pidnum(JsonObject a) {
        if (a.has("pids")) {
            return String.valueOf(a.getAsJsonArray("pids").size());
        }
        return Store.str(a, "pidnum").isEmpty() ? "0" : Store.str(a, "pidnum");
    }

    /** A product's discount as the old rows read it: "0" for none. */
    static String discount(JsonObject p) {
        return Store.str(p, "discount").isEmpty() ? "0" : Store.str(p, "discount");
    }

    /** The text parts of a body as the old screens show them, plain: their HTML tags dropped, the entities read. */
    static void plainTexts(JsonArray parts) {
        for (JsonElement e : parts) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("content");
            if (Store.str(e.getAsJsonObject(), "type").equals("txt") && c != null) {
                c.addProperty("data", Store.str(c, "data").replaceAll("<[^>]*>", "").replace("&lt;", "<")
                        .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
            }
        }
    }

    private static JsonObject experience(BackendServer s, JsonObject a) {
        JsonObject o = article(s, a);
        JsonObject p = s.store.find("products", Store.str(a, "pid"));
        o.addProperty("product", p == null ? "" : Store.str(p, "name"));
        o.addProperty("detail", p == null ? "" : Store.str(p, "detail"));
        o.addProperty("num", 0);
        o.add("experiences", new JsonArray());
        return o;
    }

    /** A page after the cursor; an empty later page is resultCode 1, an empty first page an empty list. */
    private static Object page(List<JsonObject> items, BackendServer.Request req) {
        String limit = req.get("limit").equals("0") ? "" : req.get("limit");
        List<JsonObject> page = Store.page(items, limit, req.getInt("size", 20));
        return page.isEmpty() && !limit.isEmpty() ? BackendServer.fail(1, "没有更多了") : BackendServer.ok(page);
    }
}
