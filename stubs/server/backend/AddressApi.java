/*
 * Part of the stand-in for the app's own server: the users' delivery addresses (table
 * "addresses": address_id, uid, username, tel, resideprovince, residecity, country, address,
 * add_style 1 for the user's default). Added, edited, deleted, listed and set as default.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

import com.google.gson.JsonObject;

class AddressApi {
    static final String[] FIELDS = {"username", "tel", "resideprovince", "residecity", "country", "address"};

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("api2/user/GetUserAddressList", req -> {
            if (req.uid().isEmpty()) return fail(1, "请先登录");
            return ok(Store.copies(st.where("addresses", "uid", req.uid())));
        });
        s.route("api2/user/AddUserAddress", req -> {
            if (req.uid().isEmpty()) return fail(1, "请先登录");
            String missing = missing(req);
            if (missing != null) return fail(1, missing);
            JsonObject a = new JsonObject();
            a.addProperty("uid", req.uid());
            a.addProperty("add_style", 0);
            st.insert("addresses", a);
            a.addProperty("address_id", str(a, "id"));
            fill(a, req);
            return ok(a.deepCopy());
        });
        s.route("api2/user/EditUserAddress", req -> {
            JsonObject a = own(st, req);
            if (a == null) return fail(1, "地址不存在");
            String missing = missing(req);
            if (missing != null) return fail(1, missing);
            fill(a, req);
            return ok(a.deepCopy());
        });
        s.route("api2/user/DeleteUserAddress", req -> {
            JsonObject a = own(st, req);
            if (a == null) return fail(1, "地址不存在");
            st.remove("addresses", str(a, "id"));
            return ok(new JsonObject());
        });
        s.route("api2/user/SetDefaultUserAddress", req -> {
            JsonObject a = own(st, req);
            if (a == null) return fail(1, "地址不存在");
            for (JsonObject other : st.where("addresses", "uid", req.uid())) {
                other.addProperty("add_style", other == a ? 1 : 0);
            }
            return ok(a.deepCopy());
        });
    }

    /** The user's address named by address_id, or null. */
    static JsonObject own(Store st, BackendServer.Request req) {
        JsonObject a = st.find("addresses", req.get("address_id"));
        return a != null && !req.uid().isEmpty() && str(a, "uid").equals(req.uid()) ? a : null;
    }

    static String missing(BackendServer.Request req) {
        if (req.get("username").trim().isEmpty()) return "请输入姓名";
        if (!UserApi.isPhone(req.get("tel"))) return "请输入正确的手机号码";
        if (req.get("resideprovince").isEmpty() || req.get("residecity").isEmpty()) return "请选择所在区域";
        if (req.get("address").trim().isEmpty()) return "请填写详细地址";
        return null;
    }

    static void fill(JsonObject a, BackendServer.Request req) {
        for (String k : FIELDS) {
            a.addProperty(k, req.get(k).trim());
        }
    }
}
