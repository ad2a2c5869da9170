/*
 * Part of the stand-in for the app's own server: the "me" area. The user center (profile and
 * counts), deleting the account, a user's page (profile, articles, dynamics), my articles, my
 * collections (trials, articles, products, topics), messages (the list by kind and each kind's
 * messages, read on opening, with the unread count pushed again), feedback (types, posting, my
 * feedback) and the about page with the business-cooperation form.
 *
 * Tables: users (id = uid, username, avatar, phone, password = md5, userinfo, area, user_tag_*),
 * articles (id = blogid, uid of the author, title, cover, type, displayorder, addtime, format),
 * comments (CommentApi's rows; kind 2 is on an article), praises (uid, type, id_value: 2 praises
 * an article, 4 collects an article or topic, 1 a product, 5 a trial), events, products, topics
 * (id), applications / orders / user_coupons (uid) for the counts, messages (uid, type, from_uid,
 * read, time, comment_id = the comment a comment message tells of...), feedback, feedback_types,
 * about, company_types, cooperation.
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
import java.util.Map;
import java.util.Locale;

class MeApi {
    /** The message kinds UINews lists, with their titles. */
    static final String[][] NEWS = {{"systems", "系统消息"}, {"comment", "收到的评论"}, {"zan", "收到的赞"},
            {"event", "试用消息"}, {"score", "收到的评分"}, {"feedback", "反馈回复"}};

    static void register(BackendServer s) {
        Store st = s.store;

        s.route("api2/user/GetUserCenter", req -> {
            JsonObject u = user(st, req.uid());
            if (u == null) {
                return BackendServer.fail(401, "请先登录");
            }
            String uid = Store.str(u, "uid");
            JsonObject r = profile(u);
            r.addProperty("event_num", st.where("applications", "uid", uid).size());
            r.addProperty("order_num", st.where("orders", "uid", uid).size());
            r.addProperty("coupon_num", st.where("user_coupons", "uid", uid).size());
            r.addProperty("praise_num", st.where("praises", "uid", uid).size());
            r.addProperty("blog_num", st.where("articles", "uid", uid).size());
            return BackendServer.ok(r);
        });

        s.route("api2/user/DeleteUser", req -> {
            JsonObject u = user(st, req.uid());
            if (u == null) {
                return BackendServer.fail(401, "请先登录");
            }
            st.remove("users", Store.str(u, "id"));
            return BackendServer.ok("");
        });

        // A user's page: result.field is the profile, the tag beside it.
        s.route("api2/user/getuserinfo", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) {
                return BackendServer.fail(404, "用户不存在");
            }
            JsonObject r = UserApi.info(u);
            JsonObject field = r.getAsJsonObject("field");
            for (Map.Entry<String, JsonElement> e : profile(u).entrySet()) {
                field.add(e.getKey(), e.getValue());
            }
            field.addProperty("area", Store.str(u, "area"));
            field.addProperty("blog_num", published(st, Store.str(u, "uid")).size());
            int praised = 0;
            for (JsonObject a : published(st, Store.str(u, "uid"))) {
                praised += ProductApi.praises(st, "2", Store.str(a, "id")).size();
            }
            field.addProperty("blog_praise_num", praised);
            for (String k : new String[]{"user_tag_bg", "user_tag_color", "user_tag_content"}) {
                r.addProperty(k, Store.str(u, k));
            }
            return BackendServer.ok(r);
        });

        // Someone's published articles, and my own ones with drafts and those under review.
        s.route("api2/user/getblog", req -> BackendServer.ok(Store.page(blogRows(st, published(st, req.get("uid"))), req)));
        s.route("api2/user/GetBlog", req -> {
            if (user(st, req.uid()) == null) {
                return BackendServer.fail(401, "请先登录");
            }
            return BackendServer.ok(Store.page(blogRows(st, newest(st.where("articles", "uid", req.uid()))), req));
        });

        // A user's dynamics: the comments on and praises of articles, newest first, paged by their id.
        s.route("api2/user/GetUserHome", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) {
                return BackendServer.fail(404, "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.where("comments", "uid", Store.str(u, "uid"))) {
                if (!Store.str(c, "kind").equals("2")) {
                    continue;
                }
                JsonObject d = dynamic(st, u, "c" + Store.str(c, "id"), "comment", Store.str(c, "target"), c);
                d.addProperty("content", Store.str(c, "content"));
                JsonObject answered = st.find("comments", Store.str(c, "replyto"));
                JsonObject to = answered == null ? null : user(st, Store.str(answered, "uid"));
                d.addProperty("replyuser", to == null ? "" : Store.str(to, "username"));
                JsonArray pics = new JsonArray();
                for (JsonElement pic : c.has("pic") && c.get("pic").isJsonArray() ? c.getAsJsonArray("pic") : new JsonArray()) {
                    pics.add(pic.isJsonObject() ? Store.str(pic.getAsJsonObject(), "picid") : pic.getAsString());
                }
                d.add("comment_pic", pics);
                rows.add(d);
            }
            for (JsonObject p : st.where("praises", "uid", Store.str(u, "uid"))) {
                if (Store.str(p, "type").equals("2") && st.find("articles", Store.str(p, "id_value")) != null) {
                    rows.add(dynamic(st, u, "z" + Store.str(p, "id"), "zan", Store.str(p, "id_value"), p));
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
            return BackendServer.ok(Store.page(rows, req));
        });

        // My collections: trials (praise type 5), articles (4) or products (1) by the request's
        // type, and topics (praises of type 4 on a topic).
        s.route("api2/user/GetEventPraiseList", req -> collected(st, req, "5", "events", "eventid"));
        s.route("api2/user/GetNewPariseList", req -> req.get("type").equals("1")
                ? collected(st, req, "1", "products", "pid") : collected(st, req, "4", "articles", "blogid"));
        s.route("api2/user/GetTopicPariseList", req -> collected(st, req, "4", "topics", "blogid"));

        // Messages: without a type the list of kinds (latest message, unread count); with one the
        // user's messages of that kind, which are read from then on.
        s.route("api2/news/GetMainNewsList", req -> {
            String uid = req.uid();
            if (user(st, uid) == null) {
                return BackendServer.fail(401, "请先登录");
            }
            String type = req.get("type");
            if (type.isEmpty()) {
                JsonArray kinds = new JsonArray();
                for (String[] k : NEWS) {
                    List<JsonObject> msgs = messages(st, uid, k[0]);
                    int unread = 0;
                    for (JsonObject m : msgs) {
                        unread += Store.str(m, "read").equals("0") ? 1 : 0;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("type", k[0]);
                    o.addProperty("title", k[1]);
                    o.addProperty("icon_url", s.url() + "img/news_" + k[0] + ".png");
                    o.addProperty("content", msgs.isEmpty() ? "暂无消息" : summary(msgs.get(0)));
                    o.addProperty("time", msgs.isEmpty() ? "" : time(msgs.get(0)));
                    o.addProperty("unread_number", unread == 0 ? "" : String.valueOf(unread));
                    kinds.add(o);
                }
                return BackendServer.ok(kinds);
            }
            List<JsonObject> msgs = messages(st, uid, type);
            List<JsonObject> page = Store.page(msgs, req);
            boolean changed = false;
            for (JsonObject m : msgs) {
                changed |= Store.str(m, "read").equals("0");
                m.addProperty("read", 1);
            }
            if (changed) {
                s.push.push(uid, "news", s.push.unread(uid), 0);
            }
            for (JsonObject m : page) {
                JsonObject from = user(st, Store.str(m, "from_uid"));
                m.addProperty("uid", from == null ? "" : Store.str(from, "uid"));
                if (from != null) {
                    m.addProperty("username", Store.str(from, "username"));
                    m.addProperty("avatar", Store.str(from, "avatar"));
                }
                m.addProperty("time", time(m));
                if (!m.has("icon_url")) {
                    m.addProperty("icon_url", s.url() + "img/news_" + type + ".png");
                }
                commented(st, m);
            }
            return BackendServer.ok(page);
        });

        s.route("api2/FeedBack/FeedBackCategory", req -> BackendServer.ok(Store.copies(st.rows("feedback_types"))));
        s.route("api2/FeedBack/PostFeedBack", req -> {
            if (user(st, req.uid()) == null) {
                return BackendServer.fail(401, "请先登录");
            }
            if (st.where("feedback_types", "catid", req.get("catid")).isEmpty()) {
                return BackendServer.fail(1, "请选择反馈类型");
            }
            if (req.get("title").trim().length() < 4 || req.get("content").trim().isEmpty()) {
                return BackendServer.fail(1, "请填写标题和内容");
            }
            JsonArray pics = new JsonArray();
            if (!req.get("pic").isEmpty()) {
                pics = JsonParser.parseString(req.get("pic")).getAsJsonArray();
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", req.uid());
            f.addProperty("catid", req.get("catid"));
            f.addProperty("title", req.get("title"));
            f.addProperty("content", req.get("content"));
            f.addProperty("tel", req.get("tel"));
            f.add("pic", pics);
            f.add("child", new JsonArray());
            f.addProperty("add_time", format(System.currentTimeMillis() / 1000));
            st.insert("feedback", f);
            return BackendServer.ok("");
        });
        s.route("api2/FeedBack/MyFeedBack", req -> {
            if (user(st, req.uid()) == null) {
                return BackendServer.fail(401, "请先登录");
            }
            return BackendServer.ok(Store.page(newest(st.where("feedback", "uid", req.uid())), req));
        });

        s.route("api2/html/About", req -> {
            JsonObject r = new JsonObject();
            r.add("about", BackendServer.GSON.toJsonTree(Store.copies(st.rows("about"))));
            r.add("select_data", BackendServer.GSON.toJsonTree(Store.copies(st.rows("company_types"))));
            return BackendServer.ok(r);
        });
        // The business-cooperation form: the company, its type (a company_types value), a contact
        // and a way to reach them.
        s.route("api2/html/XiaoShouYi", req -> {
            if (st.where("company_types", "value", req.get("dbcSelect2")).isEmpty()) {
                return BackendServer.fail(1, "请选择企业类型");
            }
            for (String k : new String[]{"companyName", "name", "dbcVarchar1"}) {
                if (req.get(k).trim().isEmpty()) {
                    return BackendServer.fail(1, "请填写完整的合作信息");
                }
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"companyName", "dbcSelect2", "dbcSVarchar1", "dbcVarchar2", "name", "post",
                    "dbcVarchar1", "mobile", "email"}) {
                c.addProperty(k, req.get(k));
            }
            st.insert("cooperation", c);
            return BackendServer.ok("");
        });
    }

    static JsonObject user(Store st, String uid) {
        return uid.isEmpty() ? null : st.find("users", uid);
    }

    static JsonObject profile(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", Store.str(u, "uid"));
        r.addProperty("username", Store.str(u, "username"));
        r.addProperty("avatar", Store.str(u, "avatar"));
        r.addProperty("userinfo", Store.str(u, "userinfo"));
        for (String k : new String[]{"user_tag_bg", "user_tag_color", "user_tag_content"}) {
            r.addProperty(k, Store.str(u, k));
        }
        return r;
    }

    /** The user's articles others see (no drafts, none under review), newest first. */
    static List<JsonObject> published(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newest(st.where("articles", "uid", uid))) {
            if (!a.has("displayorder") || a.get("displayorder").getAsInt() > 0) {
                out.add(a);
            }
        }
        return out;
    }

    /** Article rows as the lists show them, by blogid; without a "format" of its own the author and praises. */
    static List<JsonObject> blogRows(Store st, List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.copies(articles)) {
            a.addProperty("blogid", Store.str(a, "id"));
            if (!a.has("format")) {
                JsonObject author = user(st, Store.str(a, "uid"));
                JsonObject format = new JsonObject();
                format.addProperty("bottom_left", author == null ? "" : Store.str(author, "username"));
                format.addProperty("middle_right", ProductApi.praises(st, "2", Store.str(a, "id")).size() + "赞");
                a.add("format", format);
            }
            out.add(a);
        }
        return out;
    }

    static JsonObject dynamic(Store st, JsonObject u, String id, String fromType, String blogid, JsonObject row) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("limit", id);
        d.addProperty("from_type", fromType);
        d.addProperty("author", Store.str(u, "username"));
        d.addProperty("avatar", Store.str(u, "avatar"));
        long at = row.has("time") ? row.get("time").getAsLong() : 0;
        d.addProperty("at", at);
        d.addProperty("add_time", at == 0 ? "" : format(at));
        JsonObject a = st.find("articles", blogid);
        JsonObject meta = new JsonObject();
        if (a != null) {
            meta.addProperty("blogid", blogid);
            for (String k : new String[]{"cover", "title", "type"}) {
                meta.addProperty(k, Store.str(a, k));
            }
        }
        d.add("meta", meta);
        return d;
    }

    /**
     * The rows of table (by id) the user collected with praises of this type, newest collection
     * first, each with its id also under key (the id the rows read); products with their counts.
     */
    static JsonObject collected(Store st, BackendServer.Request req, String type, String table, String key) {
        if (user(st, req.uid()) == null) {
            return BackendServer.fail(401, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newest(st.where("praises", "uid", req.uid()))) {
            JsonObject item = st.find(table, Store.str(p, "id_value"));
            if (Store.str(p, "type").equals(type) && item != null) {
                JsonObject o = item.deepCopy();
                o.addProperty(key, Store.str(item, "id"));
                o.addProperty("limit", Store.str(p, "id"));
                o.addProperty("isstow", 1);
                if (type.equals("1")) {
                    // a product's collects and comments, as its page counts them
                    o.addProperty("praise", ProductApi.praises(st, "1", Store.str(item, "id")).size());
                    o.addProperty("reply", ProductApi.heads(st, "1", Store.str(item, "id")).size());
                }
                rows.add(o);
            }
        }
        return BackendServer.ok(Store.page(rows, req));
    }

    /**
     * A comment message names the comment it tells of (comment_id): the row carries that comment
     * (content_replay, which a reply from the message answers) and what it was written on: the
     * user's comment it answers (comment_type 2), else an article (1), a product (3) or a topic (4).
     */
    static void commented(Store st, JsonObject m) {
        JsonObject c = st.find("comments", Store.str(m, "comment_id"));
        if (c == null) {
            return;
        }
        m.addProperty("content_replay", Store.str(c, "content"));
        JsonObject answered = st.find("comments", Store.str(c, "replyto"));
        String kind = Store.str(c, "kind");
        JsonObject on = st.find(kind.equals("1") ? "products" : kind.equals("2") ? "articles" : "topics", Store.str(c, "target"));
        String title = on == null ? "" : Store.str(on, on.has("title") ? "title" : "name");
        String cover = on == null ? "" : Store.str(on, "cover");
        if (answered != null) {
            m.addProperty("comment_type", 2);
            m.addProperty("start_replay", "回复了你的评论：");
            m.addProperty("comment_content", Store.str(answered, "content"));
        } else if (kind.equals("1")) {
            m.addProperty("comment_type", 3);
            m.addProperty("start_replay", "评价了你的产品：");
            m.addProperty("score", c.has("score") ? c.get("score").getAsInt() : 0);
            m.addProperty("product_title", title);
            m.addProperty("product_img", cover);
        } else if (kind.equals("3")) {
            m.addProperty("comment_type", 4);
            m.addProperty("start_replay", "评论了你的话题：");
            m.addProperty("topic_content", title);
            m.addProperty("topic_img", cover);
        } else {
            m.addProperty("comment_type", 1);
            m.addProperty("start_replay", "评论了你的文章：");
            m.addProperty("article_title", title);
            m.addProperty("article_img", cover);
        }
    }

    /** The user's messages of one kind, newest first. */
    static List<JsonObject> messages(Store st, String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(st.where("messages", "uid", uid))) {
            if (Store.str(m, "type").equals(type)) {
                out.add(m);
            }
        }
        return out;
    }

    static String summary(JsonObject m) {
        for (String k : new String[]{"content", "content_replay", "praise_content", "score_content", "title"}) {
            if (!Store.str(m, k).isEmpty()) {
                return Store.str(m, k);
            }
        }
        return "";
    }

    static String time(JsonObject m) {
        try {
            return format(Long.parseLong(Store.str(m, "time")));
        } catch (NumberFormatException e) {
            return Store.str(m, "time");
        }
    }

    static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }
}
