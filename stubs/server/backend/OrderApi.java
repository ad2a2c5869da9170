/*
 * Part of the stand-in for the app's own server: paid trial orders and the order coupons.
 *
 * A paid variant (event_metas row with play_type 2) carries "specs" (id, spec_name, storage,
 * price, deposit), "iscoupon" 1 when coupons apply, pay_title and the form's explain / tips texts.
 * Tables: "orders" (uid, mid, eventid, sid, spec_name, price, deposit, status 0 unpaid, 1 paid,
 * 3 shipped, -1 cancelled, -2 closed (not paid within PAY_SECONDS of "created"), payment ali / wx,
 * cid = the order coupon it holds, the delivery info, cancel_id), "order_queue" (one row: "ahead",
 * the buyers before the next one; each GetOrderQualify serves one of them and answers "queued"
 * until none is left), "qualifications" (kind "order": the codes an order is placed with) and
 * "user_coupons": rows with ctype 0 are the order coupons (ctitle, price, min_price, cleftdesc,
 * cdesc, start_time, end_time as yyyy.MM.dd, eventids, orderid while an order holds it); the
 * others are shops' coupons (coupon packages) claimed from articles (coupon = a coupons row) or
 * from a trial's time-limited coupon. No payment ever reaches this server: an order is paid only
 * in the seed.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class OrderApi {
    /** Seconds an unpaid order waits for its payment. */
    static final long PAY_SECONDS = 1800;
    static final String[][] CANCEL_OPTIONS = {{"1", "不想买了"}, {"2", "信息填写错误"}, {"3", "重复下单"}, {"4", "其他原因"}};

    private final BackendServer server;
    private final Store st;
    private final EventApi events;

    private OrderApi(BackendServer s) {
        server = s;
        st = s.store;
        events = new EventApi(s);
    }

    static void register(BackendServer s) {
        OrderApi api = new OrderApi(s);
        s.route("api2/event/GetNewPayEventApplyDetail", api::applyDetail);
        s.route("api2/order/GetOrderQualify", api::qualify);
        s.route("api2/order/AddPayOrder", api::add);
        s.route("api2/order/GetNoPayOrderInfo", req -> {
            JsonObject o = api.own(req);
            return o == null ? fail(1, "订单不存在") : ok(api.info(o));
        });
        s.route("api2/order/EditUserDeliveryInfo", api::deliveryInfo);
        s.route("api2/order/NewPay", api::pay);
        s.route("api2/order/PaySuccess", api::paySuccess);
        s.route("api2/event/GetPaySuccessEventList", api::moreTrials);
        s.route("api2/order/cancelOrder", api::cancel);
        s.route("api2/user/MyOrder", api::myOrders);
        s.route("api2/coupon/getCouponForTheWayList", api::couponsForOrder);
        s.route("api2/coupon/GetCouponBar", req -> {
            JsonArray tabs = new JsonArray();
            tabs.add(tab("优惠券", 0));
            tabs.add(tab("券包", 1));
            return ok(tabs);
        });
        s.route("api2/coupon/userCoupon", api::myCoupons);
        s.route("api2/coupon/getCouponDesc", req -> {
            JsonObject c = api.ownCoupon(req);
            return c == null ? fail(1, "优惠券不存在") : ok(c.deepCopy());
        });
        s.route("api2/coupon/getEventList", api::couponTrials);
    }

    private static JsonObject tab(String title, int ctype) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("ctype", ctype);
        return t;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int intOf(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static double num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static JsonObject spec(JsonObject meta, String sid) {
        JsonArray specs = meta == null || !meta.has("specs") ? new JsonArray() : meta.getAsJsonArray("specs");
        for (JsonElement e : specs) {
            if (str(e.getAsJsonObject(), "id").equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    /** The user's order that is still open (unpaid, paid or shipped) for the variant, or null. */
    static JsonObject openOrder(Store st, String uid, String mid) {
        for (JsonObject o : st.where("orders", "mid", mid)) {
            if (str(o, "uid").equals(uid) && !uid.isEmpty() && status(st, o) >= 0) {
                return o;
            }
        }
        return null;
    }

    /** The order's status; an unpaid order past its time closes (its coupon and piece go back). */
    static int status(Store st, JsonObject o) {
        synchronized (o) {
            if (intOf(o, "status") == 0 && now() > num(o, "created") + PAY_SECONDS) {
                close(st, o, -2);
            }
            return intOf(o, "status");
        }
    }

    private static void close(Store st, JsonObject o, int status) {
        o.addProperty("status", status);
        release(st, o);
        JsonObject spec = spec(st.find("event_metas", str(o, "mid")), str(o, "sid"));
        if (spec != null) {
            spec.addProperty("storage", intOf(spec, "storage") + 1);
        }
    }

    /** Frees the order's coupon. */
    private static void release(Store st, JsonObject o) {
        JsonObject c = st.find("user_coupons", str(o, "cid"));
        if (c != null && str(c, "orderid").equals(str(o, "id"))) {
            c.remove("orderid");
        }
        o.addProperty("cid", "");
    }

    /** The logged-in user's order named by orderid, or null. */
    private JsonObject own(BackendServer.Request req) {
        JsonObject o = st.find("orders", req.get("orderid"));
        return o != null && !req.uid().isEmpty() && str(o, "uid").equals(req.uid()) ? o : null;
    }

    private Object applyDetail(BackendServer.Request req) {
        JsonObject user = MeApi.user(st, req.uid());
        JsonObject meta = st.find("event_metas", req.get("id"));
        if (user == null) return fail(1, "请先登录");
        if (meta == null || intOf(meta, "play_type") != 2) return fail(1, "试用不存在");
        JsonObject o = new JsonObject();
        JsonObject open = openOrder(st, req.uid(), str(meta, "id"));
        if (open != null) {
            o.addProperty("has_order", 1);
            o.addProperty("orderid", str(open, "id"));
            return ok(o);
        }
        String refusal = events.refusal(user, meta);
        if (refusal != null) return fail(1, refusal);
        JsonObject e = st.find("events", str(meta, "eventid"));
        o.addProperty("has_order", 0);
        o.add("title", e.get("title"));
        o.add("cover", e.get("cover"));
        o.add("event_type_title", meta.get("title"));
        o.add("remark", meta.get("desc"));
        JsonArray rules = new JsonArray();
        for (JsonElement s : meta.getAsJsonArray("specs")) {
            JsonObject spec = s.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.add("id", spec.get("id"));
            r.add("spec_name", spec.get("spec_name"));
            r.add("storage", spec.get("storage"));
            // what is paid: the price and the deposit
            r.addProperty("amount_price", "¥" + money(num(spec, "price") + num(spec, "deposit")));
            r.addProperty("no_prefix_price", money(num(spec, "price") + num(spec, "deposit")));
            r.addProperty("no_prefix_deposit", money(num(spec, "deposit")));
            rules.add(r);
        }
        o.add("rulelist", rules);
        o.addProperty("is_show_spec", rules.size() > 0 ? 1 : 0);
        o.addProperty("display_spec_remarks", 0);
        o.addProperty("is_remarks", intOf(meta, "is_remarks"));
        for (String k : new String[]{"explain_title", "explain", "tips_title", "tips"}) {
            o.addProperty(k, str(meta, k));
        }
        return ok(o);
    }

    /** Serves the queue: while buyers are ahead, one of them is served and the caller waits. */
    private Object qualify(BackendServer.Request req) {
        if (MeApi.user(st, req.uid()) == null) return fail(1, "请先登录");
        List<JsonObject> queue = st.rows("order_queue");
        if (!queue.isEmpty()) {
            JsonObject q = queue.get(0);
            synchronized (q) {
                int ahead = intOf(q, "ahead");
                if (ahead > 0) {
                    q.addProperty("ahead", ahead - 1);
                    return fail(1, "排队中，前面还有" + (ahead - 1) + "人");
                }
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("uid", req.uid());
        code.addProperty("kind", "order");
        code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("used", 0);
        st.insert("qualifications", code);
        return ok(code.get("code"));
    }

    private Object add(BackendServer.Request req) {
        JsonObject user = MeApi.user(st, req.uid());
        if (user == null) return fail(1, "请先登录");
        JsonObject code = null;
        for (JsonObject c : st.where("qualifications", "code", req.get("code"))) {
            if (str(c, "uid").equals(req.uid()) && str(c, "kind").equals("order") && intOf(c, "used") == 0) {
                code = c;
            }
        }
        if (code == null) return fail(2, "资格码无效，请重新提交");
        JsonObject meta = st.find("event_metas", req.get("id"));
        if (meta == null || intOf(meta, "play_type") != 2) return fail(1, "试用不存在");
        if (openOrder(st, req.uid(), str(meta, "id")) != null) return fail(1, "您已提交过该试用的订单");
        String refusal = events.refusal(user, meta);
        if (refusal != null) return fail(1, refusal);
        JsonObject spec = spec(meta, req.get("sid"));
        if (spec == null) return fail(1, "请选择型号");
        if (req.get("product_remarks").length() > 30) return fail(1, "备注信息不能超过30个字");
        synchronized (spec) {
            if (intOf(spec, "storage") <= 0) return fail(1, "该型号已售罄");
            spec.addProperty("storage", intOf(spec, "storage") - 1);
        }
        code.addProperty("used", 1);
        JsonObject o = new JsonObject();
        o.addProperty("uid", req.uid());
        o.addProperty("mid", str(meta, "id"));
        o.addProperty("eventid", str(meta, "eventid"));
        o.addProperty("sid", str(spec, "id"));
        o.addProperty("spec_name", str(spec, "spec_name"));
        o.addProperty("price", num(spec, "price"));
        o.addProperty("deposit", num(spec, "deposit"));
        o.addProperty("status", 0);
        o.addProperty("payment", "ali");
        o.addProperty("cid", "");
        o.addProperty("product_remarks", req.get("product_remarks"));
        o.addProperty("spread", req.get("spread"));
        o.addProperty("has_address", 0);
        o.addProperty("created", now());
        st.insert("orders", o);
        JsonObject r = new JsonObject();
        r.addProperty("orderid", str(o, "id"));
        return ok(r);
    }

    private static final String[][] STATUS = {
            // status, title, content, colour
            {"0", "待支付", "请在30分钟内完成支付，超时订单将自动关闭", "#F66039"},
            {"1", "待发货", "已付款，试用品将在48小时内发出", "#F66039"},
            {"3", "已发货", "试用品已发出，请留意物流信息", "#4A90E2"},
            {"-1", "已取消", "订单已取消", "#999999"},
            {"-2", "已关闭", "超时未支付，订单已关闭", "#999999"}};

    private static String[] status(int status) {
        for (String[] s : STATUS) {
            if (s[0].equals(String.valueOf(status))) {
                return s;
            }
        }
        return STATUS[0];
    }

    private static String time(JsonObject o, String field) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date((long) num(o, field) * 1000));
    }

    /** What the order costs with its deposit and coupon. */
    private double payable(JsonObject o) {
        JsonObject c = st.find("user_coupons", str(o, "cid"));
        return num(o, "price") + num(o, "deposit") - (c == null ? 0 : num(c, "price"));
    }

    /** The order as UIOrderDetail shows it. */
    private JsonObject info(JsonObject order) {
        int status = status(st, order);
        String[] s = status(status);
        JsonObject meta = st.find("event_metas", str(order, "mid"));
        JsonObject e = st.find("events", str(order, "eventid"));
        JsonObject o = order.deepCopy();
        o.addProperty("orderid", str(order, "id"));
        o.addProperty("status_title", s[1]);
        o.addProperty("status_content", status == -1 ? s[2] + "：" + reason(str(order, "cancel_id")) : s[2]);
        o.addProperty("top_bg_color", s[3]);
        o.addProperty("top_ft_color", "#ffffff");
        o.add("play_type", meta.get("play_type"));
        o.add("title", e.get("title"));
        o.add("cover", e.get("cover"));
        o.add("event_type_title", meta.get("title"));
        o.addProperty("discount_title", str(meta, "pay_title"));
        o.addProperty("discount_price", "¥" + money(num(order, "price")));
        o.addProperty("deposit", "¥" + money(num(order, "deposit")));
        o.addProperty("no_prefix_price", money(num(order, "price") + num(order, "deposit")));
        o.addProperty("no_prefix_deposit", money(num(order, "deposit")));
        o.addProperty("iscoupon", intOf(meta, "iscoupon"));
        int usable = 0;
        for (JsonObject c : orderCoupons(str(order, "uid"))) {
            usable += restriction(c, order) == null ? 1 : 0;
        }
        o.addProperty("coupon_num", usable);
        JsonObject c = st.find("user_coupons", str(order, "cid"));
        o.addProperty("order_iscoupon", c == null ? 0 : 1);
        o.addProperty("no_prefix_cprice", c == null ? "" : str(c, "price"));
        o.addProperty("time_left", status == 0 ? num(order, "created") + PAY_SECONDS - now() : 0);
        o.addProperty("endtime", status == 0 ? "" : s[1]);
        o.addProperty("explain_title", str(meta, "explain_title"));
        o.addProperty("explain", str(meta, "explain"));
        o.addProperty("service_tel", "4000000000");
        JsonObject share = new JsonObject();
        share.addProperty("img", server.url() + "img/weixin.png");
        share.addProperty("wid", "valsarel_kefu");
        o.add("share", share);
        JsonObject cancel = new JsonObject();
        cancel.addProperty("tips", "订单取消后不可恢复，请选择取消原因");
        JsonArray options = new JsonArray();
        for (String[] r : CANCEL_OPTIONS) {
            JsonObject option = new JsonObject();
            option.addProperty("cancel_id", r[0]);
            option.addProperty("content", r[1]);
            options.add(option);
        }
        cancel.add("options", options);
        o.add("cancel_order_option", cancel);
        JsonArray line = new JsonArray();
        line.add(row("订单编号", str(order, "id")));
        line.add(row("下单时间", time(order, "created")));
        if (status != 0 && status != -2 && c != null) {
            line.add(row("优惠券", "-¥" + str(c, "price")));
        }
        o.add("time_line", line);
        return o;
    }

    private static String reason(String cancelId) {
        for (String[] r : CANCEL_OPTIONS) {
            if (r[0].equals(cancelId)) {
                return r[1];
            }
        }
        return "";
    }

    private static JsonObject row(String title, String value) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("value", value);
        return r;
    }

    /** The order's delivery info from the chosen address; only while it is unpaid. */
    private Object deliveryInfo(BackendServer.Request req) {
        JsonObject o = own(req);
        if (o == null) return fail(1, "订单不存在");
        if (status(st, o) != 0) return fail(1, "订单已不能修改收货信息");
        String missing = AddressApi.missing(req);
        if (missing != null) return fail(1, missing);
        AddressApi.fill(o, req);
        o.addProperty("has_address", 1);
        JsonObject r = new JsonObject();
        r.addProperty("orderid", str(o, "id"));
        return ok(r);
    }

    /**
     * Starts the payment of an unpaid order with the coupon (cid, "" for none) and the channel
     * (payment ali / wx): the order keeps both, and the reply hands the channel's order string
     * (Alipay) or request fields (WeChat) to the app. Whether it is paid, only the channel knows.
     */
    private Object pay(BackendServer.Request req) {
        JsonObject o = own(req);
        if (o == null) return fail(1, "订单不存在");
        if (status(st, o) != 0) return fail(1, "订单已不能支付");
        if (intOf(o, "has_address") != 1) return fail(1, "请填写收货地址");
        String payment = req.get("payment");
        if (!payment.equals("ali") && !payment.equals("wx")) return fail(1, "请选择支付方式");
        JsonObject c = null;
        if (!req.get("cid").isEmpty()) {
            c = ownCoupon(req.uid(), req.get("cid"));
            String restriction = c == null ? "优惠券不存在" : restriction(c, o);
            if (restriction != null) return fail(1, restriction);
        }
        synchronized (o) {
            release(st, o);
            if (c != null) {
                c.addProperty("orderid", str(o, "id"));
                o.addProperty("cid", str(c, "id"));
            }
            o.addProperty("payment", payment);
        }
        String amount = money(payable(o));
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject data = new JsonObject();
        // Nothing here goes to a payment channel: the Alipay order string is an unsigned query
        // string, and the WeChat "sign" is only the hex of Java's String.hashCode over order id,
        // amount and nonce, whereas Alipay and WeChat Pay expect a signature made with the
        // merchant's key, so a real payment SDK would not accept either reply.
        if (payment.equals("ali")) {
            data.addProperty("sign", "out_trade_no=VR" + str(o, "id") + "&total_amount=" + amount
                    + "&subject=" + str(st.find("events", str(o, "eventid")), "title") + "&nonce=" + nonce);
        } else {
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + str(o, "id") + nonce);
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", String.valueOf(now()));
            data.addProperty("sign", Integer.toHexString((str(o, "id") + amount + nonce).hashCode()));
        }
        JsonObject r = new JsonObject();
        r.addProperty("pay_type", payment);
        r.add("data", data);
        return ok(r);
    }

    /** The success page's head: what the order costs and when it ships (the order stays as it is). */
    private Object paySuccess(BackendServer.Request req) {
        JsonObject o = own(req);
        if (o == null) return fail(1, "订单不存在");
        JsonObject r = new JsonObject();
        r.addProperty("orderid", str(o, "id"));
        r.addProperty("price", "¥" + money(payable(o)));
        r.addProperty("send_time", "付款后48小时内发货");
        JsonObject reply = ok(r);
        reply.addProperty("pay_type", str(o, "payment").equals("wx") ? "微信支付" : "支付宝支付");
        return reply;
    }

    /** More trials after a payment: those other than the order's, paged. */
    private Object moreTrials(BackendServer.Request req) {
        JsonObject o = st.find("orders", req.get("orderid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : st.rows("events")) {
            if (o == null || !str(e, "id").equals(str(o, "eventid"))) {
                rows.add(events.listRow(e));
            }
        }
        return ok(Store.page(rows, req));
    }

    private Object cancel(BackendServer.Request req) {
        JsonObject o = own(req);
        if (o == null) return fail(1, "订单不存在");
        if (reason(req.get("cancel_id")).isEmpty()) return fail(1, "请选择取消原因");
        synchronized (o) {
            if (status(st, o) != 0) return fail(1, "该订单不能取消");
            o.addProperty("cancel_id", req.get("cancel_id"));
            close(st, o, -1);
        }
        return ok(new JsonObject());
    }

    /** My orders, newest first, paged by limit / size: UIMyOrder's rows. */
    private Object myOrders(BackendServer.Request req) {
        if (MeApi.user(st, req.uid()) == null) return fail(1, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : st.where("orders", "uid", req.uid())) {
            int status = status(st, order);
            JsonObject meta = st.find("event_metas", str(order, "mid"));
            JsonObject e = st.find("events", str(order, "eventid"));
            JsonObject r = new JsonObject();
            r.addProperty("id", str(order, "id"));
            r.addProperty("orderid", str(order, "id"));
            r.addProperty("eventid", str(order, "eventid"));
            r.add("title", e.get("title"));
            r.add("cover", e.get("cover"));
            r.addProperty("pay_title", str(meta, "title") + " " + str(order, "spec_name"));
            r.addProperty("status_title", status(status)[1]);
            r.addProperty("line1_title", status == 3 ? str(order, "ecompany") + " " + str(order, "eorderid") : status(status)[2]);
            r.addProperty("line1_color", status(status)[3]);
            r.addProperty("line2_title", "实付款：¥" + money(payable(order)));
            r.addProperty("time_left", status == 0 ? num(order, "created") + PAY_SECONDS - now() : 0);
            r.addProperty("btn1_title", status == 0 ? "去支付" : "查看订单");
            r.addProperty("btn1_type", 1);
            r.addProperty("btn1_color", status == 0 ? 2 : 1);
            // a received (shipped) order leads to its light post while it is not submitted
            JsonObject post = status == 3 ? ExperienceApi.postButton(st, req.uid(), str(order, "id"), false) : null;
            if (post != null) {
                r.add("blogid", post.get("blogid"));
                r.add("btn1_title", post.get("title"));
                r.add("btn1_type", post.get("type"));
                r.addProperty("btn1_color", 2);
            }
            r.addProperty("btn2_title", "查看试用");
            r.addProperty("btn2_type", 2);
            r.addProperty("btn2_color", 1);
            r.addProperty("service_tel", "4000000000");
            rows.add(0, r);
        }
        return ok(Store.page(rows, req));
    }

    // ---------------------------------------------------------------- coupons

    private List<JsonObject> orderCoupons(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("user_coupons", "uid", uid)) {
            if (c.has("ctype") && intOf(c, "ctype") == 0) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject ownCoupon(String uid, String id) {
        JsonObject c = st.find("user_coupons", id);
        return c != null && !uid.isEmpty() && str(c, "uid").equals(uid) && c.has("ctype") && intOf(c, "ctype") == 0 ? c : null;
    }

    private JsonObject ownCoupon(BackendServer.Request req) {
        return ownCoupon(req.uid(), req.get("id"));
    }

    private static boolean expired(JsonObject c) {
        try {
            Date end = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).parse(str(c, "end_time"));
            return end.getTime() + 86400000L < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** Why the coupon can't go on the order (null: it can). */
    private String restriction(JsonObject c, JsonObject order) {
        if (expired(c)) return "已过期";
        if (!str(c, "orderid").isEmpty() && !str(c, "orderid").equals(str(order, "id"))) return "已使用";
        boolean forTrial = false;
        for (JsonElement e : c.getAsJsonArray("eventids")) {
            forTrial |= e.getAsString().equals(str(order, "eventid"));
        }
        if (!forTrial) return "本试用不可用";
        if (num(order, "price") < num(c, "min_price")) return "未满足使用条件";
        return null;
    }

    /** The user's order coupons for the order: usable ones (has_use 1) first. */
    private Object couponsForOrder(BackendServer.Request req) {
        JsonObject o = own(req);
        if (o == null) return fail(1, "订单不存在");
        List<JsonObject> usable = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject c : orderCoupons(req.uid())) {
            JsonObject r = c.deepCopy();
            String restriction = restriction(c, o);
            r.addProperty("has_use", restriction == null ? 1 : 0);
            r.addProperty("restrict_title", restriction == null ? "" : restriction);
            (restriction == null ? usable : other).add(r);
        }
        usable.addAll(other);
        return paged(usable, req, null);
    }

    /** A page of rows with the next cursor ("limit") beside the result; wrapped in data when named. */
    private static JsonObject paged(List<JsonObject> rows, BackendServer.Request req, String wrap) {
        if (req.get("limit").equals("0")) {
            req.params.put("limit", "");
        }
        List<JsonObject> page = Store.page(rows, req);
        JsonObject reply;
        if (wrap == null) {
            reply = ok(page);
        } else {
            JsonObject r = new JsonObject();
            r.add(wrap, BackendServer.GSON.toJsonTree(page));
            reply = ok(r);
        }
        reply.addProperty("limit", page.isEmpty() ? req.get("limit") : str(page.get(page.size() - 1), "limit"));
        return reply;
    }

    /** My coupons: ctype 0 the order coupons, 1 the shops' coupons (packages), newest first. */
    private Object myCoupons(BackendServer.Request req) {
        if (MeApi.user(st, req.uid()) == null) return fail(1, "请先登录");
        boolean orderCoupons = req.get("ctype").equals("0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.where("user_coupons", "uid", req.uid())) {
            if (orderCoupons != (c.has("ctype") && intOf(c, "ctype") == 0)) {
                continue;
            }
            JsonObject r = c.deepCopy();
            if (orderCoupons) {
                String state = expired(c) ? "已过期" : str(c, "orderid").isEmpty() ? null : "已使用";
                r.addProperty("has_use", state == null ? 1 : 0);
                r.addProperty("restrict_title", state == null ? "查看详情" : state);
            } else {
                // claimed from an article: the coupon's own fields with the user's code
                JsonObject coupon = st.find("coupons", str(c, "coupon"));
                if (coupon != null) {
                    r = coupon.deepCopy();
                    r.add("id", c.get("id"));
                    r.add("jid", c.get("jid"));
                    r.addProperty("link", server.url() + str(coupon, "link"));
                }
                r.addProperty("ctype", 1);
                r.addProperty("coupon_package_user_type", expired(r) ? 1 : 0);
            }
            rows.add(0, r);
        }
        return paged(rows, req, "data");
    }

    /** The trials an order coupon is for, with their paid variants, paged. */
    private Object couponTrials(BackendServer.Request req) {
        JsonObject c = ownCoupon(req);
        if (c == null) return fail(1, "优惠券不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : c.getAsJsonArray("eventids")) {
            JsonObject e = st.find("events", id.getAsString());
            if (e == null) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.add("id", e.get("id"));
            r.add("eventid", e.get("id"));
            r.add("title", e.get("title"));
            r.add("cover", e.get("cover"));
            JsonArray metas = new JsonArray();
            for (JsonObject m : st.where("event_metas", "eventid", str(e, "id"))) {
                if (intOf(m, "play_type") != 2) {
                    continue;
                }
                int storage = 0;
                double price = Double.MAX_VALUE;
                for (JsonElement s : m.getAsJsonArray("specs")) {
                    storage += intOf(s.getAsJsonObject(), "storage");
                    price = Math.min(price, num(s.getAsJsonObject(), "price"));
                }
                JsonObject v = new JsonObject();
                v.add("buying_name", m.get("title"));
                v.add("unit", m.get("unit"));
                v.addProperty("price", "¥" + money(price == Double.MAX_VALUE ? 0 : price));
                v.addProperty("is_sold_out", storage > 0 ? 0 : 1);
                metas.add(v);
            }
            r.add("meta", metas);
            rows.add(r);
        }
        return paged(rows, req, null);
    }
}
