/*
 * Part of the stand-in for the app's own server: comments and praises, for any target.
 * Table "comments": kind (as the app posts it: 1 product, 2 article, 3 topic), target (its id),
 * uid, content, score, pic [{picid}], time (seconds), root (the thread's head comment, "0" for a
 * head) and replyto (the comment answered). Table "praises": {uid, type, id_value}, one row per
 * user and target (type 1 collects a product, 3 likes a comment, others as the pages send them).
 * Lists, counts and the caller's own marks (zan) are computed from the rows.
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

class CommentApi {
    static void register(BackendServer s) {
        // A target's head comments, newest first, paged by limit/size; "count" is their number.
        s.route("api2/comment/GetNewCommentList", req -> {
            List<JsonObject> heads = ProductApi.heads(s.store, req.get("type"), req.get("id"));
            Collections.reverse(heads);
            JsonObject result = new JsonObject();
            result.add("comment", rows(s.store, Store.page(heads, req), req.uid()));
            result.addProperty("count", heads.size());
            return BackendServer.ok(result);
        });
        s.route("api2/comment/GetOneComment", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            JsonObject comment = row(s.store, c, req.uid());
            comment.addProperty("count", s.store.where("comments", "root", rootOf(c)).size());
            JsonObject result = new JsonObject();
            result.add("comment", comment);
            result.add("zan", comment.get("zan"));
            result.add("pic", comment.get("pic"));
            return BackendServer.ok(result);
        });
        // The replies in a comment's thread, oldest first, paged by limit/size.
        s.route("api2/comment/GetChildComments", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            List<JsonObject> replies = c == null ? new ArrayList<>() : s.store.where("comments", "root", rootOf(c));
            JsonObject result = new JsonObject();
            result.add("comment", rows(s.store, Store.page(replies, req), req.uid()));
            result.addProperty("count", replies.size());
            return BackendServer.ok(result);
        });
        // A head comment (id, type, score, msg, pic: a JSON array of file ids) or, with
        // commentid, a reply.
        s.route("api2/comment/postcomment", req -> {
            if (s.store.find("users", req.uid()) == null) {
                return BackendServer.fail(2, "请先登录");
            }
            if (req.get("msg").trim().isEmpty()) {
                return BackendServer.fail(1, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            if (!req.get("commentid").isEmpty()) {
                JsonObject answered = s.store.find("comments", req.get("commentid"));
                if (answered == null) {
                    return BackendServer.fail(1, "评论不存在");
                }
                c.add("kind", answered.get("kind"));
                c.add("target", answered.get("target"));
                c.addProperty("root", rootOf(answered));
                c.addProperty("replyto", Store.str(answered, "id"));
            } else {
                if (req.get("id").isEmpty() || req.get("type").isEmpty()) {
                    return BackendServer.fail(1, "缺少评论对象");
                }
                c.addProperty("kind", req.get("type"));
                c.addProperty("target", req.get("id"));
                c.addProperty("root", "0");
                c.addProperty("replyto", "0");
                c.addProperty("score", req.getInt("score", 0));
                JsonArray pic = new JsonArray();
                if (!req.get("pic").isEmpty()) {
                    for (JsonElement p : JsonParser.parseString(req.get("pic")).getAsJsonArray()) {
                        JsonObject o = new JsonObject();
                        o.add("picid", p);
                        pic.add(o);
                    }
                }
                c.add("pic", pic);
            }
            c.addProperty("uid", req.uid());
            c.addProperty("content", req.get("msg"));
            c.addProperty("time", System.currentTimeMillis() / 1000);
            s.store.insert("comments", c);
            return BackendServer.ok(row(s.store, c, req.uid()));
        });
        // Praise (status other than 1) or take it back (status 1); result: the target's count.
        s.route("api2/Praise/Praise", req -> {
            if (s.store.find("users", req.uid()) == null) {
                return BackendServer.fail(2, "请先登录");
            }
            String type = req.get("type");
            String id = req.get("id_value");
            boolean undo = req.get("status").equals("1");
            for (JsonObject p : ProductApi.praises(s.store, type, id)) {
                if (Store.str(p, "uid").equals(req.uid())) {
                    s.store.remove("praises", Store.str(p, "id"));
                }
            }
            if (!undo) {
                JsonObject p = new JsonObject();
                p.addProperty("uid", req.uid());
                p.addProperty("type", type);
                p.addProperty("id_value", id);
                s.store.insert("praises", p);
            }
            JsonObject result = new JsonObject();
            result.addProperty("num", ProductApi.praises(s.store, type, id).size());
            result.addProperty("mssage", (type.equals("1") || type.equals("4") ? "收藏" : "点赞") + (undo ? "已取消" : "成功"));
            return BackendServer.ok(result);
        });
        // Who praised a target, newest first: uid, username, avatar.
        s.route("api2/praise/getpraiselist", req -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject p : ProductApi.praises(s.store, req.get("type"), req.get("id"))) {
                JsonObject r = user(s.store, Store.str(p, "uid"));
                r.addProperty("limit", Store.str(p, "id"));
                users.add(0, r);
            }
            return BackendServer.ok(Store.page(users, req));
        });
    }

    static String rootOf(JsonObject c) {
        String root = Store.str(c, "root");
        return root.equals("0") || root.isEmpty() ? Store.str(c, "id") : root;
    }

    private static JsonObject user(Store store, String uid) {
        JsonObject u = store.find("users", uid);
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("username", u == null ? "" : Store.str(u, "username"));
        r.addProperty("avatar", u == null ? "" : Store.str(u, "avatar"));
        return r;
    }

    /** A comment as the rows read it: author, likes (praise, zan), replies (reply, child_comment). */
    private static JsonObject row(Store store, JsonObject c, String uid) {
        String cid = Store.str(c, "id");
        JsonObject r = user(store, Store.str(c, "uid"));
        r.addProperty("cid", cid);
        r.addProperty("limit", cid);
        r.addProperty("content", Store.str(c, "content"));
        r.addProperty("score", c.has("score") ? c.get("score").getAsInt() : 0);
        r.add("pic", c.has("pic") ? c.get("pic").deepCopy() : new JsonArray());
        r.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(c.get("time").getAsLong() * 1000)));
        List<JsonObject> praises = ProductApi.praises(store, "3", cid);
        r.addProperty("praise", praises.size());
        r.addProperty("zan", praises.stream().anyMatch(p -> Store.str(p, "uid").equals(uid)) ? 1 : 0);
        // A reply to a reply names the user it answers.
        JsonObject answered = store.find("comments", Store.str(c, "replyto"));
        if (answered != null && !Store.str(answered, "root").equals("0")) {
            r.addProperty("replyuser", Store.str(user(store, Store.str(answered, "uid")), "username"));
        }
        if (Store.str(c, "root").equals("0")) {
            List<JsonObject> replies = store.where("comments", "root", cid);
            r.addProperty("reply", replies.size());
            JsonArray child = new JsonArray();
            for (int i = 0; i < Math.min(2, replies.size()); i++) {
                child.add(row(store, replies.get(i), uid));
            }
            r.add("child_comment", child);
        }
        return r;
    }

    private static JsonArray rows(Store store, List<JsonObject> page, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : page) {
            out.add(row(store, store.find("comments", Store.str(c, "id")), uid));
        }
        return out;
    }
}
