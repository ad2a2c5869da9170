/*
 * Part of the stand-in for the app's own server: products (UIProduct) and their buying links.
 * Table "products" holds the product rows (collects and comments are counted from "praises" and
 * "comments", as CommentApi stores them), "buylinks" the shops that sell a product ("pid") or an
 * event's goods ("eventid"), with mall, price and stock; "articles" rows with a "pid" are the
 * product's linked articles. A link's url is the stand-in's own shop page (html/shop?id=).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ProductApi {
    static void register(BackendServer s) {
        // The product page: the product with the caller's collect state (isstow), its collect
        // count (praise), comment count (reply) and score (the mean of the comments' scores, else
        // the row's, else 0).
        s.route("api2/goods/naproductinfo", req -> {
            JsonObject row = s.store.find("products", req.get("id"));
            if (row == null) {
                return BackendServer.fail(1, "产品不存在");
            }
            JsonObject product = row.deepCopy();
            product.remove("pic");
            String id = Store.str(row, "id");
            List<JsonObject> collects = praises(s.store, "1", id);
            product.addProperty("isstow", collects.stream().anyMatch(p -> Store.str(p, "uid").equals(req.uid())) ? 1 : 0);
            product.addProperty("praise", collects.size());
            List<JsonObject> comments = heads(s.store, "1", id);
            product.addProperty("reply", comments.size());
            double sum = 0;
            int n = 0;
            for (JsonObject c : comments) {
                if (c.has("score") && c.get("score").getAsDouble() > 0) {
                    sum += c.get("score").getAsDouble();
                    n++;
                }
            }
            // the page parses the score as a number: the mean of the comments' scores, else the row's, else 0
            String score = Store.str(row, "score");
            if (n > 0) {
                product.addProperty("score", String.format(java.util.Locale.ROOT, "%.1f", sum / n));
            } else if (!score.matches("\\d+(\\.\\d+)?")) {
                product.addProperty("score", "0");
            }
            JsonObject result = new JsonObject();
            result.add("product", product);
            result.add("pic", row.has("pic") ? row.get("pic").deepCopy() : new JsonArray());
            return BackendServer.ok(result);
        });
        // The price chart: the product's price at each mall that sells it.
        s.route("api2/goods/PriceRadianList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject link : s.store.where("buylinks", "pid", req.get("id"))) {
                JsonObject p = new JsonObject();
                p.add("mall", link.get("mall"));
                p.add("price", link.get("price"));
                out.add(p);
            }
            return BackendServer.ok(out);
        });
        s.route("api2/goods/getbuyurl", req -> BackendServer.ok(links(s, "pid", req.get("id"))));
        s.route("api2/goods/GetNewCardBuyUrl", req -> BackendServer.ok(links(s, "pid", req.get("id"))));
        s.route("api2/event/GetEventBuyUrl", req -> BackendServer.ok(links(s, "eventid", req.get("id"))));
        // The articles about the product, as home-feed rows.
        s.route("api2/goods/getarticle", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.store.where("articles", "pid", req.get("id"))) {
                JsonObject r = a.deepCopy();
                r.addProperty("blogid", Store.str(a, "id"));
                out.add(r);
            }
            return BackendServer.ok(out);
        });
        // A shop's page for a buying link.
        s.route("html/shop", req -> {
            JsonObject link = s.store.find("buylinks", req.get("id"));
            if (link == null) {
                return new BackendServer.Reply(404, "text/html; charset=utf-8", "<h3>404</h3>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            JsonObject product = s.store.find("products", Store.str(link, "pid"));
            String name = product == null ? "" : Store.str(product, "name");
            return BackendServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + Store.str(link, "mall") + " - " + name + "</title></head><body><h3>" + name + "</h3><p>"
                    + Store.str(link, "mall") + " ¥" + Store.str(link, "price") + "</p></body></html>");
        });
    }

    /** The praises of a target (table "praises": uid, type, id_value). */
    static List<JsonObject> praises(Store store, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.where("praises", "id_value", id)) {
            if (Store.str(p, "type").equals(type)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The head comments on a target (table "comments": kind, target, root "0"), oldest first. */
    static List<JsonObject> heads(Store store, String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", "target", target)) {
            if (Store.str(c, "kind").equals(kind) && Store.str(c, "root").equals("0")) {
                out.add(c);
            }
        }
        return out;
    }

    /** The buying links whose field has the id, each with mall, price, stock and its shop page url. */
    static List<JsonObject> links(BackendServer s, String field, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : s.store.where("buylinks", field, id)) {
            JsonObject r = link.deepCopy();
            r.addProperty("url", s.url() + "html/shop?id=" + Store.str(link, "id"));
            out.add(r);
        }
        return out;
    }
}
