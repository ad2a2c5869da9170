/*
 * Part of the stand-in for the app's own server: comments on products, articles and topics, and
 * the replies under them. Table "comments": kind (as the app posts it: 1 product, 2 article,
 * 3 topic), target (the product, article or topic id), uid, content, pic [{picid,width,height}],
 * score, root (the thread's head comment, 0 for a head) and replyto (the comment answered).
 * Lists, counts and the user's praise marks are computed from the stored rows.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Serves comment routes from the "comments" table; every list is built from stored rows at request
 * time. Head comments come from heads(), which keeps a target's rows whose root is "0" and
 * reverses the store's order. Each row is rendered by row(), which nests a head's replies and
 * reads praise counts and marks through ArticleApi under kind "3". post() needs a logged-in user
 * and a non-empty message. A reply copies the kind and target of the comment it answers and joins
 * that comment's thread through rootOf(). A head comment must name an existing product, article or
 * topic; its score is clamped to 0–5, and picture() sizes its uploaded pictures.
 */
class CommentApi {
    static void register(BackendServer s) {
        // Head comments of a target, newest first ("all"), or the praised ones by praise ("hot").
        s.route("api2/comment/GetNewCommentList", req -> {
            List<JsonObject> heads = heads(s, req.get("type"), req.get("id"));
            if (req.get("list_type").equals("hot")) {
                heads.removeIf(c -> ArticleApi.praiseCount(s, "3", Store.str(c, "id")) == 0);
                heads.sort((a, b) -> ArticleApi.praiseCount(s, "3", Store.str(b, "id"))
                        - ArticleApi.praiseCount(s, "3", Store.str(a, "id")));
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", heads.size());
            result.add("comment", rows(s, Store.page(heads, req.get("limit"), req.getInt("size", 20)), req.uid()));
            return BackendServer.ok(result);
        });
        s.route("api2/comment/GetOneComment", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            JsonObject comment = row(s, c, req.uid());
            comment.addProperty("count", children(s, Store.str(c, "id")).size());
            JsonObject result = new JsonObject();
            result.add("comment", comment);
            result.add("zan", comment.get("zan"));
            result.add("pic", comment.get("pic"));
            return BackendServer.ok(result);
        });
        // The replies in a comment's thread, oldest first.
        s.route("api2/comment/GetChildComments", req -> {
            JsonObject c = s.store.find("comments", req.get("id"));
            if (c == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            List<JsonObject> replies = children(s, rootOf(c));
            JsonObject result = new JsonObject();
            result.addProperty("count", replies.size());
            result.add("comment", rows(s, Store.page(replies, req.get("limit"), req.getInt("size", 20)), req.uid()));
            return BackendServer.ok(result);
        });
        s.route("api2/comment/postcomment", req -> post(s, req));
        // A topic's comments: "hot" by praise with their rank, "all" newest first with their floor,
        // "own" the user's.
        s.route("api2/comment/GetTopicCommentList", req -> {
            List<JsonObject> heads = heads(s, "3", req.get("id"));
            List<JsonObject> byTime = new ArrayList<>(heads);
            Collections.reverse(byTime);
            String type = req.get("type");
            if (type.equals("hot")) {
                heads.sort((a, b) -> ArticleApi.praiseCount(s, "3", Store.str(b, "id"))
                        - ArticleApi.praiseCount(s, "3", Store.str(a, "id")));
            } else if (type.equals("own")) {
                heads.removeIf(c -> req.uid().isEmpty() || !Store.str(c, "uid").equals(req.uid()));
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(heads, req.get("limit"), req.getInt("size", 20))) {
                JsonObject r = row(s, c, req.uid());
                int floor = byTime.indexOf(s.store.find("comments", Store.str(c, "id"))) + 1;
                r.addProperty("floor", floor == 1 ? "沙发" : floor == 2 ? "板凳" : floor == 3 ? "地板" : floor + "楼");
                int rank = 1;
                for (JsonObject other : heads(s, "3", req.get("id"))) {
                    if (ArticleApi.praiseCount(s, "3", Store.str(other, "id")) > r.get("praise").getAsInt()) {
                        rank++;
                    }
                }
                r.addProperty("rank", rank);
                JsonObject share = new JsonObject();
                share.addProperty("title", Store.str(r, "topicname"));
                share.addProperty("url", s.url() + "html/topic/" + req.get("id") + "?cid=" + Store.str(c, "id"));
                share.addProperty("content", Store.str(c, "content"));
                JsonObject img = new JsonObject();
                JsonArray pic = r.getAsJsonArray("pic");
                img.addProperty("picid", pic.size() > 0 ? Store.str(pic.get(0).getAsJsonObject(), "picid")
                        : Store.str(s.store.find("topics", req.get("id")), "cover"));
                share.add("img", img);
                share.addProperty("rank", rank);
                r.add("share", share);
                out.add(r);
            }
            return BackendServer.ok(out);
        });
    }

    /** A new head comment (id, type, msg, score, pic = JSON array of uploaded file ids), or with commentid a reply. */
    static JsonObject post(BackendServer s, BackendServer.Request req) {
        String uid = req.uid();
        if (uid.isEmpty()) {
            return BackendServer.fail(1, "请先登录");
        }
        String msg = req.get("msg").trim();
        if (msg.isEmpty()) {
            return BackendServer.fail(2, "评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        if (!req.get("commentid").isEmpty()) {
            JsonObject answered = s.store.find("comments", req.get("commentid"));
            if (answered == null) {
                return BackendServer.fail(3, "评论不存在");
            }
            row.add("kind", answered.get("kind"));
            row.add("target", answered.get("target"));
            row.addProperty("root", rootOf(answered));
            row.addProperty("replyto", Store.str(answered, "id"));
        } else {
            String kind = req.get("type");
            String table = kind.equals("1") ? "products" : kind.equals("2") ? "articles" : kind.equals("3") ? "topics" : "";
            if (table.isEmpty() || s.store.find(table, req.get("id")) == null) {
                return BackendServer.fail(3, "评论的内容不存在");
            }
            row.addProperty("kind", kind);
            row.addProperty("target", req.get("id"));
            row.addProperty("root", "0");
            row.addProperty("replyto", "0");
            row.addProperty("score", Math.max(0, Math.min(5, req.getInt("score", 0))));
            JsonArray pics = new JsonArray();
            if (!req.get("pic").isEmpty()) {
                for (JsonElement id : JsonParser.parseString(req.get("pic")).getAsJsonArray()) {
                    byte[] file = s.store.file(id.getAsString());
                    if (file == null) {
                        return BackendServer.fail(4, "图片未上传: " + id.getAsString());
                    }
                    pics.add(picture(id.getAsString(), file));
                }
            }
            row.add("pic", pics);
        }
        row.addProperty("uid", uid);
        row.addProperty("content", msg);
        row.addProperty("time", System.currentTimeMillis() / 1000);
        s.store.insert("comments", row);
        return BackendServer.ok(row(s, row, uid));
    }

    static JsonObject picture(String picid, byte[] file) {
        JsonObject p = new JsonObject();
        p.addProperty("picid", picid);
        int w = 0, h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (Exception ignored) {
            // not a picture the JDK reads: no size
        }
        p.addProperty("width", w);
        p.addProperty("height", h);
        return p;
    }

    /** Every comment and reply on a target (kind as posted: 1 product, 2 article, 3 topic). */
    static List<JsonObject> onTarget(BackendServer s, String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.store.where("comments", "target", target)) {
            if (Store.str(c, "kind").equals(kind)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The head comments of a target, newest first. */
    static List<JsonObject> heads(BackendServer s, String kind, String target) {
        List<JsonObject> out = onTarget(s, kind, target);
        out.removeIf(c -> !Store.str(c, "root").equals("0"));
        Collections.reverse(out);
        return out;
    }

    static List<JsonObject> children(BackendServer s, String root) {
        return s.store.where("comments", "root", root);
    }

    static String rootOf(JsonObject c) {
        String root = Store.str(c, "root");
        return root.equals("0") || root.isEmpty() ? Store.str(c, "id") : root;
    }

    static JsonArray rows(BackendServer s, List<JsonObject> comments, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            out.add(row(s, s.store.find("comments", Store.str(c, "id")), uid));
        }
        return out;
    }

    /** A comment as the lists show it. Its "type" names where it belongs as the rows read it: 1 article, 2 product, 3 topic. */
    static JsonObject row(BackendServer s, JsonObject c, String uid) {
        String id = Store.str(c, "id");
        JsonObject r = ArticleApi.user(s, Store.str(c, "uid"));
        r.addProperty("cid", id);
        r.addProperty("limit", id);
        r.addProperty("content", Store.str(c, "content"));
        r.addProperty("msg", Store.str(c, "content"));
        r.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(c.get("time").getAsLong() * 1000)));
        r.addProperty("praise", ArticleApi.praiseCount(s, "3", id));
        r.addProperty("zan", ArticleApi.has(s, uid, "3", id) ? "1" : "0");
        r.addProperty("status", 0);
        r.add("pic", c.has("pic") ? c.get("pic").deepCopy() : new JsonArray());
        r.addProperty("score", c.has("score") ? c.get("score").getAsInt() : 0);
        String kind = Store.str(c, "kind");
        String target = Store.str(c, "target");
        r.addProperty("type", kind.equals("2") ? "1" : kind.equals("1") ? "2" : kind);
        r.addProperty("blogid", target);
        JsonObject origin = s.store.find(kind.equals("1") ? "products" : kind.equals("2") ? "articles" : "topics", target);
        r.addProperty("topicname", origin == null ? "" : Store.str(origin, origin.has("title") ? "title" : "name"));
        JsonObject answered = s.store.find("comments", Store.str(c, "replyto"));
        if (answered != null && !Store.str(answered, "root").equals("0")) {
            r.addProperty("replyuser", Store.str(ArticleApi.user(s, Store.str(answered, "uid")), "username"));
        }
        if (Store.str(c, "root").equals("0")) {
            List<JsonObject> replies = children(s, id);
            r.addProperty("reply", replies.size());
            JsonArray child = new JsonArray();
            for (JsonObject reply : replies) {
                child.add(row(s, reply, uid));
            }
            r.add("child_comment", child);
        }
        return r;
    }
}
