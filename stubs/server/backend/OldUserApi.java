/*
 * Part of the stand-in for the app's own server: the older version's accounts, user pages,
 * collections, feedback and messages (MainRESTService under /api/).
 *
 * Users (table "users": uid, username, avatar, phone, password as MD5 hex, sex 1 male / 0 female,
 * userinfo, resideprovince, residecity, and the third-party ids wid / wbid / qqid with their names
 * wxname / wbname / qqname) log in by phone and password, register by phone or by a WeChat account,
 * bind a phone or a third-party account, reset or change the password, edit the profile. The old
 * screens check the SMS code themselves, so User/Sms answers with the code it generated (kept in
 * table "sms" and written to the log). WeChat's side: oauth/weixin trades a code of table "wechat"
 * for its token (WeChat's user info for the token is UserApi's wx/sns/userinfo).
 *
 * A user's page lists the user's comments (table "comments": kind 1 on a product, 2 on an article)
 * and article praises (table "praises", type 2), articles (uid) and commented products. Collections
 * are praises of type 4 (articles) and 1 (products). Messages (table "messages": uid, type comment /
 * zan / systems, from_uid, read, time, content, target blog / product / comment, id_value, meta) are
 * listed by the old kinds message / praise / system and cleared by kind; feedback goes to table
 * "feedback". Lists page by the "limit" cursor ("0" or "" for the first page); the
 * user page's lists answer an empty later page with resultCode 1, as the old lists expect. A
 * user's face is served at face/<uid>: the image that the row's avatar names.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldUserApi {
    static final SecureRandom RANDOM = new SecureRandom();
    /** The old message kinds and the stored ones. */
    static final Map<String, String> KINDS = Map.of("message", "comment", "praise", "zan", "system", "systems");

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("api/User/Sms", req -> {
            String tel = req.get("tel");
            if (!tel.matches("1[3-9]\\d{9}")) return fail(1, "请输入正确的手机号");
            boolean registered = byPhone(st, tel) != null;
            JsonObject r = new JsonObject();
            r.addProperty("tel", tel);
            r.addProperty("isreg", registered ? 1 : 0);
            if (req.get("type").equals("bind") && registered) return ok(r);
            if (req.get("type").equals("register") && registered) return fail(1, "该手机号已注册");
            if (req.get("type").isEmpty() && !registered) return fail(1, "该手机号未注册");
            for (JsonObject old : st.where("sms", "tel", tel)) st.remove("sms", str(old, "id"));
            JsonObject sms = new JsonObject();
            sms.addProperty("tel", tel);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            st.insert("sms", sms);
            System.out.println("backend: SMS to " + tel + ": code " + str(sms, "code"));
            r.addProperty("code", str(sms, "code"));
            return ok(r);
        });
        s.route("api/user/login", req -> {
            JsonObject u = byPhone(st, req.get("values"));
            if (!req.get("type").equals("1")) return fail(1, "不支持的登录方式");
            if (u == null) return fail(1, "该手机号未注册");
            if (!str(u, "password").equalsIgnoreCase(req.get("password"))) return fail(1, "密码错误");
            return ok(account(u));
        });
        // Type 1: a new user of the phone; 2, 3, 4: a WeChat, Weibo or QQ account signs in, as a
        // new user the first time.
        s.route("api/user/register", req -> {
            String values = req.get("values");
            if (req.get("type").equals("1")) {
                if (!values.matches("1[3-9]\\d{9}")) return fail(1, "请输入正确的手机号");
                if (byPhone(st, values) != null) return fail(1, "该手机号已注册");
                if (!sent(st, values)) return fail(1, "请先获取验证码");
                return ok(account(newUser(st, "用户" + values.substring(7), values, req.get("password"))));
            }
            String id = idField(req.get("type"));
            if (id == null || values.isEmpty()) return fail(1, "参数错误");
            List<JsonObject> bound = st.where("users", id, values);
            if (!bound.isEmpty()) return ok(account(bound.get(0)));
            JsonObject u = newUser(st, req.get("username"), "", "");
            u.addProperty("avatar", req.get("avatar"));
            u.addProperty(id, values);
            u.addProperty(nameField(id), req.get("username"));
            return ok(account(u));
        });
        s.route("api/user/bindtel", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) return fail(401, "请先登录");
            if (byPhone(st, req.get("tel")) != null) return fail(1, "该手机号已注册");
            if (!sent(st, req.get("tel"))) return fail(1, "请先获取验证码");
            u.addProperty("phone", req.get("tel"));
            u.addProperty("password", req.get("password"));
            return ok(account(u));
        });
        s.route("api/user/getpassword", req -> {
            JsonObject u = byPhone(st, req.get("tel"));
            if (u == null) return fail(1, "该手机号未注册");
            if (!sent(st, req.get("tel"))) return fail(1, "请先获取验证码");
            u.addProperty("password", req.get("password"));
            return ok(new JsonObject());
        });
        s.route("api/user/update", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) return fail(401, "请先登录");
            if (!str(u, "phone").equals(req.get("tel"))) return fail(1, "请输入绑定的手机号");
            if (!sent(st, req.get("tel"))) return fail(1, "请先获取验证码");
            u.addProperty("password", req.get("password"));
            return ok(new JsonObject());
        });
        s.route("api/user/deleteuser", req -> user(st, req.get("uid")) == null ? fail(401, "请先登录") : ok(new JsonObject()));
        s.route("api/user/getuserinfo", req -> {
            JsonObject u = user(st, req.get("uid"));
            return u == null ? fail(1, "用户不存在") : ok(info(u));
        });
        s.route("api/user/updateinfo", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) return fail(401, "请先登录");
            if (req.get("username").trim().isEmpty()) return fail(1, "请输入昵称");
            for (String k : new String[]{"username", "sex", "userinfo", "resideprovince", "residecity"}) {
                u.addProperty(k, req.get(k).trim());
            }
            return ok(info(u).get("field"));
        });
        // Binds a WeChat (2), Weibo (3) or QQ (4) account to the user, unless another user has it.
        s.route("api/user/bind", req -> {
            JsonObject u = user(st, req.get("uid"));
            String id = idField(req.get("type"));
            if (u == null) return fail(401, "请先登录");
            if (id == null || req.get("values").isEmpty()) return fail(1, "参数错误");
            for (JsonObject other : st.where("users", id, req.get("values"))) {
                if (other != u) return fail(1, "该账号已绑定其他用户");
            }
            u.addProperty(id, req.get("values"));
            u.addProperty(nameField(id), req.get("username"));
            JsonObject r = info(u);
            r.remove("field");
            return ok(r);
        });
        // WeChat's answers, as WeChat gives them (no resultCode).
        s.route("api/oauth/weixin", req -> {
            for (JsonObject w : st.where("wechat", "code", req.get("code"))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"access_token", "openid", "unionid"}) r.addProperty(k, str(w, k));
                r.addProperty("expires_in", "7200");
                r.addProperty("scope", "snsapi_userinfo");
                return r;
            }
            return wxError(40029, "invalid code");
        });

        s.route("api/user/GetUserHome", req -> {
            JsonObject u = user(st, req.get("uid"));
            if (u == null) return fail(1, "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.where("praises", "uid", str(u, "uid"))) {
                JsonObject a = st.find("articles", str(p, "id_value"));
                if (str(p, "type").equals("2") && a != null) {
                    JsonObject d = dynamic(u, "z" + str(p, "id"), "zan", "blog", p);
                    d.add("meta", meta(st, "blog", a));
                    rows.add(d);
                }
            }
            for (JsonObject c : st.where("comments", "uid", str(u, "uid"))) {
                String type = str(c, "kind").equals("1") ? "product" : "blog";
                JsonObject target = st.find(type.equals("product") ? "products" : "articles", str(c, "target"));
                if ((str(c, "kind").equals("1") || str(c, "kind").equals("2")) && target != null) {
                    JsonObject d = dynamic(u, "c" + str(c, "id"), "comment", type, c);
                    d.addProperty("content", str(c, "content"));
                    d.add("comment_pic", c.has("pic") ? c.get("pic") : new JsonArray());
                    JsonObject meta = meta(st, type, target);
                    meta.addProperty("blogscore", c.has("score") ? c.get("score").getAsInt() : 0);
                    meta.addProperty("score", meta.get("blogscore").getAsInt());
                    d.add("meta", meta);
                    rows.add(d);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
            return page(rows, req, true);
        });
        s.route("api/user/getblog", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(st.where("articles", "uid", req.get("uid")))) {
                JsonObject o = articleRow(st, a);
                o.addProperty("limit", str(a, "id"));
                rows.add(o);
            }
            return page(rows, req, true);
        });
        s.route("api/user/getproduct", req -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject c : newest(st.where("comments", "uid", req.get("uid")))) {
                JsonObject p = st.find("products", str(c, "target"));
                if (str(c, "kind").equals("1") && p != null && !rows.containsKey(str(p, "id"))) {
                    JsonObject o = productRow(st, p);
                    o.addProperty("addtime", date(c));
                    rows.put(str(p, "id"), o);
                }
            }
            return page(new ArrayList<>(rows.values()), req, true);
        });
        // Collections: type 4 articles (list rows), 1 products; the cursor is each row's pid
        // (the product, or the article's id).
        s.route("api/user/GetNewPariseList", req -> {
            if (user(st, req.get("uid")) == null) return fail(401, "请先登录");
            boolean products = req.get("type").equals("1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newest(st.where("praises", "uid", req.get("uid")))) {
                if (!str(p, "type").equals(products ? "1" : "4")) continue;
                JsonObject item = st.find(products ? "products" : "articles", str(p, "id_value"));
                if (item == null) continue;
                JsonObject o = products ? productRow(st, item) : articleRow(st, item);
                o.addProperty("pid", str(item, "id"));
                o.addProperty("isstow", 1);
                o.addProperty("limit", str(item, "id"));
                rows.add(o);
            }
            return page(rows, req, false);
        });
        s.route("api/user/suggestion", req -> {
            if (user(st, req.get("uid")) == null) return fail(401, "请先登录");
            if (req.get("content").trim().isEmpty()) return fail(1, "请输入内容");
            JsonObject f = new JsonObject();
            f.addProperty("uid", req.get("uid"));
            f.addProperty("content", req.get("content").trim());
            f.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            f.add("child", new JsonArray());
            st.insert("feedback", f);
            return ok(new JsonObject());
        });

        // A kind's messages, newest first, with the unread count of each kind; listing reads them.
        s.route("api/news/getnews", req -> {
            String uid = req.get("uid");
            String kind = KINDS.get(req.get("type"));
            if (user(st, uid) == null) return fail(401, "请先登录");
            if (kind == null) return fail(1, "参数错误");
            JsonObject r = new JsonObject();
            for (String[] k : new String[][]{{"zan_count", "zan"}, {"comment_count", "comment"}, {"system_count", "systems"}}) {
                int unread = 0;
                for (JsonObject m : messages(st, uid, k[1])) unread += str(m, "read").equals("0") ? 1 : 0;
                r.addProperty(k[0], unread);
            }
            List<JsonObject> rows = new ArrayList<>();
            boolean read = false;
            for (JsonObject m : messages(st, uid, kind)) {
                rows.add(message(st, m));
                read |= str(m, "read").equals("0");
                m.addProperty("read", 1);
            }
            if (read) s.push.push(uid, "news", s.push.unread(uid), 0);
            r.add("data", BackendServer.GSON.toJsonTree(Store.page(rows, first(req) ? "" : req.get("limit"), req.getInt("size", 20))));
            return ok(r);
        });
        s.route("api/news/deletenews", req -> {
            String kind = KINDS.get(req.get("type"));
            if (user(st, req.get("uid")) == null) return fail(401, "请先登录");
            if (kind == null) return fail(1, "参数错误");
            for (JsonObject m : messages(st, req.get("uid"), kind)) st.remove("messages", str(m, "id"));
            s.push.push(req.get("uid"), "news", s.push.unread(req.get("uid")), 0);
            return ok(new JsonObject());
        });
        // A user's face (ImageLoader.faceUrl asks for face/<uid>): the image of the user's avatar
        // (a seed image's path or an upload's id); 404 for an unknown user or one without a picture.
        s.route("face/", req -> {
            JsonObject u = user(st, req.path.substring("face/".length()));
            String avatar = u == null ? "" : str(u, "avatar").replace(s.url(), "");
            byte[] image = avatar.isEmpty() ? null : s.file(avatar);
            if (image == null) {
                return new BackendServer.Reply(404, "application/json; charset=utf-8",
                        fail(404, "no face: /" + req.path).toString().getBytes(StandardCharsets.UTF_8));
            }
            return new BackendServer.Reply(200, BackendServer.contentType(avatar), image);
        });
    }

    /** The signed-in user as the old screens keep it (ResponseRegister). */
    static JsonObject account(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", str(u, "uid"));
        r.addProperty("username", str(u, "username"));
        r.addProperty("userinfo", str(u, "userinfo"));
        r.addProperty("tel", str(u, "phone"));
        r.addProperty("type", "login");
        r.addProperty("status", "1");
        return r;
    }

    /** user/getuserinfo: the bindings and the profile ("field"). */
    static JsonObject info(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", str(u, "uid"));
        r.addProperty("tel", str(u, "phone"));
        for (String k : new String[]{"wid", "wxname", "wbid", "wbname", "qqid", "qqname"}) r.addProperty(k, str(u, k));
        JsonObject f = new JsonObject();
        f.addProperty("uid", str(u, "uid"));
        f.addProperty("tel", str(u, "phone"));
        f.addProperty("sex", str(u, "sex").isEmpty() ? "1" : str(u, "sex"));
        for (String k : new String[]{"username", "userinfo", "birthday", "job", "resideprovince", "residecity"}) {
            f.addProperty(k, str(u, k));
        }
        r.add("field", f);
        return r;
    }

    static JsonObject newUser(Store st, String name, String tel, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("username", name);
        u.addProperty("phone", tel);
        u.addProperty("password", password);
        u.addProperty("sex", "1");
        st.insert("users", u);
        u.addProperty("uid", str(u, "id"));
        return u;
    }

    /** Whether a code was sent to the phone (the old screens check the code itself); it is used up. */
    static boolean sent(Store st, String tel) {
        List<JsonObject> rows = st.where("sms", "tel", tel);
        for (JsonObject row : rows) st.remove("sms", str(row, "id"));
        return !rows.isEmpty();
    }

    static JsonObject user(Store st, String uid) {
        List<JsonObject> rows = uid.isEmpty() ? List.of() : st.where("users", "uid", uid);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject byPhone(Store st, String tel) {
        List<JsonObject> rows = tel.isEmpty() ? List.of() : st.where("users", "phone", tel);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String idField(String type) {
        switch (type) {
            case "2": return "wid";
            case "3": return "wbid";
            case "4": return "qqid";
            default: return null;
        }
    }

    static String nameField(String idField) {
        return idField.equals("wid") ? "wxname" : idField.equals("wbid") ? "wbname" : "qqname";
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    static boolean first(BackendServer.Request req) {
        return req.get("limit").isEmpty() || req.get("limit").equals("0");
    }

    /** A page after the cursor; an empty later page is resultCode 1 where the list expects it. */
    static JsonObject page(List<JsonObject> rows, BackendServer.Request req, boolean endIsError) {
        List<JsonObject> page = Store.page(rows, first(req) ? "" : req.get("limit"), req.getInt("size", 20));
        return page.isEmpty() && endIsError && !first(req) ? fail(1, "没有更多了") : ok(page);
    }

    static String date(JsonObject row) {
        return row.has("time") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(row.get("time").getAsLong() * 1000)) : "";
    }

    static long at(JsonObject row) {
        return row.has("time") ? row.get("time").getAsLong() : Long.parseLong(str(row, "id"));
    }

    /** A user-page entry (UserHomeItem): id is the cursor. */
    static JsonObject dynamic(JsonObject u, String id, String fromType, String type, JsonObject row) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("limit", id);
        d.addProperty("uid", str(u, "uid"));
        d.addProperty("author", str(u, "username"));
        d.addProperty("authorid", str(u, "uid"));
        d.addProperty("from_type", fromType);
        d.addProperty("type", type);
        d.addProperty("add_time", date(row));
        d.addProperty("at", at(row));
        return d;
    }

    /** What an entry is about: an article (title, blogid) or a product (name, id). */
    static JsonObject meta(Store st, String type, JsonObject target) {
        JsonObject m = new JsonObject();
        m.addProperty("id", str(target, "id"));
        m.addProperty("cover", str(target, "cover"));
        if (type.equals("product")) {
            m.addProperty("name", str(target, "name"));
        } else {
            m.addProperty("blogid", str(target, "id"));
            m.addProperty("title", str(target, "title"));
        }
        return m;
    }

    /** An article as the old lists read it (MainTabArticle / CollectItem); a discount row has its product's prices. */
    static JsonObject articleRow(Store st, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("blogid", str(a, "id"));
        JsonObject p = st.find("products", str(a, "pid"));
        if (p != null && str(a, "type").equals("0")) {
            JsonObject info = new JsonObject();
            for (String f : new String[]{"price", "start_price", "discount", "mall"}) info.addProperty(f, str(p, f));
            o.add("productinfo", info);
        }
        o.remove("pid");
        return o;
    }

    /** A product row: its counts of comments (reply) and collects (praise). */
    static JsonObject productRow(Store st, JsonObject p) {
        JsonObject o = p.deepCopy();
        int comments = 0;
        for (JsonObject c : st.where("comments", "target", str(p, "id"))) comments += str(c, "kind").equals("1") ? 1 : 0;
        int collects = 0;
        for (JsonObject c : st.where("praises", "id_value", str(p, "id"))) collects += str(c, "type").equals("1") ? 1 : 0;
        o.addProperty("reply", String.valueOf(comments));
        o.addProperty("praise", String.valueOf(collects));
        return o;
    }

    static List<JsonObject> messages(Store st, String uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(st.where("messages", "uid", uid))) {
            if (str(m, "type").equals(kind)) out.add(m);
        }
        return out;
    }

    /** A message as the old list reads it (MessageItem): a comment on a comment is a reply. */
    static JsonObject message(Store st, JsonObject m) {
        JsonObject o = new JsonObject();
        String kind = str(m, "type");
        String target = str(m, "target");
        o.addProperty("id", str(m, "id"));
        o.addProperty("from_type", kind.equals("zan") ? "zan" : kind.equals("systems") ? "system"
                : target.equals("comment") ? "reply" : "comment");
        o.addProperty("type", target);
        o.addProperty("content", str(m, "content"));
        o.addProperty("id_value", str(m, "id_value"));
        o.addProperty("add_time", date(m));
        JsonObject from = user(st, str(m, "from_uid"));
        o.addProperty("author", from == null ? "" : str(from, "username"));
        o.addProperty("authorid", from == null ? "" : str(from, "uid"));
        JsonElement meta = m.get("meta");
        o.add("meta", meta == null ? new JsonObject() : meta.deepCopy());
        o.add("comment_pic", m.has("comment_pic") ? m.get("comment_pic") : new JsonArray());
        return o;
    }

    static JsonObject wxError(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", code);
        r.addProperty("errmsg", msg);
        return r;
    }
}
