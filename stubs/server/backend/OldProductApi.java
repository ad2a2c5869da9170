/*
 * Part of the stand-in for the app's own server: the older version's product API (MainRESTService,
 * under /api/): a product with the caller's collect state and its counts, its coupons
 * ("preferentials"), linked articles ("articles" rows with its "pid"), buying links ("buylinks":
 * pid, mall, price, url: a mall's own link, or a path on the stand-in; without one, the
 * stand-in's shop page html/shop?id=) and an article's products (an "articles" row's "pids"),
 * with the collect counts ("praises": uid, type 1 product collect, id_value) and comment counts
 * ("comments": kind "1" product, target, root "0" for a head comment). The collect toggle, the
 * praise list and the comment lists are OldArticleApi's.
 * Lists page by the "limit" cursor ("0" for the first page).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class OldProductApi {
    static void register(BackendServer s) {
        s.route("api/goods/GetSecondProductInfo", req -> product(s, req));
        s.route("api/goods/naproductinfo", req -> product(s, req));
        s.route("api/goods/getproductcoupon", req -> {
            List<JsonObject> out = s.store.where("preferentials", "pid", req.get("id"));
            return page(out, req);
        });
        // The product's linked articles, newest first, as the old lists read an article.
        s.route("api/goods/getarticle", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.store.where("articles", "pid", req.get("id"))) {
                JsonObject o = a.deepCopy();
                o.addProperty("blogid", Store.str(a, "id"));
                o.remove("pids");
                out.add(0, o);
            }
            return BackendServer.ok(out);
        });
        s.route("api/goods/getbuyurl", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject link : s.store.where("buylinks", "pid", req.get("id"))) {
                JsonObject r = link.deepCopy();
                r.addProperty("productid", Store.str(link, "pid"));
                // A mall's own link (http...) stays; a path is the stand-in's; none, its shop page.
                String url = Store.str(link, "url");
                if (url.isEmpty()) {
                    r.addProperty("url", s.url() + "html/shop?id=" + Store.str(link, "id"));
                } else if (!url.startsWith("http")) {
                    r.addProperty("url", s.url() + url);
                }
                out.add(r);
            }
            return BackendServer.ok(out);
        });
        // An article's products (its "pids"), with the caller's collect state.
        s.route("api/article/ArticleLinkProductNewCard", req -> {
            JsonObject a = s.store.find("articles", req.get("id"));
            List<JsonObject> out = new ArrayList<>();
            if (a != null && a.has("pids")) {
                for (JsonElement pid : a.getAsJsonArray("pids")) {
                    JsonObject p = s.store.find("products", pid.getAsString());
                    if (p != null) {
                        out.add(card(s, p, req.uid()));
                    }
                }
            }
            return BackendServer.ok(out);
        });
    }

    /** The product with the caller's collect state (isstow), its collect and comment counts. */
    private static Object product(BackendServer s, BackendServer.Request req) {
        JsonObject row = s.store.find("products", req.get("id"));
        if (row == null) {
            return BackendServer.fail(1, "产品不存在");
        }
        JsonObject product = row.deepCopy();
        String id = Store.str(row, "id");
        List<JsonObject> collects = praises(s, "1", id);
        product.addProperty("isstow", collected(collects, req.uid()) ? 1 : 0);
        product.addProperty("praise", collects.size());
        product.addProperty("reply", heads(s, id).size());
        product.addProperty("iscomment", heads(s, id).stream()
                .anyMatch(c -> Store.str(c, "uid").equals(req.uid())) ? "1" : "0");
        // The body is a list of parts; a plain text detail is the product's description.
        if (!(row.get("detail") instanceof JsonArray)) {
            product.addProperty("desc", Store.str(row, "detail"));
            product.add("detail", new JsonArray());
        } else {
            OldApi.plainTexts(product.getAsJsonArray("detail"));
        }
        product.addProperty("score", (int) Double.parseDouble(Store.str(row, "score").isEmpty() ? "0" : Store.str(row, "score")));
        JsonObject result = new JsonObject();
        result.add("product", product);
        return BackendServer.ok(result);
    }

    /** A product as an article's product card reads it. */
    private static JsonObject card(BackendServer s, JsonObject p, String uid) {
        JsonObject o = p.deepCopy();
        String id = Store.str(p, "id");
        o.addProperty("pid", id);
        o.remove("detail");
        List<JsonObject> links = s.store.where("buylinks", "pid", id);
        o.addProperty("mall", links.isEmpty() ? Store.str(p, "mall") : Store.str(links.get(0), "mall"));
        o.addProperty("discount", Store.str(p, "discount").isEmpty() ? "0" : Store.str(p, "discount"));
        List<JsonObject> collects = praises(s, "1", id);
        o.addProperty("praise", String.valueOf(collects.size()));
        o.addProperty("reply", String.valueOf(heads(s, id).size()));
        boolean mine = collected(collects, uid);
        o.addProperty("isstow", mine ? 1 : 0);
        o.addProperty("isCollect", mine ? "1" : "0");
        return o;
    }

    private static List<JsonObject> heads(BackendServer s, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store.where("comments", "target", target)) {
            if (Store.str(c, "kind").equals("1") && Store.str(c, "root").equals("0")) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JsonObject> praises(BackendServer s, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.store.where("praises", "id_value", id)) {
            if (Store.str(p, "type").equals(type)) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean collected(List<JsonObject> praises, String uid) {
        return !uid.isEmpty() && praises.stream().anyMatch(p -> Store.str(p, "uid").equals(uid));
    }

    private static Object page(List<JsonObject> items, BackendServer.Request req) {
        String limit = req.get("limit").equals("0") ? "" : req.get("limit");
        List<JsonObject> page = Store.page(items, limit, req.getInt("size", 20));
        return page.isEmpty() ? BackendServer.fail(1, "没有更多了") : BackendServer.ok(page);
    }
}
