/*
 * Part of the stand-in for the app's own server: search (UISearch, UISearchList) and the product
 * categories (UISearch's category tree, UISearchDetail). Table "categories" holds the tree: id,
 * name, "index" (the parent's id, 0 for a top category) and "cover" (its picture, served at
 * category/<id>.png); a product's "cate" names its category. The search looks for the keyword in
 * the products' names, the published articles' titles and the trials' ("events") titles.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SearchApi {
    /** How many rows of each kind the grouped search (no "type") shows before its "more" row. */
    static final int PREVIEW = 3;

    static void register(BackendServer s) {
        Store st = s.store;
        // The category tree, flat: each category with its parent ("index") and product count.
        s.route("api2/goods/cate", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.copies(st.rows("categories"))) {
                c.addProperty("num", inCategory(st, Store.str(c, "id")).size());
                out.add(c);
            }
            return BackendServer.ok(out);
        });
        // One category's products (its sub-categories' too), sorted by "sort", paged.
        s.route("api2/search/cate", req -> {
            if (st.find("categories", req.get("id")) == null) {
                return BackendServer.fail(1, "分类不存在");
            }
            return BackendServer.ok(Store.page(productRows(st, sorted(inCategory(st, req.get("id")), req.get("sort"))), req));
        });
        // A keyword's trials, articles and products: with "type" (1 products, 2 articles, 3 trials)
        // one kind paged, else the first few of each kind with their counts.
        s.route("api2/search", req -> {
            String key = req.get("keyword").trim();
            if (key.isEmpty()) {
                return BackendServer.fail(1, "请输入搜索关键词");
            }
            List<JsonObject> products = productRows(st, sorted(Store.search(st.rows("products"), key, "name"), req.get("sort")));
            List<JsonObject> blogs = MeApi.blogRows(st, Store.search(published(st), key, "title"));
            List<JsonObject> events = eventRows(st, Store.search(st.rows("events"), key, "title"));
            JsonObject result = new JsonObject();
            String type = req.get("type");
            if (type.isEmpty()) {
                result.add("product", BackendServer.GSON.toJsonTree(Store.page(products, "", PREVIEW)));
                result.add("blog", BackendServer.GSON.toJsonTree(Store.page(blogs, "", PREVIEW)));
                result.add("event", BackendServer.GSON.toJsonTree(Store.page(events, "", PREVIEW)));
                result.addProperty("product_num", products.size());
                result.addProperty("blog_num", blogs.size());
                result.addProperty("event_num", events.size());
            } else {
                String[] kinds = {"product", "blog", "event"};
                List<List<JsonObject>> lists = List.of(products, blogs, events);
                int i = req.getInt("type", 0) - 1;
                if (i < 0 || i > 2) {
                    return BackendServer.fail(1, "未知的搜索类型");
                }
                result.add(kinds[i], BackendServer.GSON.toJsonTree(Store.page(lists.get(i), req)));
            }
            return BackendServer.ok(result);
        });
        // A category's picture (ImageLoader.loadImageCategory asks for category/<id>.png).
        s.route("category/", req -> {
            JsonObject c = st.find("categories", req.path.replaceAll("^category/|\\.png$", ""));
            Path file = c == null ? null : BackendServer.FILES_DIR.resolve(Store.str(c, "cover"));
            if (file == null || !Files.isRegularFile(file)) {
                return new BackendServer.Reply(404, "image/png", new byte[0]);
            }
            return new BackendServer.Reply(200, "image/png", Files.readAllBytes(file));
        });
    }

    /** The products of the category and of the categories under it. */
    static List<JsonObject> inCategory(Store st, String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            for (JsonObject c : st.rows("categories")) {
                if (ids.contains(Store.str(c, "index"))) {
                    ids.add(Store.str(c, "id"));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.rows("products")) {
            if (ids.contains(Store.str(p, "cate"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** sort 1: price from low to high, 2: from high to low, else as stored. */
    static List<JsonObject> sorted(List<JsonObject> products, String sort) {
        List<JsonObject> out = new ArrayList<>(products);
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(SearchApi::price);
        if (sort.equals("1")) {
            out.sort(byPrice);
        } else if (sort.equals("2")) {
            out.sort(byPrice.reversed());
        }
        return out;
    }

    private static double price(JsonObject p) {
        try {
            return Double.parseDouble(Store.str(p, "price"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Product rows as the lists show them: collects (praise), comments (reply) and shops
     * (mall_count, unless the row names its own).
     */
    static List<JsonObject> productRows(Store st, List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Store.copies(products)) {
            String id = Store.str(p, "id");
            p.addProperty("praise", ProductApi.praises(st, "1", id).size());
            p.addProperty("reply", ProductApi.heads(st, "1", id).size());
            if (!p.has("mall_count")) {
                p.addProperty("mall_count", st.where("buylinks", "pid", id).size());
            }
            p.remove("detail");
            out.add(p);
        }
        return out;
    }

    /** The articles everyone sees (no drafts, none under review), newest first. */
    static List<JsonObject> published(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : MeApi.newest(st.rows("articles"))) {
            if (!a.has("displayorder") || a.get("displayorder").getAsInt() > 0) {
                out.add(a);
            }
        }
        return out;
    }

    /**
     * Trial rows as the search shows them: the state (status 2 upcoming, 3 ended, else running),
     * the pieces on offer (membernum, from "event_list_bottom_right") and the applicants (follownum).
     */
    static List<JsonObject> eventRows(Store st, List<JsonObject> events) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Store.copies(events)) {
            String id = Store.str(e, "id");
            String status = Store.str(e, "status");
            e.addProperty("eventid", id);
            e.addProperty("status_title", status.equals("2") ? "即将开始" : status.equals("3") ? "已结束" : "进行中");
            e.addProperty("membernum", Store.str(e, "event_list_bottom_right").replaceAll("\\D", ""));
            e.addProperty("follownum", st.where("applications", "eventid", id).size());
            out.add(e);
        }
        return out;
    }
}
