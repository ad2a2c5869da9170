/*
 * Part of the stand-in for the app's own server: the older version's search (MainRESTService,
 * under /api/): the category tree, a category's products and the keyword search. Categories are
 * the rows of "categories" (index = the parent's id, 0 at the top); a product belongs to the
 * category named by its "cate". Pages are numbered by "p" from 0; a later page with nothing left
 * is answered resultCode 1 ("没有更多了").
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OldSearchApi {
    static void register(BackendServer s) {
        // The whole tree as one flat list, top level first, then each level in turn; num counts
        // the products in the category and below it.
        s.route("api/goods/cate", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store.rows("categories")) {
                JsonObject o = c.deepCopy();
                o.addProperty("level", level(s, c));
                o.addProperty("num", String.valueOf(count(s, Store.str(c, "id"))));
                out.add(o);
            }
            out.sort(Comparator.comparingInt(o -> o.get("level").getAsInt()));
            return BackendServer.ok(out);
        });
        // A category's products (id), sorted by sort: 0 newest first, 1 price up, 2 price down.
        s.route("api/search/Cate", req -> page(sorted(s, s.store.where("products", "cate", req.get("id")), req), req));
        // The keyword search: articles (blog, the published ones) by title and products by name, with the totals.
        // type 1 asks for products only, 2 for articles only, none for both (the first page of
        // size, 2 unless sent). A blank keyword finds nothing.
        s.route("api/search/index", req -> {
            String keyword = req.get("keyword").trim();
            List<JsonObject> blog = new ArrayList<>();
            List<JsonObject> product = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject a : Store.search(SearchApi.published(s.store), keyword, "title")) {
                    blog.add(article(s, a));
                }
                product = sorted(s, Store.search(s.store.rows("products"), keyword, "name"), req);
            }
            String type = req.get("type");
            JsonObject result = new JsonObject();
            int p = req.getInt("p", 0);
            int size = req.getInt("size", 2);
            List<JsonObject> blogPage = type.equals("1") ? List.of() : slice(blog, p, size);
            List<JsonObject> productPage = type.equals("2") ? List.of() : slice(product, p, size);
            if (p > 0 && blogPage.isEmpty() && productPage.isEmpty()) {
                return BackendServer.fail(1, "没有更多了");
            }
            result.add("blog", BackendServer.GSON.toJsonTree(blogPage));
            result.add("product", BackendServer.GSON.toJsonTree(productPage));
            result.addProperty("blog_num", blog.size());
            result.addProperty("product_num", product.size());
            result.addProperty("num", blog.size() + product.size());
            return BackendServer.ok(result);
        });
    }

    /** 1 for a top category, 2 for its children, and so on. */
    private static int level(BackendServer s, JsonObject c) {
        JsonObject parent = s.store.find("categories", Store.str(c, "index"));
        return parent == null ? 1 : 1 + level(s, parent);
    }

    private static int count(BackendServer s, String cate) {
        int n = s.store.where("products", "cate", cate).size();
        for (JsonObject child : s.store.where("categories", "index", cate)) {
            n += count(s, Store.str(child, "id"));
        }
        return n;
    }

    /** Products as the lists read them (shops: their buying links, unless the row names its own), ordered by the request's sort. */
    private static List<JsonObject> sorted(BackendServer s, List<JsonObject> rows, BackendServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) {
            JsonObject o = p.deepCopy();
            o.addProperty("price", price(p));
            o.addProperty("mall_count", p.has("mall_count") ? Store.str(p, "mall_count")
                    : String.valueOf(s.store.where("buylinks", "pid", Store.str(p, "id")).size()));
            for (String f : new String[]{"cover", "score", "praise", "reply"}) {
                o.addProperty(f, p.has(f) ? Store.str(p, f) : f.equals("cover") ? "" : "0");
            }
            out.add(o);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(o -> -o.get("id").getAsLong());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(Store.str(o, "price")));
        int sort = req.getInt("sort", 0);
        out.sort(sort == 1 ? byPrice.thenComparing(newest) : sort == 2 ? byPrice.reversed().thenComparing(newest) : newest);
        return out;
    }

    private static String price(JsonObject p) {
        String price = Store.str(p, "price");
        return price.isEmpty() ? "0" : price;
    }

    /** An article row as the old lists read it: productinfo is its product's, or zeros without one. */
    private static JsonObject article(BackendServer s, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("blogid", Store.str(a, "id"));
        JsonObject p = s.store.find("products", Store.str(a, "pid"));
        JsonObject info = new JsonObject();
        info.addProperty("price", p == null ? "0" : price(p));
        for (String f : new String[]{"start_price", "mall"}) {
            info.addProperty(f, p == null ? "" : Store.str(p, f));
        }
        info.addProperty("discount", p == null ? "0" : OldApi.discount(p));
        o.add("productinfo", info);
        return o;
    }

    private static List<JsonObject> slice(List<JsonObject> items, int p, int size) {
        int from = Math.min(Math.max(p, 0) * size, items.size());
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static Object page(List<JsonObject> items, BackendServer.Request req) {
        int p = req.getInt("p", 0);
        List<JsonObject> page = slice(items, p, req.getInt("size", 20));
        return p > 0 && page.isEmpty() ? BackendServer.fail(1, "没有更多了") : BackendServer.ok(page);
    }
}
