/*
 * Part of the stand-in for the app's own server: comments and praises, for any target.
 * Table "comments": {type (1 product, 2 article, 3 topic), blogid (the target's id), uid,
 * content, score, pic [{picid}], add_time} and, for a reply, "parent" (the top comment's id) and
 * "replyuser" (whom a reply to a reply answers). Table "praises": {uid, type, id_value}, one row per user and target (type 1 collects
 * a product, 3 likes a comment, others as the pages send them). Lists, counts and the caller's own
 * state (zan) are computed from the rows.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class CommentApi {
    static void register(BackendServer s) {
        // A target's comments, newest first, paged by limit/size; "count" is their number.
        s.route("api2/comment/GetNewCommentList", req -> {
            List<JsonObject> all = comments(s.store, req.get("type"), req.get("id"));
            Collections.reverse(all);
            JsonObject result = new JsonObject();
            result.add("comment", rows(s.store, Store.page(all, req), req.uid()));
            result.addProperty("count", all.size());
            return BackendServer.ok(result);
        });
        s.route("api2/comment/GetOneComment", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            JsonObject comment = row(s.store, c, req.uid());
            comment.addProperty("count", replies(s.store, Store.str(c, "id")).size());
            JsonObject result = new JsonObject();
            result.add("comment", comment);
            result.add("zan", comment.get("zan"));
            result.add("pic", comment.get("pic"));
            return BackendServer.ok(result);
        });
        // A comment's replies, oldest first, paged by limit/size.
        s.route("api2/comment/GetChildComments", req -> {
            List<JsonObject> all = replies(s.store, req.get("id"));
            JsonObject result = new JsonObject();
            result.add("comment", rows(s.store, Store.page(all, req), req.uid()));
            result.addProperty("count", all.size());
            return BackendServer.ok(result);
        });
        // A comment on a target (id, type, score, msg, pic: a JSON array of file ids) or a reply
        // to a comment (commentid, msg).
        s.route("api2/comment/postcomment", req -> {
            JsonObject user = s.store.find("users", req.uid());
            if (user == null) {
                return BackendServer.fail(2, "请先登录");
            }
            if (req.get("msg").trim().isEmpty()) {
                return BackendServer.fail(1, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            if (!req.get("commentid").isEmpty()) {
                JsonObject parent = s.store.find("comments", req.get("commentid"));
                if (parent == null) {
                    return BackendServer.fail(1, "评论不存在");
                }
                JsonObject top = parent.has("parent") ? s.store.find("comments", Store.str(parent, "parent")) : parent;
                c.add("type", top.get("type"));
                c.add("blogid", top.get("blogid"));
                c.add("parent", top.get("id"));
                // A reply to a reply names the user it answers.
                JsonObject to = parent == top ? null : s.store.find("users", Store.str(parent, "uid"));
                c.addProperty("replyuser", to == null ? "" : Store.str(to, "username"));
            } else {
                if (req.get("id").isEmpty() || req.get("type").isEmpty()) {
                    return BackendServer.fail(1, "缺少评论对象");
                }
                c.addProperty("type", req.get("type"));
                c.addProperty("blogid", req.get("id"));
                c.addProperty("score", req.getInt("score", 0));
                JsonArray pic = new JsonArray();
                if (!req.get("pic").isEmpty()) {
                    for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(req.get("pic")).getAsJsonArray()) {
                        JsonObject o = new JsonObject();
                        o.add("picid", p);
                        pic.add(o);
                    }
                }
                c.add("pic", pic);
            }
            c.addProperty("uid", req.uid());
            c.addProperty("content", req.get("msg"));
            c.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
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
            for (JsonObject p : s.store.where("praises", "uid", req.uid())) {
                if (Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id)) {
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
            result.addProperty("num", praisers(s.store, type, id).size());
            result.addProperty("mssage", (type.equals("1") || type.equals("4") ? "收藏" : "点赞") + (undo ? "已取消" : "成功"));
            return BackendServer.ok(result);
        });
        // Who praised a target, newest first: uid, username, avatar.
        s.route("api2/praise/getpraiselist", req -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject p : praisers(s.store, req.get("type"), req.get("id"))) {
                JsonObject u = s.store.find("users", Store.str(p, "uid"));
                if (u != null) {
                    JsonObject r = user(u);
                    r.addProperty("id", Store.str(p, "id"));
                    users.add(0, r);
                }
            }
            return BackendServer.ok(Store.page(users, req));
        });
    }

    /** The top-level comments on a target, oldest first (the stored rows). */
    static List<JsonObject> comments(Store store, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", "blogid", id)) {
            if (Store.str(c, "type").equals(type) && !c.has("parent")) {
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> replies(Store store, String commentId) {
        return store.where("comments", "parent", commentId);
    }

    static List<JsonObject> praisers(Store store, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.where("praises", "id_value", id)) {
            if (Store.str(p, "type").equals(type)) {
                out.add(p);
            }
        }
        return out;
    }

    static boolean praised(Store store, String uid, String type, String id) {
        for (JsonObject p : praisers(store, type, id)) {
            if (Store.str(p, "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject user(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("uid", u.get("uid"));
        r.add("username", u.get("username"));
        r.add("avatar", u.get("avatar"));
        return r;
    }

    /** A comment as the rows read it: author, likes (praise, zan), replies (reply, child_comment). */
    private static JsonObject row(Store store, JsonObject c, String uid) {
        JsonObject r = c.deepCopy();
        String cid = Store.str(c, "id");
        r.addProperty("cid", cid);
        JsonObject u = store.find("users", Store.str(c, "uid"));
        r.addProperty("username", u == null ? "" : Store.str(u, "username"));
        r.addProperty("avatar", u == null ? "" : Store.str(u, "avatar"));
        r.addProperty("praise", praisers(store, "3", cid).size());
        r.addProperty("zan", praised(store, uid, "3", cid) ? 1 : 0);
        if (!r.has("pic")) {
            r.add("pic", new JsonArray());
        }
        List<JsonObject> replies = replies(store, cid);
        r.addProperty("reply", replies.size());
        JsonArray child = new JsonArray();
        for (int i = 0; i < Math.min(2, replies.size()); i++) {
            child.add(row(store, replies.get(i), uid));
        }
        r.add("child_comment", child);
        return r;
    }

    private static JsonArray rows(Store store, List<JsonObject> page, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : page) {
            JsonObject r = row(store, store.find("comments", Store.str(c, "id")), uid);
            r.add("limit", c.get("limit"));
            out.add(r);
        }
        return out;
    }
}
