/*
 * Part of the stand-in for the app's own server: the home tab (InitHomeModel) and the lists it
 * opens (UIValueDiscount; UITry's lists are EventApi's). Rows come from the tables "banners",
 * "events", "event_tabs" (those with "home" 1), "bulletins", "applications" (EventApi's), "topics",
 * "comments" and "articles" (those with "rebate" 1 are the value discounts); the counts, prices
 * and authors the rows show are computed from them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class HomeApi {
    static void register(BackendServer s) {
        Store st = s.store;
        // Banners, newest first; a trial banner (type 1) carries its event's title and prices.
        s.route("api2/article/GetIndexArticleBannerList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : newestFirst(st.rows("banners"))) {
                JsonObject e = b.get("type").getAsInt() == 1 ? st.find("events", Store.str(b, "eventid")) : null;
                if (e != null) {
                    for (String f : new String[]{"title", "pay_name", "pay_price", "free_name"}) {
                        b.addProperty(f, Store.str(e, f));
                    }
                    b.addProperty("follownum", applies(st, e));
                }
                out.add(b);
            }
            return BackendServer.ok(out);
        });
        // The trial strip: the category tabs and the events marked for the home page.
        s.route("api2/event/GetIndexEventBannerList", req -> {
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject e : Store.copies(st.where("events", "home", "1"))) {
                e.addProperty("eventid", Store.str(e, "id"));
                e.addProperty("price", "¥" + Store.str(e, "price"));
                e.addProperty("bottom_left", "限量" + Store.str(e, "num") + "份");
                e.addProperty("bottom_right", applies(st, e) + "人申请");
                e.addProperty("centerTitle", e.get("starttime").getAsLong() > now ? "距开始" : "");
                list.add(e);
            }
            JsonObject r = new JsonObject();
            r.add("eventTab", BackendServer.GSON.toJsonTree(Store.copies(st.where("event_tabs", "home", "1"))));
            r.add("eventList", list);
            return BackendServer.ok(r);
        });
        s.route("api2/event/getBulletins", req -> BackendServer.ok(newestFirst(st.rows("bulletins"))));
        // Today's topic: the newest topic, how many take part (as its page counts them) and the
        // latest ones' avatars.
        s.route("api2/topic/GetIndexTopic", req -> {
            List<JsonObject> topics = newestFirst(st.rows("topics"));
            if (topics.isEmpty()) {
                return BackendServer.fail(1, "没有话题");
            }
            JsonObject t = topics.get(0);
            t.addProperty("blogid", Store.str(t, "id"));
            Set<String> members = new LinkedHashSet<>();
            for (JsonObject c : newestFirst(CommentApi.onTarget(s, "3", Store.str(t, "id")))) {
                members.add(Store.str(c, "uid"));
            }
            JsonArray replies = new JsonArray();
            for (String uid : members) {
                if (replies.size() < 5) {
                    replies.add(ArticleApi.user(s, uid));
                }
            }
            t.addProperty("reply", members.size());
            t.add("replytopiclist", replies);
            return BackendServer.ok(t);
        });
        // The article feed and the value discounts, newest first, paged by the last item's limit.
        s.route("api2/article/GetIndexArticleList", req -> BackendServer.ok(articles(s, req, false)));
        s.route("api2/article/GetIndexRebateList", req -> BackendServer.ok(articles(s, req, true)));
    }

    /** Copies of the rows, newest (highest id) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = Store.copies(rows);
        Collections.reverse(out);
        return out;
    }

    static int applies(Store st, JsonObject event) {
        return st.where("applications", "eventid", Store.str(event, "id")).size();
    }

    /** A page of published articles (no drafts: MeApi.published's rule): the rebates (value discounts) or the others (the feed). */
    static List<JsonObject> articles(BackendServer s, BackendServer.Request req, boolean rebate) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newestFirst(s.store.rows("articles"))) {
            if (Store.str(a, "rebate").equals("1") == rebate && (!a.has("displayorder") || a.get("displayorder").getAsInt() > 0)) {
                rows.add(a);
            }
        }
        String limit = req.get("limit").equals("0") ? "" : req.get("limit");
        List<JsonObject> page = Store.page(rows, limit, req.getInt("size", 20));
        for (JsonObject a : page) {
            a.addProperty("blogid", Store.str(a, "id"));
            if (a.has("uid")) {
                a.addProperty("author", Store.str(ArticleApi.user(s, Store.str(a, "uid")), "username"));
            }
            if (!a.has("format")) {
                a.add("format", new JsonObject());
            }
            // a list names its products
            if (a.has("pids")) {
                a.getAsJsonObject("format").addProperty("list_bottom_left", a.getAsJsonArray("pids").size() + "件好物");
            }
            a.remove("message");
        }
        return page;
    }
}
