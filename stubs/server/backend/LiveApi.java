/*
 * Part of the stand-in for the app's own server: live pages (UILive). Table "lives" holds the
 * live rows (title, desc, status, cover, types [{typeid, title}], default_message); table
 * "live_comments" everything posted on a live: liveid, type (0 the host's items, 1 the
 * service chat, 2 the chat room), typeid (an item's category), uid, content, img [{picid}],
 * link (an item's card: type 0 card, 1 link, 2 spike), role, top, replyto (the row answered,
 * "0" for none) and time (seconds). Kept apart from "comments" so live chat stays out of the
 * users' comment lists.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class LiveApi {
    static void register(BackendServer s) {
        // The header: the live with its share data and "member", the number of people who posted.
        s.route("api2/live/GetLive", req -> {
            JsonObject live = s.store.find("lives", req.get("id"));
            if (live == null) {
                return BackendServer.fail(1, "直播不存在");
            }
            JsonObject result = live.deepCopy();
            Set<String> members = new HashSet<>();
            for (JsonObject c : s.store.where("live_comments", "liveid", Store.str(live, "id"))) {
                members.add(Store.str(c, "uid"));
            }
            result.addProperty("member", members.size() + "人参与");
            JsonObject share = new JsonObject();
            share.addProperty("url", s.url() + "html/live/" + Store.str(live, "id"));
            share.add("title", live.get("title"));
            share.add("desc", live.get("desc"));
            share.addProperty("imgUrl", s.url() + Store.str(live, "cover"));
            result.add("share", share);
            return BackendServer.ok(result);
        });
        // One tab's rows, pinned first, then newest first, paged by page (from 1) and size:
        // type 0 the items of category typeid ("" all), 2 the chat room, 1 the caller's own
        // service messages (commentid 0) and the answers to them (commentid: the one answered).
        s.route("api2/live/GetCommentList", req -> {
            String type = req.get("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.store.where("live_comments", "liveid", req.get("id"))) {
                if (!Store.str(c, "type").equals(type)) {
                    continue;
                }
                if (type.equals("0") && !req.get("typeid").isEmpty() && !Store.str(c, "typeid").equals(req.get("typeid"))) {
                    continue;
                }
                if (type.equals("1") && !mine(s.store, c, req.uid())) {
                    continue;
                }
                rows.add(c);
            }
            rows.sort(Comparator.comparing((JsonObject c) -> c.has("top") ? c.get("top").getAsInt() : 0)
                    .thenComparing(c -> c.get("time").getAsLong()).thenComparing(c -> c.get("id").getAsLong()).reversed());
            int size = req.getInt("size", 20);
            int from = Math.max(req.getInt("page", 1) - 1, 0) * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) {
                out.add(row(s.store, rows.get(i)));
            }
            return BackendServer.ok(out);
        });
        // A chat-room comment (type 2, replyid: the comment answered) or a service message
        // (type 1) of the logged-in user: text, or images (pic: a JSON array of file ids).
        s.route("api2/live/PostComment", req -> {
            if (s.store.find("users", req.uid()) == null) {
                return BackendServer.fail(2, "请先登录");
            }
            if (s.store.find("lives", req.get("id")) == null) {
                return BackendServer.fail(1, "直播不存在");
            }
            JsonArray img = new JsonArray();
            if (!req.get("pic").isEmpty()) {
                for (JsonElement p : JsonParser.parseString(req.get("pic")).getAsJsonArray()) {
                    JsonObject o = new JsonObject();
                    o.add("picid", p);
                    img.add(o);
                }
            }
            if (req.get("content").trim().isEmpty() && img.size() == 0) {
                return BackendServer.fail(1, "请输入内容");
            }
            String replyto = req.get("replyid").isEmpty() ? "0" : req.get("replyid");
            if (!replyto.equals("0") && s.store.find("live_comments", replyto) == null) {
                return BackendServer.fail(1, "评论不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("liveid", req.get("id"));
            c.addProperty("type", req.get("type"));
            c.addProperty("uid", req.uid());
            c.addProperty("content", req.get("content"));
            c.add("img", img);
            c.addProperty("replyto", replyto);
            c.addProperty("time", System.currentTimeMillis() / 1000);
            s.store.insert("live_comments", c);
            return BackendServer.ok(row(s.store, c));
        });
    }

    /** A service-chat row of the user, or an answer to one of theirs. */
    private static boolean mine(Store store, JsonObject c, String uid) {
        JsonObject answered = store.find("live_comments", Store.str(c, "replyto"));
        return !uid.isEmpty() && Store.str(answered != null ? answered : c, "uid").equals(uid);
    }

    /** A row as the lists read it: author, times, the answered row (live_type 4 in the items). */
    private static JsonObject row(Store store, JsonObject c) {
        JsonObject r = c.deepCopy();
        String cid = Store.str(c, "id");
        JsonObject u = store.find("users", Store.str(c, "uid"));
        r.addProperty("cid", cid);
        r.addProperty("username", u == null ? "" : Store.str(u, "username"));
        r.addProperty("avatar", u == null ? "" : Store.str(u, "avatar"));
        r.addProperty("before_time", c.get("time").getAsLong());
        r.addProperty("add_time", new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT)
                .format(new Date(c.get("time").getAsLong() * 1000)));
        JsonObject answered = store.find("live_comments", Store.str(c, "replyto"));
        r.addProperty("commentid", answered == null ? "0" : Store.str(answered, "id"));
        if (answered != null) {
            JsonObject au = store.find("users", Store.str(answered, "uid"));
            r.addProperty("reply_username", au == null ? "" : Store.str(au, "username"));
            r.addProperty("reply_content", Store.str(answered, "content"));
            if (Store.str(c, "type").equals("0")) {
                r.addProperty("live_type", 4);
            }
        }
        return r;
    }
}
