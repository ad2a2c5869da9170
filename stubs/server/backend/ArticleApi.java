/*
 * Part of the stand-in for the app's own server: reading an article (UIBlogDetail) and a topic
 * (UITalk), with their praises, collects, ratings and coupons. Articles, topics, products and
 * coupons are seed rows; praises (table "praises": uid, type, id_value), ratings ("scores") and
 * claimed coupons ("user_coupons") are stored, and the details, counts and lists are computed from
 * them for the asking user (the "uid" parameter).
 * Praise types: 1 a product collect, 2 an article praise, 3 a comment praise, 4 an article collect.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class ArticleApi {
    static void register(BackendServer s) {
        // An article by id (or blogid); a draft (displayorder below 0) only for its author.
        s.route("api2/article/articleinfo", req -> {
            JsonObject a = s.store.find("articles", req.get("id").isEmpty() ? req.get("blogid") : req.get("id"));
            return a == null || hidden(a, req.uid()) ? BackendServer.fail(1, "文章不存在") : BackendServer.ok(details(s, a, req.uid()));
        });
        // The articles linked to an article ("links": their ids), as list rows, paged.
        s.route("api2/article/BlogLinkBlog", req -> {
            JsonObject a = s.store.find("articles", req.get("id"));
            List<JsonObject> rows = new ArrayList<>();
            if (a != null && a.has("links")) {
                for (JsonElement id : a.getAsJsonArray("links")) {
                    JsonObject linked = s.store.find("articles", id.getAsString());
                    if (linked != null) {
                        rows.add(listRow(s, linked));
                    }
                }
            }
            return BackendServer.ok(Store.page(rows, req.get("limit"), req.getInt("size", 20)));
        });
        // The products an article names ("pids"), as product cards for the asking user.
        s.route("api2/article/ArticleLinkProductNewCard", req -> {
            JsonObject a = s.store.find("articles", req.get("id"));
            JsonArray out = new JsonArray();
            if (a != null && a.has("pids")) {
                for (JsonElement pid : a.getAsJsonArray("pids")) {
                    JsonObject p = s.store.find("products", pid.getAsString());
                    if (p != null) {
                        out.add(productCard(s, p, req.uid()));
                    }
                }
            }
            return BackendServer.ok(out);
        });
        s.route("api2/Praise/Praise", req -> praise(s, req));
        s.route("api2/praise/getpraiselist", req -> BackendServer.ok(Store.page(praisers(s, req.get("type"), req.get("id")),
                req.get("limit"), req.getInt("size", 20))));
        s.route("api2/score/score", req -> score(s, req));
        s.route("api2/Coupon/UserGetCoupon", req -> claimCoupon(s, req));
        s.route("api2/article/TopicInfo", req -> {
            JsonObject t = s.store.find("topics", req.get("id"));
            if (t == null) {
                return BackendServer.fail(1, "话题不存在");
            }
            JsonObject out = t.deepCopy();
            out.addProperty("blogid", Store.str(t, "id"));
            Set<String> members = new LinkedHashSet<>();
            for (JsonObject c : CommentApi.onTarget(s, "3", Store.str(t, "id"))) {
                members.add(Store.str(c, "uid"));
            }
            out.addProperty("member", members.size() + "人参与");
            out.addProperty("stow", praiseCount(s, "4", "t" + Store.str(t, "id")) + "人收藏");
            return BackendServer.ok(out);
        });
        // The page an article's video block opens (html/video/<id>): a player of the article's
        // video, the seed file video/<id>.mp4.
        s.route("html/video/", req -> {
            String id = req.path.substring("html/video/".length());
            JsonObject a = s.store.find("articles", id);
            if (a == null || s.file("video/" + id + ".mp4") == null) {
                return new BackendServer.Reply(404, "text/html; charset=utf-8", "<h3>404</h3>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return BackendServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + Store.str(a, "title") + "</title></head>"
                    + "<body style=\"margin:0;background:#000\"><video src=\"" + s.url() + "video/" + id + ".mp4\" poster=\""
                    + s.url() + Store.str(a, "cover") + "\" controls autoplay playsinline style=\"width:100%\"></video></body></html>");
        });
    }

    // ---------------------------------------------------------------- praise, collect

    static JsonObject praise(BackendServer s, BackendServer.Request req) {
        String uid = req.uid();
        String type = req.get("type");
        String id = req.get("id_value");
        JsonObject fail = uid.isEmpty() ? BackendServer.fail(1, "请先登录")
                : id.isEmpty() || !type.matches("[1-5]") ? BackendServer.fail(2, "参数错误") : null;
        if (fail != null) {
            // the code in "result" too, which the light post's praise tests
            fail.add("result", fail.get("resultCode"));
            return fail;
        }
        JsonObject mine = find(s, uid, type, id);
        // status "1": the user has it on and takes it back; anything else, or "1" while the user
        // has none (the light post's one-way praise sends "1"), turns it on.
        boolean on = !req.get("status").equals("1") || mine == null;
        if (on && mine == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("type", type);
            row.addProperty("id_value", id);
            s.store.insert("praises", row);
        } else if (!on && mine != null) {
            s.store.remove("praises", Store.str(mine, "id"));
        }
        boolean collect = type.equals("1") || type.equals("4");
        JsonObject result = new JsonObject();
        result.addProperty("num", praiseCount(s, type, id));
        result.addProperty("status", on ? 1 : 0);
        result.addProperty("mssage", collect ? (on ? "收藏成功" : "已取消收藏") : (on ? "点赞成功" : "已取消点赞"));
        return BackendServer.ok(result);
    }

    static JsonObject find(BackendServer s, String uid, String type, String id) {
        for (JsonObject p : s.store.where("praises", "uid", uid)) {
            if (Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id)) {
                return p;
            }
        }
        return null;
    }

    static boolean has(BackendServer s, String uid, String type, String id) {
        return !uid.isEmpty() && find(s, uid, type, id) != null;
    }

    static int praiseCount(BackendServer s, String type, String id) {
        int n = 0;
        for (JsonObject p : s.store.where("praises", "id_value", id)) {
            if (Store.str(p, "type").equals(type)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Who praised (newest first): type 2 an article's praisers, 4 its collectors, 3 a comment's
     * praisers, 5 everyone who praised a comment of the topic.
     */
    static List<JsonObject> praisers(BackendServer s, String type, String id) {
        Set<String> topicComments = new LinkedHashSet<>();
        if (type.equals("5")) {
            for (JsonObject c : CommentApi.onTarget(s, "3", id)) {
                topicComments.add(Store.str(c, "id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> all = s.store.rows("praises");
        Collections.reverse(all);
        for (JsonObject p : all) {
            boolean match = type.equals("5")
                    ? Store.str(p, "type").equals("3") && topicComments.contains(Store.str(p, "id_value"))
                    : Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id);
            if (match && seen.add(Store.str(p, "uid"))) {
                JsonObject u = user(s, Store.str(p, "uid"));
                u.addProperty("limit", Store.str(p, "id"));
                out.add(u);
            }
        }
        return out;
    }

    /** The public part of a user row: uid, username, avatar, userinfo. */
    static JsonObject user(BackendServer s, String uid) {
        JsonObject row = s.store.find("users", uid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("username", row == null ? "用户" + uid : Store.str(row, "username"));
        u.addProperty("avatar", row == null ? "" : Store.str(row, "avatar"));
        u.addProperty("userinfo", row == null ? "" : Store.str(row, "userinfo"));
        return u;
    }

    /** A draft (displayorder below 0) that the user (uid) did not write. */
    static boolean hidden(JsonObject a, String uid) {
        return a.has("displayorder") && a.get("displayorder").getAsInt() < 0 && !Store.str(a, "uid").equals(uid);
    }

    // ---------------------------------------------------------------- article details

    static JsonObject details(BackendServer s, JsonObject a, String uid) {
        String id = Store.str(a, "id");
        JsonObject d = a.deepCopy();
        d.remove("links");
        d.remove("pids");
        d.addProperty("blogid", id);
        JsonObject author = user(s, Store.str(a, "uid"));
        d.addProperty("author", Store.str(author, "username"));
        d.addProperty("avatar", Store.str(author, "avatar"));
        d.addProperty("userinfo", Store.str(author, "userinfo"));
        d.addProperty("praise", praiseCount(s, "2", id));
        d.addProperty("ispraise", has(s, uid, "2", id) ? 1 : 0);
        d.addProperty("isstow", has(s, uid, "4", id) ? 1 : 0);
        d.addProperty("reply", CommentApi.onTarget(s, "2", id).size());
        d.addProperty("pidnum", a.has("pids") ? a.getAsJsonArray("pids").size() : 0);
        JsonObject share = new JsonObject();
        share.addProperty("url", s.url() + "html/article/" + id);
        // the mini-program card of the light post's share poster
        share.addProperty("wxcode_desc", Store.str(a, "title"));
        share.addProperty("wxcode_link", "pages/article/show/index?id=" + id);
        share.addProperty("wxcode_username", "gh_valsarel");
        share.addProperty("wxcode_url", s.url() + "article/" + id);
        d.add("share", share);
        JsonArray big = new JsonArray();
        if (a.has("big_img")) {
            for (JsonElement img : a.getAsJsonArray("big_img")) {
                JsonObject o = new JsonObject();
                o.addProperty("img", s.url() + img.getAsString());
                big.add(o);
            }
        }
        d.add("big_img", big);
        if (d.has("product_url")) {
            for (JsonElement buy : d.getAsJsonArray("product_url")) {
                buy.getAsJsonObject().addProperty("url", s.url() + Store.str(buy.getAsJsonObject(), "url"));
            }
        }
        JsonArray message = new JsonArray();
        if (a.has("message")) {
            for (JsonElement e : a.getAsJsonArray("message")) {
                message.add(block(s, e.getAsJsonObject().deepCopy(), uid));
            }
        }
        d.add("message", message);
        if (d.has("video_src")) {
            d.addProperty("video_src", s.url() + Store.str(a, "video_src"));
        }
        score(s, d, id, uid);
        return d;
    }

    /** One content block: pictures and videos get the server's address, cards and coupons the user's state. */
    static JsonObject block(BackendServer s, JsonObject m, String uid) {
        switch (Store.str(m, "type")) {
            case "img": {
                JsonObject style = m.getAsJsonObject("style");
                style.addProperty("src", s.url() + Store.str(style, "src"));
                break;
            }
            case "video": {
                JsonObject c = m.getAsJsonObject("content");
                c.addProperty("data", s.url() + Store.str(c, "data"));
                break;
            }
            case "card": {
                JsonObject p = s.store.find("products", Store.str(m.getAsJsonObject("content"), "pid"));
                if (p != null) {
                    m.add("content", productCard(s, p, uid));
                }
                break;
            }
            case "coupon": {
                JsonObject c = s.store.find("coupons", Store.str(m.getAsJsonObject("content"), "id"));
                if (c != null) {
                    m.add("content", coupon(s, c, uid));
                }
                break;
            }
            case "link": {
                JsonObject link = m.getAsJsonObject("link");
                if (!link.has("url")) {
                    link.addProperty("url", s.url() + "html/link/" + Store.str(link, "id"));
                }
                break;
            }
            default:
                break;
        }
        return m;
    }

    static JsonObject productCard(BackendServer s, JsonObject p, String uid) {
        String pid = Store.str(p, "id");
        JsonObject c = p.deepCopy();
        c.addProperty("pid", pid);
        c.addProperty("praise", praiseCount(s, "1", pid));
        int stow = has(s, uid, "1", pid) ? 1 : 0;
        c.addProperty("isstow", stow);
        c.addProperty("isCollect", stow);
        c.addProperty("reply", CommentApi.onTarget(s, "1", pid).size());
        return c;
    }

    /** The list row of an article (as on the home feed and under "related"). */
    static JsonObject listRow(BackendServer s, JsonObject a) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"type", "displayorder", "title", "cover", "addtime", "video", "format"}) {
            if (a.has(f)) {
                r.add(f, a.get(f).deepCopy());
            }
        }
        r.addProperty("blogid", Store.str(a, "id"));
        r.addProperty("id", Store.str(a, "id"));
        return r;
    }

    // ---------------------------------------------------------------- coupons

    /** A coupon for the user: package type 1 claimed (with the user's code), 2 to claim, 3 not started, 4 gone. */
    static JsonObject coupon(BackendServer s, JsonObject c, String uid) {
        JsonObject out = c.deepCopy();
        out.addProperty("link", s.url() + Store.str(c, "link"));
        JsonObject mine = claimed(s, uid, Store.str(c, "id"));
        int type;
        if (mine != null) {
            type = 1;
            out.addProperty("jid", Store.str(mine, "jid"));
        } else if (c.get("residue_num").getAsInt() <= 0) {
            type = 4;
        } else if (c.has("start_use_time") && c.get("start_use_time").getAsLong() > System.currentTimeMillis() / 1000) {
            type = 3;
        } else {
            type = 2;
        }
        out.addProperty("coupon_package_type", type);
        return out;
    }

    static JsonObject claimed(BackendServer s, String uid, String couponId) {
        if (uid.isEmpty()) {
            return null;
        }
        for (JsonObject uc : s.store.where("user_coupons", "uid", uid)) {
            if (Store.str(uc, "coupon").equals(couponId)) {
                return uc;
            }
        }
        return null;
    }

    static JsonObject claimCoupon(BackendServer s, BackendServer.Request req) {
        String uid = req.uid();
        if (uid.isEmpty()) {
            return BackendServer.fail(1, "请先登录");
        }
        JsonObject c = s.store.find("coupons", req.get("id"));
        if (c == null) {
            return BackendServer.fail(2, "优惠券不存在");
        }
        synchronized (c) {
            if (claimed(s, uid, Store.str(c, "id")) != null) {
                return BackendServer.fail(3, "您已经领取过了");
            }
            if (c.get("residue_num").getAsInt() <= 0) {
                return BackendServer.fail(4, "优惠券已领完");
            }
            c.addProperty("residue_num", c.get("residue_num").getAsInt() - 1);
            JsonObject uc = new JsonObject();
            uc.addProperty("uid", uid);
            uc.addProperty("coupon", Store.str(c, "id"));
            uc.addProperty("time", System.currentTimeMillis() / 1000);
            s.store.insert("user_coupons", uc);
            uc.addProperty("jid", String.format(Locale.ROOT, "VR%04d%06d", c.get("id").getAsInt(), uc.get("id").getAsInt()));
            return BackendServer.ok(coupon(s, c, uid));
        }
    }

    // ---------------------------------------------------------------- ratings

    static JsonObject score(BackendServer s, BackendServer.Request req) {
        String uid = req.uid();
        if (uid.isEmpty()) {
            return BackendServer.fail(1, "请先登录");
        }
        JsonObject a = s.store.find("articles", req.get("blogid"));
        if (a == null || a.get("is_show_score") == null || a.get("is_show_score").getAsInt() != 1) {
            return BackendServer.fail(2, "该文章不能评分");
        }
        for (JsonObject sc : s.store.where("scores", "blogid", Store.str(a, "id"))) {
            if (Store.str(sc, "uid").equals(uid)) {
                return BackendServer.fail(3, "您已经评过分了");
            }
        }
        boolean video = a.has("video") && a.get("video").getAsInt() == 1;
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("blogid", Store.str(a, "id"));
        for (String f : new String[]{"play_score", "profession_score", "video_score", "pic_score"}) {
            int v = req.getInt(f, -1);
            if ((v < 1 || v > 10) && (video || !f.equals("video_score"))) {
                return BackendServer.fail(4, "请为每一项打分");
            }
            row.addProperty(f, Math.max(v, 0));
        }
        row.addProperty("total", total(row, video));
        s.store.insert("scores", row);
        JsonObject result = new JsonObject();
        score(s, result, Store.str(a, "id"), uid);
        return BackendServer.ok(result);
    }

    /** One rating's total on 0..10, weighted as the rating row shows it (sub-scores are stars x 2). */
    static double total(JsonObject sc, boolean video) {
        double p = sc.get("play_score").getAsDouble(), pr = sc.get("profession_score").getAsDouble();
        double v = sc.get("video_score").getAsDouble(), pic = sc.get("pic_score").getAsDouble();
        return video ? p * 0.4 + pr * 0.3 + v * 0.2 + pic * 0.1 : (p * 0.4 + pr * 0.35 + pic * 0.25) * 0.97;
    }

    /** Puts the article's rating summary and the user's own rating into out. */
    static void score(BackendServer s, JsonObject out, String blogid, String uid) {
        List<JsonObject> all = s.store.where("scores", "blogid", blogid);
        double sum = 0;
        double[] meta = new double[4];
        String[] fields = {"play_score", "profession_score", "video_score", "pic_score"};
        JsonObject mine = null;
        for (JsonObject sc : all) {
            sum += sc.get("total").getAsDouble();
            for (int i = 0; i < 4; i++) {
                meta[i] += sc.get(fields[i]).getAsDouble();
            }
            if (!uid.isEmpty() && Store.str(sc, "uid").equals(uid)) {
                mine = sc;
            }
        }
        int n = all.size();
        JsonObject scoreMeta = new JsonObject();
        for (int i = 0; i < 4; i++) {
            scoreMeta.addProperty(fields[i], n == 0 ? 0 : round(meta[i] / n));
        }
        double avg = n == 0 ? 0 : round(sum / n);
        out.addProperty("score_num", n);
        out.addProperty("score", avg);
        out.addProperty("score_content", n == 0 ? "" : band(avg));
        out.add("score_meta", scoreMeta);
        out.addProperty("is_score", mine == null ? 0 : 1);
        out.addProperty("my_score", mine == null ? "" : fmt(mine.get("total").getAsDouble()));
        out.addProperty("has_can_score", mine == null ? 1 : 0);
    }

    static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v).replace(".0", "");
    }

    static String band(double score) {
        return score >= 9 ? "顶级神作" : score >= 8 ? "干货好文" : score >= 7 ? "用心之作" : score >= 6 ? "尚需努力" : "有待提高";
    }
}
