/*
 * Part of the stand-in for the app's own server: the older version's product API (MainRESTService,
 * under /api/): a product with the caller's collect state and its counts, its coupons
 * ("preferentials"), linked articles ("articles" rows with its "pid"), buying links ("buylinks":
 * pid, mall, price, url: a mall's own link, or a path on the stand-in; without one, the
 * stand-in's shop page html/shop?id=),
 * the collect/praise list and toggle ("praises": uid, type 1 product collect, 3 comment praise,
 * id_value), the product's comments ("comments": kind "1" product, target, root "0" for a head
 * comment, else the head's id) and an article's products (an "articles" row's "pids").
 * Lists page by the "limit" cursor ("0" for the first page).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
        // Who collected (type 1) or praised the item, newest first.
        s.route("api/praise/getpraiselist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : praises(s, req.get("type"), req.get("id"))) {
                JsonObject o = p.deepCopy();
                JsonObject user = user(s, Store.str(p, "uid"));
                o.addProperty("username", Store.str(user, "username"));
                o.addProperty("userinfo", Store.str(user, "userinfo"));
                out.add(0, o);
            }
            return BackendServer.ok(out);
        });
        // Status 1 adds the user's collect/praise, -1 takes it back.
        s.route("api/Praise/Praise", req -> {
            String uid = req.uid();
            if (uid.isEmpty()) {
                return BackendServer.fail(1, "请先登录");
            }
            JsonObject mine = null;
            for (JsonObject p : praises(s, req.get("type"), req.get("id_value"))) {
                if (Store.str(p, "uid").equals(uid)) {
                    mine = p;
                }
            }
            boolean add = !req.get("status").equals("-1");
            if (add && mine == null) {
                JsonObject p = new JsonObject();
                p.addProperty("uid", uid);
                p.addProperty("type", req.get("type"));
                p.addProperty("id_value", req.get("id_value"));
                p.addProperty("add_time", time(System.currentTimeMillis() / 1000));
                s.store.insert("praises", p);
            } else if (!add && mine != null) {
                s.store.remove("praises", Store.str(mine, "id"));
            }
            JsonObject result = new JsonObject();
            boolean collect = req.get("type").equals("1");
            result.addProperty("message", collect ? (add ? "收藏成功" : "取消收藏") : (add ? "点赞成功" : "取消点赞"));
            return BackendServer.ok(result);
        });
        s.route("api/comment/GetComment", req -> page(comments(s, req), req));
        s.route("api/comment/GetCommentList", req -> page(comments(s, req), req));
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

    /** The product's head comments (newest first) as the old lists read them. */
    private static List<JsonObject> comments(BackendServer s, BackendServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : heads(s, req.get("id"))) {
            JsonObject o = comment(s, c, req.uid());
            List<JsonObject> replies = s.store.where("comments", "root", Store.str(c, "id"));
            JsonArray children = new JsonArray();
            for (JsonObject r : replies) {
                if (children.size() < 2) {
                    children.add(comment(s, r, req.uid()));
                }
            }
            o.addProperty("reply", String.valueOf(replies.size()));
            o.addProperty("child_count", replies.size());
            o.add("child_comment", children);
            out.add(0, o);
        }
        return out;
    }

    private static JsonObject comment(BackendServer s, JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        String cid = Store.str(c, "id");
        o.addProperty("cid", cid);
        o.addProperty("limit", cid);
        o.addProperty("uid", Store.str(c, "uid"));
        o.addProperty("username", Store.str(user(s, Store.str(c, "uid")), "username"));
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("score", c.has("score") ? c.get("score").getAsInt() : 0);
        List<JsonObject> praised = praises(s, "3", cid);
        o.addProperty("praise", praised.size());
        o.addProperty("zan", collected(praised, uid) ? 1 : 0);
        o.addProperty("add_time", c.has("time") ? time(c.get("time").getAsLong()) : "");
        o.addProperty("reply", "0");
        JsonObject to = s.store.find("comments", Store.str(c, "replyto"));
        o.addProperty("replyuser", to == null ? "" : Store.str(user(s, Store.str(to, "uid")), "username"));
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

    private static JsonObject user(BackendServer s, String uid) {
        List<JsonObject> users = s.store.where("users", "uid", uid);
        return users.isEmpty() ? new JsonObject() : users.get(0);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static Object page(List<JsonObject> items, BackendServer.Request req) {
        String limit = req.get("limit").equals("0") ? "" : req.get("limit");
        List<JsonObject> page = Store.page(items, limit, req.getInt("size", 20));
        return page.isEmpty() ? BackendServer.fail(1, "没有更多了") : BackendServer.ok(page);
    }
}
