/*
 * Part of the stand-in for the app's own server: trials (events). Tables: "events" (a trial, its
 * trials-tab "status" and "kind" 1 free / 2 paid, its home category "type" and "home" 1 on the home
 * strip (HomeApi); a trial without variants has its own starttime / endtime in seconds and its
 * kinds free_name / pay_name), "event_metas" (its variants, by mid: play_type 1
 * apply / 2 try, article_type 3 = time-limited coupon, is_simple_apply = one tap, min_level = the
 * user level needed, start_after / end_after = seconds after the stand-in started, stock, coupon;
 * a free one's apply form: "specs" (id, spec_name, storage), "spec_remarks" (spec_name, storage,
 * select) and is_remarks 1 = a remark is asked for),
 * "event_tabs" (the trials tab's status tabs, "home" 0, and the home strip's categories, "home" 1:
 * type, title, head_title / head_content of the list's explanation row) and "event_search" (the
 * trials tab's class filter), "event_banners",
 * "event_reports" (trial reports), and the state: "applications" (uid, mid, eventid, is_sign),
 * "reservations" (uid, mid), "qualifications" (uid, code, used) and "user_coupons".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class EventApi {
    /** Seconds since the epoch when the stand-in started: start_after / end_after count from it. */
    private final long started = System.currentTimeMillis() / 1000;
    private final BackendServer server;
    private final Store store;

    EventApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        EventApi api = new EventApi(s);
        s.route("api2/event/GetEventBannerList", req -> BackendServer.ok(api.banners()));
        s.route("api2/event/GetEventStatusAndCateTab", req -> {
            JsonObject tabs = new JsonObject();
            tabs.add("event_status", array(Store.copies(s.store.where("event_tabs", "home", "0"))));
            tabs.add("search", array(Store.copies(s.store.rows("event_search"))));
            return BackendServer.ok(tabs);
        });
        // The explanation row above a tab's or category's list (null when it has none).
        s.route("api2/event/GetEventDetail", req -> {
            List<JsonObject> tabs = s.store.where("event_tabs", "type", req.get("type"));
            if (tabs.isEmpty()) {
                return BackendServer.fail(1, "没有这个分类");
            }
            JsonObject tab = tabs.get(0);
            if (!tab.has("head_title")) {
                return BackendServer.ok(null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", req.get("type"));
            o.add("title", tab.get("head_title"));
            o.add("content", tab.get("head_content"));
            return BackendServer.ok(o);
        });
        s.route("api2/event/GetEventList", req -> BackendServer.ok(api.list(req)));
        s.route("api2/event/GetEventInfo", api::info);
        s.route("api2/event/GetCommentAvatar", req -> BackendServer.ok(api.avatars(req.get("id"))));
        s.route("api2/event/GetComment", req -> BackendServer.ok(api.comments(req)));
        s.route("api2/event/GetEventBlog", req ->
                BackendServer.ok(Store.page(s.store.where("event_reports", "eventid", req.get("id")), req)));
        s.route("api2/event/GetEventRoster", req -> BackendServer.ok(api.roster(req.get("id"))));
        s.route("api2/event/GetFreeEventApplyDetail", api::applyDetail);
        s.route("api2/event/Apply", api::apply);
        // More trials after an application (the other trials) or a light post (mid empty), paged.
        s.route("api2/event/GetApplySuccessPage", req -> {
            JsonObject meta = s.store.find("event_metas", req.get("mid"));
            JsonObject o = new JsonObject();
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject e : s.store.rows("events")) {
                if (meta == null || !Store.str(e, "id").equals(Store.str(meta, "eventid"))) {
                    data.add(api.listRow(e));
                }
            }
            o.add("data", array(Store.page(data, req)));
            return BackendServer.ok(o);
        });
        s.route("api2/event/EventReserve", api::reserve);
        s.route("api2/event/GetCouponQualify", api::qualify);
        s.route("api2/event/ApplyCoupon", api::applyCoupon);
        s.route("api2/user/MyEvent", api::myEvents);
        // The page a time-limited coupon's link opens.
        s.route("html/coupon", req -> {
            JsonObject meta = s.store.find("event_metas", req.get("id"));
            JsonObject c = meta == null ? null : meta.getAsJsonObject("coupon");
            return c == null ? BackendServer.fail(404, "no coupon") : BackendServer.Reply.html(
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.str(c, "mall")
                    + "</title></head><body><h3>" + Store.str(c, "name") + "</h3><p>" + Store.str(c, "item")
                    + "，" + Store.str(c, "desc") + "</p></body></html>");
        });
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject user(String uid) {
        List<JsonObject> users = uid.isEmpty() ? new ArrayList<>() : store.where("users", "uid", uid);
        return users.isEmpty() ? null : users.get(0);
    }

    private List<JsonObject> metas(String eventid) {
        return store.where("event_metas", "eventid", eventid);
    }

    private JsonObject application(String uid, String mid) {
        for (JsonObject a : store.where("applications", "mid", mid)) {
            if (Store.str(a, "uid").equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private boolean reserved(String uid, String mid) {
        for (JsonObject r : store.where("reservations", "mid", mid)) {
            if (Store.str(r, "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAccess(JsonObject user, JsonObject meta) {
        return user != null && intOf(user, "level") >= intOf(meta, "min_level");
    }

    private static int intOf(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonObject b : Store.copies(store.rows("event_banners"))) {
            JsonObject e = store.find("events", Store.str(b, "eventid"));
            if (e != null) {
                b.add("title", e.get("title"));
                b.addProperty("free_name", "免费试用");
                b.addProperty("follownum", store.where("applications", "eventid", Store.str(e, "id")).size());
            }
            out.add(b);
        }
        return out;
    }

    /** One trial as a list row (ItemTrialList). */
    JsonObject listRow(JsonObject e) {
        JsonObject o = e.deepCopy();
        String id = Store.str(e, "id");
        o.addProperty("eventid", id);
        o.addProperty("limit", id);
        JsonArray chips = new JsonArray();
        long start = Long.MAX_VALUE;
        long end = 0;
        int reservable = 0;
        int reservations = 0;
        if (metas(id).isEmpty()) {
            // without variants: its own times (else open since the stand-in started) and kinds
            start = e.has("starttime") ? e.get("starttime").getAsLong() : started;
            end = e.has("endtime") ? e.get("endtime").getAsLong() : Long.MAX_VALUE / 1000;
            chips.add(chip(Store.str(e, "free_name"), Store.str(e, "num") + "份"));
            if (!Store.str(e, "pay_name").isEmpty()) {
                chips.add(chip(Store.str(e, "pay_name"), Store.str(e, "pay_price")));
            }
        }
        for (JsonObject m : metas(id)) {
            JsonObject chip = new JsonObject();
            chip.add("event_list_title", m.get("title"));
            chip.add("event_list_unit", m.get("unit"));
            chip.addProperty("is_sold_out", intOf(m, "stock") <= 0 ? 1 : 0);
            chip.addProperty("is_end", started + intOf(m, "end_after") < now() ? 1 : 0);
            chips.add(chip);
            start = Math.min(start, started + intOf(m, "start_after"));
            end = Math.max(end, started + intOf(m, "end_after"));
            reservable |= intOf(m, "is_reserve");
            reservations += store.where("reservations", "mid", Store.str(m, "id")).size();
        }
        o.add("meta", chips);
        o.addProperty("starttime", start * 1000);
        o.addProperty("endtime", end * 1000);
        List<JsonObject> applied = store.where("applications", "eventid", id);
        if (start > now()) {
            o.addProperty("event_list_bottom_left", "即将开始");
            o.addProperty("is_reserve", reservable);
            o.addProperty("reserve_desc", reservations + "人已预约");
        } else if (end < now()) {
            // over: the applicants' faces
            JsonArray faces = new JsonArray();
            for (JsonObject a : applied) {
                faces.add(ArticleApi.user(server, Store.str(a, "uid")));
            }
            o.add("event_list_bottom_left", faces);
        } else {
            o.addProperty("event_list_bottom_left", applied.size() + "人已申请");
        }
        return o;
    }

    static JsonObject chip(String title, String unit) {
        JsonObject m = new JsonObject();
        m.addProperty("event_list_title", title);
        m.addProperty("event_list_unit", unit);
        return m;
    }

    /**
     * A tab's or home category's trials (type = the events' status or type; empty: all), filtered
     * by kind (search_type 0 = all), paged ("limit" 0 = the first page).
     */
    private List<JsonObject> list(BackendServer.Request req) {
        String kind = req.get("search_type");
        String type = req.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.rows("events")) {
            if ((type.isEmpty() || type.equals(Store.str(e, "status")) || type.equals(Store.str(e, "type")))
                    && (kind.isEmpty() || kind.equals("0") || Store.str(e, "kind").equals(kind))) {
                rows.add(listRow(e));
            }
        }
        if (req.get("limit").equals("0")) {
            req.params.put("limit", "");
        }
        return Store.page(rows, req);
    }

    /** A variant as the user sees it: play_status and the user's access, reservation and first one-tap apply. */
    private JsonObject metaFor(JsonObject m, String uid) {
        JsonObject o = m.deepCopy();
        String mid = Store.str(m, "id");
        JsonObject user = user(uid);
        o.addProperty("mid", mid);
        long startsIn = started + intOf(m, "start_after") - now();
        JsonObject applied = application(uid, mid);
        JsonObject order = OrderApi.openOrder(store, uid, mid);
        if (order != null) {
            // a paid variant the user has an order of: the order
            o.addProperty("play_status", 3);
            o.addProperty("status_title", "查看订单");
            o.addProperty("orderid", Store.str(order, "id"));
        } else if (applied != null) {
            o.addProperty("play_status", 5);
            o.addProperty("status_title", intOf(m, "article_type") == 3 ? "已领取" : "已申请");
        } else if (startsIn > 0) {
            o.addProperty("play_status", 1);
            o.addProperty("time_left", startsIn);
            o.addProperty("start_time", System.currentTimeMillis());
            o.addProperty("has_reserve", reserved(uid, mid) ? 1 : 0);
            o.addProperty("reserve_desc", store.where("reservations", "mid", mid).size() + "人已预约");
        } else if (started + intOf(m, "end_after") < now() || intOf(m, "stock") <= 0) {
            o.addProperty("play_status", 7);
            o.addProperty("status_title", "已结束");
        } else {
            o.addProperty("play_status", intOf(m, "play_type") == 1 ? 2 : 4);
            o.addProperty("status_title", intOf(m, "play_type") == 1 ? "立即申请" : "立即试用");
        }
        o.addProperty("font_color", "#F66039");
        o.addProperty("has_apply_access", hasAccess(user, m) ? 1 : 0);
        boolean firstSimple = true;
        for (JsonObject a : store.where("applications", "uid", uid)) {
            firstSimple &= intOf(a, "simple") != 1;
        }
        o.addProperty("has_first_simple_apply", firstSimple ? 1 : 0);
        return o;
    }

    private Object info(BackendServer.Request req) {
        JsonObject e = store.find("events", req.get("id"));
        if (e == null) {
            return BackendServer.fail(1, "试用活动不存在");
        }
        JsonObject o = e.deepCopy();
        o.addProperty("eventid", Store.str(e, "id"));
        JsonArray banner = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.add("cover", e.get("cover"));
        banner.add(pic);
        o.add("banner", banner);
        JsonArray metas = new JsonArray();
        for (JsonObject m : metas(Store.str(e, "id"))) {
            metas.add(metaFor(m, req.uid()));
        }
        o.add("meta_list", metas);
        return BackendServer.ok(o);
    }

    private JsonObject avatars(String eventid) {
        List<JsonObject> apps = store.where("applications", "eventid", eventid);
        JsonArray imgs = new JsonArray();
        for (JsonObject a : apps) {
            JsonObject u = user(Store.str(a, "uid"));
            JsonObject img = new JsonObject();
            img.add("avatar", u == null ? null : u.get("avatar"));
            imgs.add(img);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "<b>" + apps.size() + "</b>人已申请");
        o.add("imgs", imgs);
        return o;
    }

    /** The application records of a trial, newest first: the reason, or none where it is kept private (status -1). */
    private List<JsonObject> comments(BackendServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("applications", "eventid", req.get("id"))) {
            JsonObject u = user(Store.str(a, "uid"));
            JsonObject c = new JsonObject();
            c.add("id", a.get("id"));
            c.add("username", u == null ? null : u.get("username"));
            c.add("avatar", u == null ? null : u.get("avatar"));
            if (!Store.str(a, "status").equals("-1")) {
                c.add("content", a.get("content"));
            }
            c.add("status", a.get("status"));
            c.add("time", a.get("time"));
            c.addProperty("from", "来自 Android");
            rows.add(0, c);
        }
        return Store.page(rows, req);
    }

    /** The name list: the signed-up (is_sign 1) applicants of each variant. */
    private JsonArray roster(String eventid) {
        JsonArray out = new JsonArray();
        for (JsonObject m : metas(eventid)) {
            JsonArray users = new JsonArray();
            for (JsonObject a : store.where("applications", "mid", Store.str(m, "id"))) {
                JsonObject u = user(Store.str(a, "uid"));
                if (intOf(a, "is_sign") == 1 && u != null) {
                    JsonObject n = new JsonObject();
                    n.add("username", u.get("username"));
                    n.add("avatar", u.get("avatar"));
                    users.add(n);
                }
            }
            JsonObject o = new JsonObject();
            o.add("title", m.get("title"));
            o.addProperty("count", users.size() + "人");
            o.add("datalist", users);
            out.add(o);
        }
        return out;
    }

    /** Why the user may not apply for the variant now, or null. */
    String refusal(JsonObject user, JsonObject meta) {
        if (user == null) {
            return "请先登录";
        }
        if (meta == null) {
            return "试用不存在";
        }
        if (!hasAccess(user, meta)) {
            return Store.str(meta, "no_apply_access_content");
        }
        if (application(Store.str(user, "uid"), Store.str(meta, "id")) != null) {
            return "您已经申请过该试用";
        }
        long now = now();
        if (started + intOf(meta, "start_after") > now || started + intOf(meta, "end_after") < now
                || intOf(meta, "stock") <= 0) {
            return "该试用当前不可申请";
        }
        return null;
    }

    private Object applyDetail(BackendServer.Request req) {
        JsonObject user = user(req.uid());
        JsonObject meta = store.find("event_metas", req.get("id"));
        String refusal = refusal(user, meta);
        if (refusal != null) {
            return BackendServer.fail(1, refusal);
        }
        JsonObject e = store.find("events", Store.str(meta, "eventid"));
        JsonObject o = new JsonObject();
        o.add("title", e.get("title"));
        o.add("cover", e.get("cover"));
        o.add("price", e.get("sell_price"));
        o.add("unit", meta.get("unit"));
        o.addProperty("follownum", store.where("applications", "mid", Store.str(meta, "id")).size());
        o.add("remark", meta.get("desc"));
        o.add("tel", user.get("phone"));
        o.addProperty("time_left", started + intOf(meta, "end_after") - now());
        // the variant's own choices, as for a paid one: specs (id, spec_name, storage), spec remarks
        // (spec_name, storage, select 1 = chosen at first) and whether a remark must be written
        o.add("rulelist", meta.get("specs"));
        o.add("spec_remarks", meta.get("spec_remarks"));
        o.addProperty("is_show_spec", meta.has("specs") ? 1 : 0);
        o.addProperty("display_spec_remarks", meta.has("spec_remarks") ? 1 : 0);
        o.addProperty("is_remarks", intOf(meta, "is_remarks"));
        return BackendServer.ok(o);
    }

    /** Stores an application (once per user and variant); its reply feeds UIApplySuccess. */
    private Object apply(BackendServer.Request req) {
        JsonObject user = user(req.uid());
        JsonObject meta = store.find("event_metas", req.get("id"));
        String refusal = refusal(user, meta);
        if (refusal != null) {
            return BackendServer.fail(1, refusal);
        }
        if (intOf(meta, "is_simple_apply") != 1 && req.get("content").trim().isEmpty()) {
            return BackendServer.fail(1, "请输入申请理由");
        }
        JsonObject a = new JsonObject();
        a.addProperty("uid", req.uid());
        a.add("mid", meta.get("id"));
        a.add("eventid", meta.get("eventid"));
        a.addProperty("tel", req.get("tel").isEmpty() ? Store.str(user, "phone") : req.get("tel"));
        a.addProperty("content", req.get("content"));
        a.addProperty("sid", req.get("sid"));
        a.addProperty("spec_remarks", req.get("spec_remarks"));
        a.addProperty("product_remarks", req.get("product_remarks"));
        a.addProperty("status", req.get("status").isEmpty() ? "1" : req.get("status"));
        a.addProperty("simple", intOf(meta, "is_simple_apply"));
        a.addProperty("is_sign", 0);
        a.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        store.insert("applications", a);
        JsonObject o = new JsonObject();
        o.addProperty("public_list_time", "名单将于活动结束后公布");
        o.add("is_simple_apply", meta.get("is_simple_apply"));
        o.add("is_follow_service", user.get("is_follow_service"));
        o.addProperty("weixin_url", server.url() + "img/weixin.png");
        return BackendServer.ok(o);
    }

    private Object reserve(BackendServer.Request req) {
        JsonObject user = user(req.uid());
        JsonObject meta = store.find("event_metas", req.get("mid"));
        if (user == null || meta == null || intOf(meta, "is_reserve") != 1) {
            return BackendServer.fail(1, user == null ? "请先登录" : "该试用不可预约");
        }
        if (reserved(req.uid(), req.get("mid"))) {
            return BackendServer.fail(1, "您已预约过");
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", req.uid());
        r.add("mid", meta.get("id"));
        store.insert("reservations", r);
        JsonObject o = new JsonObject();
        o.addProperty("title", "预约成功");
        o.addProperty("content", Store.str(meta, "title") + "开始前我们会提醒您");
        return BackendServer.ok(o);
    }

    /** Issues the user a qualification code for a time-limited coupon (the result). */
    private Object qualify(BackendServer.Request req) {
        if (user(req.uid()) == null) {
            return BackendServer.fail(1, "请先登录");
        }
        JsonObject q = new JsonObject();
        q.addProperty("uid", req.uid());
        q.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        q.addProperty("used", 0);
        store.insert("qualifications", q);
        return BackendServer.ok(q.get("code"));
    }

    /** Takes a time-limited coupon with an unused qualification code of the user's. */
    private Object applyCoupon(BackendServer.Request req) {
        JsonObject user = user(req.uid());
        JsonObject meta = store.find("event_metas", req.get("id"));
        JsonObject q = null;
        for (JsonObject c : store.where("qualifications", "code", req.get("code"))) {
            if (Store.str(c, "uid").equals(req.uid()) && intOf(c, "used") == 0) {
                q = c;
            }
        }
        if (q == null) {
            return BackendServer.fail(2, "资格码无效，请重新排队");
        }
        String refusal = refusal(user, meta);
        if (refusal == null && intOf(meta, "article_type") != 3) {
            refusal = "该试用没有限时优惠券";
        }
        if (refusal != null) {
            return BackendServer.fail(1, refusal);
        }
        q.addProperty("used", 1);
        JsonObject a = new JsonObject();
        a.addProperty("uid", req.uid());
        a.add("mid", meta.get("id"));
        a.add("eventid", meta.get("eventid"));
        a.addProperty("simple", 0);
        a.addProperty("is_sign", 1);
        store.insert("applications", a);
        meta.addProperty("stock", intOf(meta, "stock") - 1);
        JsonObject coupon = meta.getAsJsonObject("coupon").deepCopy();
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        coupon.addProperty("jid", "VR" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(Locale.ROOT));
        coupon.addProperty("start_time", day.format(new Date()));
        coupon.addProperty("end_time", day.format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
        coupon.addProperty("link", server.url() + Store.str(coupon, "link"));
        JsonObject held = coupon.deepCopy();
        held.addProperty("uid", req.uid());
        held.add("mid", meta.get("id"));
        held.add("ctitle", coupon.get("item"));
        held.add("cdesc", coupon.get("desc"));
        held.add("price", coupon.get("depict"));
        held.addProperty("has_use", 0);
        store.insert("user_coupons", held);
        return BackendServer.ok(coupon);
    }

    /**
     * My trials: the user's applications (is_sign 1: only those signed up), newest first, paged;
     * an accepted one leads to its light post, and one with the editors' message shows it.
     */
    private Object myEvents(BackendServer.Request req) {
        if (user(req.uid()) == null) {
            return BackendServer.fail(1, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("applications", "uid", req.uid())) {
            JsonObject meta = store.find("event_metas", Store.str(a, "mid"));
            JsonObject e = store.find("events", Store.str(a, "eventid"));
            if (meta == null || e == null || (req.get("is_sign").equals("1") && intOf(a, "is_sign") != 1)) {
                continue;
            }
            boolean signed = intOf(a, "is_sign") == 1;
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("eventid", e.get("id"));
            o.add("mid", meta.get("id"));
            o.add("title", e.get("title"));
            o.add("cover", e.get("cover"));
            o.add("pay_title", meta.get("title"));
            o.addProperty("status_title", signed ? "申请成功" : "申请中");
            o.addProperty("line1_title", signed ? "恭喜入选，等待发货" : "等待公布名单");
            o.addProperty("btn1_title", "查看名单");
            o.addProperty("btn1_type", 2);
            o.addProperty("btn1_color", 3);
            if (signed) {
                // accepted: the trial's light post, kept under the application ("a" + its id)
                String orderid = "a" + Store.str(a, "id");
                JsonObject post = ExperienceApi.postButton(store, req.uid(), orderid, true);
                o.addProperty("orderid", orderid);
                o.add("blogid", post.get("blogid"));
                o.add("btn2_title", post.get("title"));
                o.add("btn2_type", post.get("type"));
                o.addProperty("btn2_color", 2);
            }
            if (!Store.str(a, "alter_blog_content").isEmpty()) {
                // the editors' message on the trial's post (7) takes the list's place
                o.add("alter_blog_content", a.get("alter_blog_content"));
                o.addProperty("btn1_title", "修改意见");
                o.addProperty("btn1_type", 7);
            }
            rows.add(0, o);
        }
        return BackendServer.ok(Store.page(rows, req));
    }
}
