/*
 * Part of the stand-in for the app's own server: accounts. Users (table "users": uid, nickname,
 * avatar, phone, password as MD5 hex, the profile, and the third-party ids wid/wbid/qqid with their
 * names) log in by phone and password, register and change phone or password with SMS codes, sign
 * in with WeChat, Weibo or QQ (a first sign-in is kept as a pending registration, table
 * "registrations", until a phone is bound), bind and unbind those accounts, and edit the profile.
 * SMS codes (table "sms") are generated, kept for five minutes and written to the log. WeChat's
 * token and user-info APIs and Weibo's users/show answer from the tables "wechat" and "weibo".
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;

class UserApi {
    static final long SMS_VALID_MS = 5 * 60 * 1000;
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("api2/User/Sms", req -> sms(st, req.get("tel"), req.get("type")));
        s.route("api2/user/login", req -> {
            JsonObject u = byPhone(st, req.get("values"));
            if (!req.get("type").equals("1")) return fail(1, "不支持的登录方式");
            if (u == null) return fail(1, "该手机号未注册");
            if (!str(u, "password").equalsIgnoreCase(req.get("password"))) return fail(1, "密码错误");
            return ok(login(u));
        });
        s.route("api2/user/register", req -> {
            String tel = req.get("values");
            if (!isPhone(tel)) return fail(1, "请输入正确的手机号");
            if (byPhone(st, tel) != null) return fail(1, "该手机号已注册");
            String err = checkCode(st, tel, req.get("code"));
            if (err != null) return fail(1, err);
            JsonObject u = newUser(st, tel, req.get("password"), "用户" + tel.substring(7), "");
            return ok(login(u));
        });
        // Third-party sign-in: a bound account logs in, else a pending registration waits for a phone.
        s.route("api2/user/RegisterV2", req -> {
            String id = idField(req.get("type"));
            if (id == null || req.get("values").isEmpty()) return fail(1, "参数错误");
            List<JsonObject> bound = st.where("users", id, req.get("values"));
            if (!bound.isEmpty()) return ok(login(bound.get(0)));
            JsonObject reg = new JsonObject();
            reg.addProperty("reg_code", token());
            for (String k : new String[]{"type", "values", "username", "avatar"}) reg.addProperty(k, req.get(k));
            st.insert("registrations", reg);
            JsonObject r = new JsonObject();
            r.addProperty("type", "register");
            r.addProperty("reg_code", str(reg, "reg_code"));
            return ok(r);
        });
        // The pending registration gets a phone: a new user (status 1), or status 2 when the phone has one.
        s.route("api2/user/CheckoutTel", req -> {
            JsonObject reg = pending(st, req.get("reg_code"));
            if (reg == null) return fail(1, "登录信息已失效，请重新登录");
            String tel = req.get("tel");
            if (!isPhone(tel)) return fail(1, "请输入正确的手机号");
            String err = checkCode(st, tel, req.get("code"));
            if (err != null) return fail(1, err);
            JsonObject r = new JsonObject();
            if (byPhone(st, tel) != null) {
                reg.addProperty("tel", tel);
                r.addProperty("status", 2);
                r.addProperty("tel", tel);
                r.addProperty("username", str(reg, "username"));
                r.addProperty("from", idField(str(reg, "type")));
                r.addProperty("reg_code", str(reg, "reg_code"));
                return ok(r);
            }
            JsonObject u = newUser(st, tel, req.get("password"), str(reg, "username"), str(reg, "avatar"));
            bindTo(st, u, reg);
            r.addProperty("status", 1);
            r.add("data", login(u));
            return ok(r);
        });
        // Joins the pending third-party account to the user of the phone it was checked with.
        s.route("api2/user/MergeTel", req -> {
            JsonObject reg = pending(st, req.get("reg_code"));
            if (reg == null) return fail(1, "登录信息已失效，请重新登录");
            JsonObject u = byPhone(st, str(reg, "tel"));
            if (u == null) return fail(1, "请先验证手机号");
            bindTo(st, u, reg);
            return ok(login(u));
        });
        s.route("api2/user/getpassword", req -> {
            JsonObject u = byPhone(st, req.get("tel"));
            if (u == null) return fail(1, "该手机号未注册");
            String err = checkCode(st, req.get("tel"), req.get("code"));
            if (err != null) return fail(1, err);
            u.addProperty("password", req.get("password"));
            return ok(new JsonObject());
        });
        s.route("api2/user/update", req -> {
            JsonObject u = user(st, req);
            if (u == null) return fail(1, "请先登录");
            String err = checkCode(st, str(u, "phone"), req.get("code"));
            if (err != null) return fail(1, err);
            u.addProperty("password", req.get("password"));
            return ok(new JsonObject());
        });
        s.route("api2/user/UpdateTel", req -> setPhone(st, req, false));
        s.route("api2/user/bindtel", req -> setPhone(st, req, true));
        s.route("api2/user/getuserinfo", req -> {
            JsonObject u = user(st, req);
            if (u == null) return fail(1, "用户不存在");
            JsonObject r = new JsonObject();
            r.addProperty("uid", str(u, "uid"));
            r.addProperty("tel", str(u, "phone"));
            for (String k : new String[]{"wid", "wxname", "wbid", "wbname", "qqid", "qqname"}) r.addProperty(k, str(u, k));
            r.addProperty("user_tag_content", "");
            r.add("field", view(u));
            return ok(r);
        });
        s.route("api2/user/updateinfo", req -> {
            JsonObject u = user(st, req);
            if (u == null) return fail(1, "请先登录");
            if (req.get("username").trim().isEmpty()) return fail(1, "请输入昵称");
            u.addProperty("nickname", req.get("username").trim());
            for (String k : new String[]{"sex", "job", "birthday", "resideprovince", "residecity", "country", "userinfo"}) {
                u.addProperty(k, req.get(k));
            }
            return ok(view(u));
        });
        s.route("api2/user/EditUserAvatar", req -> {
            JsonObject u = user(st, req);
            if (u == null) return fail(1, "请先登录");
            if (req.get("avatar").isEmpty()) return fail(1, "请选择头像");
            u.addProperty("avatar", req.get("avatar"));
            return ok(view(u));
        });
        // Binds a third-party account to the logged-in user; binded 2 = bound, 1 = it belongs to
        // another user (bindAgin moves it with the code), 0 = this user has another one of the kind.
        s.route("api2/user/bind", req -> {
            JsonObject u = user(st, req);
            String id = idField(req.get("type"));
            if (u == null) return fail(1, "请先登录");
            if (id == null || req.get("values").isEmpty()) return fail(1, "参数错误");
            List<JsonObject> owners = st.where("users", id, req.get("values"));
            JsonObject r = new JsonObject();
            if (!owners.isEmpty() && owners.get(0) != u) {
                JsonObject move = new JsonObject();
                move.addProperty("code", token());
                for (String k : new String[]{"uid", "values", "type"}) move.addProperty(k, req.get(k));
                st.insert("rebinds", move);
                r.addProperty("binded", 1);
                r.addProperty("message", "该账号已绑定其他用户，是否改为绑定到当前账号？");
                for (String k : new String[]{"uid", "values", "type", "code"}) r.addProperty(k, str(move, k));
                return ok(r);
            }
            if (owners.isEmpty() && !str(u, id).isEmpty()) {
                r.addProperty("binded", 0);
                r.addProperty("message", "当前账号已绑定该类账号，请先解绑");
                return ok(r);
            }
            u.addProperty(id, req.get("values"));
            u.addProperty(nameField(id), req.get("username"));
            r.addProperty("binded", 2);
            r.addProperty("message", "绑定成功");
            return ok(r);
        });
        s.route("api2/user/binded", req -> {
            JsonObject move = null;
            for (JsonObject m : st.where("rebinds", "code", req.get("code"))) {
                if (str(m, "uid").equals(req.get("uid")) && str(m, "values").equals(req.get("values"))
                        && str(m, "type").equals(req.get("type"))) {
                    move = m;
                }
            }
            JsonObject u = user(st, req);
            if (move == null || u == null) return fail(1, "绑定信息已失效，请重新绑定");
            st.remove("rebinds", str(move, "id"));
            String id = idField(req.get("type"));
            for (JsonObject other : st.where("users", id, req.get("values"))) {
                other.addProperty(id, "");
                other.addProperty(nameField(id), "");
            }
            u.addProperty(id, req.get("values"));
            u.addProperty(nameField(id), req.get("username"));
            return ok(view(u));
        });
        s.route("api2/user/unbind", req -> {
            JsonObject u = user(st, req);
            String id = idField(req.get("type"));
            if (u == null) return fail(1, "请先登录");
            if (id == null || req.get("values").isEmpty() || !str(u, id).equals(req.get("values"))) return fail(1, "未绑定该账号");
            u.addProperty(id, "");
            u.addProperty(nameField(id), "");
            return ok(view(u));
        });
        // WeChat's side: the app's server trades the sign-in code for WeChat's token (WeChat's reply
        // as it is), and WeChat's sns/userinfo answers for the token.
        s.route("api2/oauth/weixin", req -> {
            for (JsonObject w : st.where("wechat", "code", req.get("code"))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"access_token", "openid", "unionid"}) r.addProperty(k, str(w, k));
                r.addProperty("expires_in", 7200);
                r.addProperty("scope", "snsapi_userinfo");
                return r;
            }
            return wxError(40029, "invalid code");
        });
        s.route("wx/sns/userinfo", req -> {
            for (JsonObject w : st.where("wechat", "openid", req.get("openid"))) {
                if (str(w, "access_token").equals(req.get("access_token"))) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"openid", "nickname", "headimgurl", "unionid"}) r.addProperty(k, str(w, k));
                    return r;
                }
            }
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        });
        s.route("weibo/2/users/show.json", req -> {
            for (JsonObject w : st.where("weibo", "uid", req.get("uid"))) {
                if (str(w, "access_token").equals(req.get("access_token"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", Long.parseLong(str(w, "uid")));
                    r.addProperty("idstr", str(w, "uid"));
                    r.addProperty("screen_name", str(w, "screen_name"));
                    r.addProperty("profile_image_url", str(w, "profile_image_url"));
                    return r;
                }
            }
            return new BackendServer.Reply(400, "application/json; charset=utf-8",
                    "{\"error\":\"invalid_access_token\",\"error_code\":21332}".getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Sends a code to the phone: "register", "bind" and "update" need a new number, "" (password) a registered one. */
    static JsonObject sms(Store st, String tel, String type) {
        if (!isPhone(tel)) return fail(1, "请输入正确的手机号");
        boolean registered = byPhone(st, tel) != null;
        JsonObject r = new JsonObject();
        r.addProperty("isreg", registered ? 1 : 0);
        switch (type) {
            case "bind_tel":
                if (registered) return ok(r);
                break;
            case "register":
            case "bind":
            case "update":
                if (registered) return fail(1, "该手机号已注册");
                break;
            default:
                if (!registered) return fail(1, "该手机号未注册");
        }
        for (JsonObject old : st.where("sms", "tel", tel)) {
            st.remove("sms", str(old, "id"));
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("tel", tel);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("expires", System.currentTimeMillis() + SMS_VALID_MS);
        st.insert("sms", sms);
        System.out.println("backend: SMS to " + tel + " (" + type + "): code " + str(sms, "code") + ", valid 5 minutes");
        return ok(r);
    }

    /** Null when the code is the one last sent to the phone and still valid (it is used up), else the error. */
    static String checkCode(Store st, String tel, String code) {
        List<JsonObject> sent = st.where("sms", "tel", tel);
        if (sent.isEmpty() || code.isEmpty() || !str(sent.get(0), "code").equals(code.trim())) return "验证码错误";
        if (sent.get(0).get("expires").getAsLong() < System.currentTimeMillis()) return "验证码已过期，请重新获取";
        st.remove("sms", str(sent.get(0), "id"));
        return null;
    }

    /** UpdateTel (a new phone for the user) and bindtel (a first phone, with a password). */
    static JsonObject setPhone(Store st, BackendServer.Request req, boolean bind) {
        JsonObject u = user(st, req);
        String tel = req.get("tel");
        if (u == null) return fail(1, "请先登录");
        if (!isPhone(tel)) return fail(1, "请输入正确的手机号");
        if (byPhone(st, tel) != null) return fail(1, "该手机号已注册");
        String err = checkCode(st, tel, req.get("code"));
        if (err != null) return fail(1, err);
        u.addProperty("phone", tel);
        if (bind) u.addProperty("password", req.get("password"));
        return ok(login(u));
    }

    static JsonObject newUser(Store st, String tel, String password, String nickname, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", avatar);
        u.addProperty("phone", tel);
        u.addProperty("password", password);
        st.insert("users", u);
        u.addProperty("uid", str(u, "id"));
        return u;
    }

    /** Gives the user the pending registration's third-party account and drops the registration. */
    static void bindTo(Store st, JsonObject u, JsonObject reg) {
        String id = idField(str(reg, "type"));
        for (JsonObject other : st.where("users", id, str(reg, "values"))) {
            other.addProperty(id, "");
        }
        u.addProperty(id, str(reg, "values"));
        u.addProperty(nameField(id), str(reg, "username"));
        if (str(u, "avatar").isEmpty()) u.addProperty("avatar", str(reg, "avatar"));
        st.remove("registrations", str(reg, "id"));
    }

    static JsonObject pending(Store st, String regCode) {
        List<JsonObject> rows = regCode.isEmpty() ? List.of() : st.where("registrations", "reg_code", regCode);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject user(Store st, BackendServer.Request req) {
        List<JsonObject> rows = req.uid().isEmpty() ? List.of() : st.where("users", "uid", req.uid());
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject byPhone(Store st, String tel) {
        List<JsonObject> rows = tel == null || tel.isEmpty() ? List.of() : st.where("users", "phone", tel);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user as the app reads and saves it (username = nickname, tel = phone). */
    static JsonObject view(JsonObject u) {
        JsonObject v = new JsonObject();
        v.addProperty("uid", str(u, "uid"));
        v.addProperty("username", str(u, "nickname"));
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("tel", str(u, "phone"));
        v.addProperty("sex", str(u, "sex").isEmpty() ? "0" : str(u, "sex"));
        for (String k : new String[]{"job", "birthday", "resideprovince", "residecity", "country", "userinfo"}) {
            v.addProperty(k, str(u, k));
        }
        return v;
    }

    static JsonObject login(JsonObject u) {
        JsonObject v = view(u);
        v.addProperty("type", "login");
        return v;
    }

    /** The user's field of a third-party account type: 2 WeChat, 3 Weibo, 4 QQ. */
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

    static boolean isPhone(String tel) {
        return tel != null && tel.matches("1[3-9]\\d{9}");
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    static JsonObject wxError(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", code);
        r.addProperty("errmsg", msg);
        return r;
    }
}
