/*
 * Part of the stand-in for the app's own server: the older version's API (MainRESTService, under
 * /api/) for its article and comment screens: an article with its body, the praises and collects
 * (table "praises": uid, type 1 product collect, 2 article praise, 3 comment praise, 4 article
 * collect, id_value), comments and replies (table "comments": kind 1 product, 2 article, target,
 * uid, content, pic [{picid}], score, root = the thread's head or 0, replyto = the answered
 * comment or 0, time), related articles (the article's "links") and the upload sign (a product's
 * buying links are OldProductApi's). Names come from table "users" by uid. Comment lists page by the
 * "limit" cursor (a comment's cid, "0" for the first page); a thread's replies by their offset in it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class OldArticleApi {
    static void register(BackendServer s) {
        s.route("api/article/articleinfo", req -> {
            JsonObject a = s.store.find("articles", req.get("id"));
            return a == null || ArticleApi.hidden(a, req.uid()) ? BackendServer.fail(1, "文章不存在") : BackendServer.ok(info(s, a, req.uid()));
        });
        // Related articles: the article's "links", in the list rows' shape.
        s.route("api/article/BlogLinkBlog", req -> {
            JsonObject a = s.store.find("articles", req.get("id"));
            List<JsonObject> out = new ArrayList<>();
            if (a != null && a.has("links")) {
                for (JsonElement id : a.getAsJsonArray("links")) {
                    JsonObject linked = s.store.find("articles", id.getAsString());
                    if (linked != null) {
                        out.add(OldApi.article(s, linked));
                    }
                }
            }
            return BackendServer.ok(out);
        });
        // Who praised (type 2) or collected (type 1, 4) the item id, newest first, paged by the praise id.
        s.route("api/praise/getpraiselist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.store.where("praises", "id_value", req.get("id"))) {
                if (Store.str(p, "type").equals(req.get("type"))) {
                    JsonObject o = p.deepCopy();
                    o.addProperty("username", user(s, Store.str(p, "uid"), "username"));
                    o.addProperty("userinfo", user(s, Store.str(p, "uid"), "userinfo"));
                    out.add(o);
                }
            }
            Collections.reverse(out);
            return BackendServer.ok(Store.page(out, cursor(req), req.getInt("size", 20)));
        });
        s.route("api/Praise/Praise", req -> {
            String uid = req.uid();
            String type = req.get("type");
            if (uid.isEmpty()) {
                return BackendServer.fail(2, "请先登录");
            }
            if (!type.matches("[1-4]") || req.get("id_value").isEmpty()) {
                return BackendServer.fail(3, "参数错误");
            }
            JsonObject mine = praise(s, uid, type, req.get("id_value"));
            if (req.get("status").equals("1")) {
                if (mine != null) {
                    return BackendServer.fail(1, "已经赞过了");
                }
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("type", type);
                row.addProperty("id_value", req.get("id_value"));
                row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                s.store.insert("praises", row);
            } else if (mine != null) {
                s.store.remove("praises", Store.str(mine, "id"));
            }
            // the old product info tab shows the message; the count is the item's after the change
            boolean collect = type.equals("1") || type.equals("4");
            boolean add = req.get("status").equals("1");
            JsonObject result = new JsonObject();
            result.addProperty("message", collect ? (add ? "收藏成功" : "取消收藏") : (add ? "点赞成功" : "取消点赞"));
            result.addProperty("count", count(s, type, req.get("id_value")));
            return BackendServer.ok(result);
        });
        // An item's head comments (type 2 an article's, 1 a product's): list_type "hot" the praised
        // ones by praise; order_type 1 by praise, 2 the article author's only; else newest first.
        BackendServer.Handler comments = req -> {
            List<JsonObject> heads = heads(s, req.get("type"), req.get("id"));
            if (req.get("list_type").equals("hot") || req.get("order_type").equals("1")) {
                heads.removeIf(c -> count(s, "3", Store.str(c, "id")) == 0);
                heads.sort((a, b) -> count(s, "3", Store.str(b, "id")) - count(s, "3", Store.str(a, "id")));
            } else if (req.get("order_type").equals("2")) {
                JsonObject a = s.store.find("articles", req.get("id"));
                heads.removeIf(c -> a == null || !Store.str(c, "uid").equals(Store.str(a, "uid")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.page(heads, cursor(req), req.getInt("size", 20))) {
                out.add(comment(s, c, req.uid()));
            }
            return BackendServer.ok(out);
        };
        s.route("api/comment/GetCommentList", comments);
        s.route("api/comment/GetComment", comments);
        s.route("api/comment/NewComment", comments);
        // A comment's thread, oldest first, paged by "limit", the offset the page starts at; each
        // reply's "limit" is where the next page starts (the page's offset plus its size), so a
        // reply posted after the last page is not in the next one.
        s.route("api/comment/GetChildComments", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            List<JsonObject> replies = s.store.where("comments", "root", root(c));
            int size = Math.max(req.getInt("size", 20), 0);
            int from = Math.max(0, Math.min(req.getInt("limit", 0), replies.size()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : replies.subList(from, Math.min(replies.size(), from + size))) {
                JsonObject o = comment(s, r, req.uid());
                o.addProperty("limit", String.valueOf(from + size));
                rows.add(o);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", replies.size());
            result.add("comment", BackendServer.GSON.toJsonTree(rows));
            return BackendServer.ok(result);
        });
        s.route("api/comment/getonecomment", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            JsonObject comment = comment(s, c, req.uid());
            boolean article = Store.str(c, "kind").equals("2");
            JsonObject target = s.store.find(article ? "articles" : "products", Store.str(c, "target"));
            JsonObject meta = new JsonObject();
            meta.addProperty("id", Store.str(c, "target"));
            meta.addProperty("type", article ? "blog" : "product");
            meta.addProperty("title", target == null ? "" : Store.str(target, article ? "title" : "name"));
            JsonObject result = new JsonObject();
            result.add("comment", comment);
            result.add("meta", meta);
            result.add("pic", comment.get("pic"));
            return BackendServer.ok(result);
        });
        // A new head comment on the item id (type 2 article, 1 product) with score and pictures
        // (pic: a JSON array of uploaded file ids), or with commentid a reply to that comment.
        s.route("api/comment/postcomment", req -> {
            String uid = req.uid();
            if (uid.isEmpty()) {
                return BackendServer.fail(2, "请先登录");
            }
            String msg = req.get("msg").trim();
            if (msg.isEmpty()) {
                return BackendServer.fail(3, "评论内容不能为空");
            }
            JsonObject row = new JsonObject();
            String answered = req.get("commentid");
            if (!answered.isEmpty() && !answered.equals("0")) {
                JsonObject to = s.store.find("comments", answered);
                if (to == null) {
                    return BackendServer.fail(4, "评论不存在");
                }
                row.add("kind", to.get("kind"));
                row.add("target", to.get("target"));
                row.addProperty("root", root(to));
                row.addProperty("replyto", answered);
            } else {
                String kind = req.get("type");
                if (s.store.find(kind.equals("1") ? "products" : "articles", req.get("id")) == null) {
                    return BackendServer.fail(4, "评论的内容不存在");
                }
                row.addProperty("kind", kind);
                row.addProperty("target", req.get("id"));
                row.addProperty("root", "0");
                row.addProperty("replyto", "0");
            }
            row.addProperty("score", (int) Math.max(0, Math.min(5, Double.parseDouble("0" + req.get("score")))));
            JsonArray pics = new JsonArray();
            if (!req.get("pic").isEmpty()) {
                for (JsonElement id : JsonParser.parseString(req.get("pic")).getAsJsonArray()) {
                    if (s.store.file(id.getAsString()) == null) {
                        return BackendServer.fail(5, "图片未上传: " + id.getAsString());
                    }
                    JsonObject p = new JsonObject();
                    p.addProperty("picid", id.getAsString());
                    pics.add(p);
                }
            }
            row.add("pic", pics);
            row.addProperty("uid", uid);
            row.addProperty("content", msg);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            s.store.insert("comments", row);
            return BackendServer.ok(comment(s, row, uid));
        });
        // A sign for the cloud upload (kept, so the upload can be checked against it).
        s.route("api/sign/Tencentyunxs", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("uid", req.uid());
            s.store.insert("upload_signs", row);
            return BackendServer.ok(row.get("sign").getAsString());
        });
    }

    /** The article as the article pages read it: counts and the user's marks from the store, body items with full image URLs. */
    private static JsonObject info(BackendServer s, JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        String id = Store.str(a, "id");
        o.addProperty("blogid", id);
        o.addProperty("praise", String.valueOf(count(s, "2", id)));
        o.addProperty("ispraise", praise(s, uid, "2", id) == null ? 0 : 1);
        o.addProperty("isstow", praise(s, uid, "4", id) == null ? 0 : 1);
        o.addProperty("stow", count(s, "4", id));
        o.addProperty("reply", onTarget(s, "2", id).size());
        o.addProperty("userinfo", user(s, Store.str(a, "uid"), "userinfo"));
        JsonArray message = new JsonArray();
        if (a.has("message")) {
            for (JsonElement e : a.getAsJsonArray("message")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject style = item.has("style") ? item.getAsJsonObject("style") : new JsonObject();
                if (!Store.str(style, "src").isEmpty()) {
                    style.addProperty("src", s.url() + Store.str(style, "src"));
                    style.addProperty("data_original", Store.str(style, "src"));
                }
                item.add("style", style);
                // the older pages read each part's content object: one without (an image, a rule, a
                // link) gets one, an image's naming its picture as in the older articles
                if (!(item.get("content") instanceof JsonObject)) {
                    JsonObject content = new JsonObject();
                    if (style.has("data_original")) {
                        content.add("data", style.get("data_original"));
                    }
                    item.add("content", content);
                }
                JsonObject product = s.store.find("products", Store.str(item.getAsJsonObject("content"), "pid"));
                if (Store.str(item, "type").equals("card") && product != null) {
                    // a product card: the product as stored, its collects and comments, the user's collect
                    JsonObject content = item.getAsJsonObject("content");
                    String pid = Store.str(product, "id");
                    for (String f : new String[]{"name", "price", "mall", "cover", "discount"}) {
                        content.addProperty(f, Store.str(product, f));
                    }
                    content.addProperty("praise", String.valueOf(count(s, "1", pid)));
                    content.addProperty("reply", String.valueOf(onTarget(s, "1", pid).size()));
                    content.addProperty("isCollect", praise(s, uid, "1", pid) == null ? 0 : 1);
                }
                message.add(item);
            }
        }
        OldApi.plainTexts(message);
        o.add("message", message);
        o.addProperty("pidnum", OldApi.pidnum(a));
        return o;
    }

    /** A comment as the old lists read it: names, counts, the user's praise, its first two replies. */
    private static JsonObject comment(BackendServer s, JsonObject c, String uid) {
        String cid = Store.str(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("type", Store.str(c, "kind"));
        o.addProperty("uid", Store.str(c, "uid"));
        o.addProperty("username", user(s, Store.str(c, "uid"), "username"));
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("score", c.has("score") ? c.get("score").getAsInt() : 0);
        o.addProperty("praise", count(s, "3", cid));
        o.addProperty("zan", praise(s, uid, "3", cid) == null ? 0 : 1);
        o.add("pic", c.has("pic") ? c.get("pic") : new JsonArray());
        o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(c.get("time").getAsLong() * 1000)));
        o.addProperty("limit", cid);
        String replyto = Store.str(c, "replyto");
        JsonObject answered = s.store.find("comments", replyto);
        o.addProperty("replyuser", answered == null || replyto.equals(Store.str(c, "root")) ? ""
                : user(s, Store.str(answered, "uid"), "username"));
        o.addProperty("commentid", replyto);
        if (Store.str(c, "root").equals("0")) {
            List<JsonObject> replies = s.store.where("comments", "root", cid);
            o.addProperty("reply", String.valueOf(replies.size()));
            o.addProperty("child_count", replies.size());
            JsonArray first = new JsonArray();
            for (JsonObject r : replies.subList(0, Math.min(2, replies.size()))) {
                first.add(comment(s, r, uid));
            }
            o.add("child_comment", first);
        } else {
            o.addProperty("reply", "0");
        }
        return o;
    }

    private static List<JsonObject> onTarget(BackendServer s, String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store.where("comments", "target", target)) {
            if (Store.str(c, "kind").equals(kind)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The head comments of an item, newest first. */
    private static List<JsonObject> heads(BackendServer s, String kind, String target) {
        List<JsonObject> out = onTarget(s, kind, target);
        out.removeIf(c -> !Store.str(c, "root").equals("0"));
        Collections.reverse(out);
        return out;
    }

    private static String root(JsonObject c) {
        String root = Store.str(c, "root");
        return root.isEmpty() || root.equals("0") ? Store.str(c, "id") : root;
    }

    private static JsonObject praise(BackendServer s, String uid, String type, String id) {
        if (uid.isEmpty()) {
            return null;
        }
        for (JsonObject p : s.store.where("praises", "uid", uid)) {
            if (Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static int count(BackendServer s, String type, String id) {
        int n = 0;
        for (JsonObject p : s.store.where("praises", "id_value", id)) {
            if (Store.str(p, "type").equals(type)) {
                n++;
            }
        }
        return n;
    }

    private static String user(BackendServer s, String uid, String field) {
        List<JsonObject> users = s.store.where("users", "uid", uid);
        return users.isEmpty() ? "" : Store.str(users.get(0), field);
    }

    /** The old lists' cursor: "0" (or none) is the first page. */
    private static String cursor(BackendServer.Request req) {
        return req.get("limit").equals("0") ? "" : req.get("limit");
    }
}
