/*
 * Part of the stand-in for the app's own server: the good-things and experience tabs (article
 * lists by type, evaluation tabs and lists, the subject strip), light-experience posts (template,
 * draft and publish, the share poster's QR code) and the pages around them; the post's detail and
 * its praise are ArticleApi's (article/articleinfo, Praise/Praise), the trials after a post
 * EventApi's (event/GetApplySuccessPage). Articles live in table "articles" (id = blogid); a light
 * post is type 9 while it is a draft (displayorder -2) and type 8 once submitted (displayorder 0).
 * Lists hold the articles whose displayorder is 0 or more, newest first, with their praises
 * (table "praises", type 2).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static backend.Store.str;

class ExperienceApi {
    static void register(BackendServer s) {
        Store st = s.store;
        // Good-things tab: the listed articles of one type, paged by limit/size.
        s.route("api2/article/GetArticleList", req ->
                BackendServer.ok(withBlogid(st, Store.page(listed(st, a -> str(a, "type").equals(req.get("type"))), req))));
        // The articles about one product (UIPresentationList).
        s.route("api2/article/GetEvaluationProductAllList", req ->
                BackendServer.ok(withBlogid(st, Store.page(listed(st, a -> str(a, "pid").equals(req.get("pid"))), req))));
        s.route("api2/article/GetEvaluationTab", req -> BackendServer.ok(Store.copies(st.rows("evaluation_tabs"))));
        // Experience lists: article_type 1 (experience) or 2 (light), "0" both; tab type "0" every
        // category, else the articles whose cate is that type.
        s.route("api2/article/GetEvaluationList", req -> {
            String at = req.get("article_type");
            String tab = req.get("type");
            return BackendServer.ok(withBlogid(st, Store.page(listed(st, a -> (at.equals("0") || at.isEmpty()
                    ? !str(a, "article_type").isEmpty() : str(a, "article_type").equals(at))
                    && (tab.equals("0") || tab.isEmpty() || str(a, "cate").equals(tab))), req)));
        });
        // The subject strip: its cursor "limit" (the last row's id) is at the top level of the reply.
        s.route("api2/subject/GetList", req -> {
            List<JsonObject> rows = st.rows("subjects");
            Collections.reverse(rows);
            List<JsonObject> page = Store.page(rows, req);
            JsonObject out = BackendServer.ok(page);
            out.addProperty("limit", page.isEmpty() ? req.getInt("limit", 0)
                    : Integer.parseInt(str(page.get(page.size() - 1), "id")));
            return out;
        });

        // The light-experience editor's template: the user's post for this blog or order when
        // there is one, else a new post from table light_tpl.
        s.route("api2/user/GetSimpleTpl", req -> {
            if (req.uid().isEmpty()) {
                return BackendServer.fail(-1, "请先登录");
            }
            JsonObject post = lightPost(st, req);
            if (post != null && !str(post, "uid").equals(req.uid())) {
                return BackendServer.fail(-1, "不能修改他人的文章");
            }
            JsonObject tpl = new JsonObject();
            if (post == null) {
                tpl.addProperty("title", "");
                tpl.addProperty("cover", "");
                tpl.addProperty("blogid", "");
                tpl.addProperty("displayorder", -1);
            } else {
                for (String k : new String[]{"title", "cover", "blogid", "displayorder", "describe", "content"}) {
                    if (post.has(k)) {
                        tpl.add(k, post.get(k).deepCopy());
                    }
                }
            }
            // a post with no blocks yet (a new one, or a draft saved before) gets the template's
            if (!tpl.has("content")) {
                JsonArray groups = new JsonArray();
                for (JsonObject g : Store.copies(st.rows("light_tpl"))) {
                    g.remove("id");
                    groups.add(g);
                }
                tpl.add("content", groups);
            }
            tpl.addProperty("uid", req.uid());
            tpl.addProperty("orderid", post == null ? req.get("orderid") : str(post, "orderid"));
            return BackendServer.ok(tpl);
        });
        // Saves a light post: displayorder -2 keeps a draft, 0 submits it. One post per blog (or
        // per order of the user); a submitted post takes no more drafts (-4).
        s.route("api2/user/AddSimpleArticle", req -> {
            if (req.uid().isEmpty()) {
                return BackendServer.fail(-1, "请先登录");
            }
            int order = req.getInt("displayorder", -2);
            JsonArray content;
            try {
                content = JsonParser.parseString(req.get("content")).getAsJsonArray();
            } catch (RuntimeException e) {
                return BackendServer.fail(-1, "content is not a JSON array");
            }
            if (order == 0 && req.get("title").trim().isEmpty()) {
                return BackendServer.fail(-1, "请输入标题");
            }
            JsonObject post = lightPost(st, req);
            if (post != null && !str(post, "uid").equals(req.uid())) {
                return BackendServer.fail(-1, "不能修改他人的文章");
            }
            if (post != null && order < 0 && str(post, "type").equals("8")) {
                return BackendServer.fail(-4, "文章已提交，不能保存为草稿");
            }
            if (post == null) {
                post = st.insert("articles", new JsonObject());
            }
            JsonObject user = user(st, req.uid());
            StringBuilder text = new StringBuilder();
            JsonArray images = new JsonArray();
            for (JsonElement g : content) {
                JsonArray modules = g.getAsJsonObject().getAsJsonArray("module");
                for (JsonElement m : modules == null ? new JsonArray() : modules) {
                    JsonObject mo = m.getAsJsonObject();
                    if (str(mo, "type").equals("text") && !str(mo, "content").isEmpty()) {
                        text.append(text.length() > 0 ? "\n" : "").append(str(mo, "content"));
                    } else if (str(mo, "type").equals("img") && mo.get("content") instanceof JsonArray) {
                        for (JsonElement img : mo.getAsJsonArray("content")) {
                            images.add(sized(st, img.getAsString()));
                        }
                    }
                }
            }
            JsonArray message = new JsonArray();
            JsonObject txt = new JsonObject();
            txt.addProperty("type", "txt");
            JsonObject data = new JsonObject();
            data.addProperty("data", text.toString());
            txt.add("content", data);
            message.add(txt);

            post.addProperty("blogid", str(post, "id"));
            post.addProperty("type", order < 0 ? 9 : 8);
            post.addProperty("article_type", 2);
            post.addProperty("displayorder", order);
            post.addProperty("status", order < 0 ? 0 : 1);
            post.addProperty("uid", req.uid());
            post.addProperty("orderid", req.get("orderid"));
            post.addProperty("title", req.get("title"));
            post.addProperty("cover", req.get("cover"));
            post.addProperty("author", user == null ? "" : str(user, "username"));
            post.addProperty("avatar", user == null ? "" : str(user, "avatar"));
            post.addProperty("addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            post.add("content", content);
            post.add("message", message);
            post.add("images", images);
            JsonObject result = new JsonObject();
            result.addProperty("blogid", str(post, "id"));
            result.addProperty("desc", order < 0 ? "草稿已保存" : "您的轻体验已提交，审核通过后将展示给更多人");
            return BackendServer.ok(result);
        });

        // The trials a light post was written for (its order's event).
        s.route("api2/event/GetArticletInfoEventList", req -> {
            JsonObject a = st.find("articles", req.get("id"));
            List<JsonObject> out = new ArrayList<>();
            if (a != null && !str(a, "eventid").isEmpty()) {
                JsonObject e = st.find("events", str(a, "eventid"));
                if (e != null) {
                    out.add(e.deepCopy());
                }
            }
            return BackendServer.ok(out);
        });
        // The mini-program code of a page path, as a QR code PNG (the light-share poster).
        s.route("api2/app/GetToken", req -> {
            if (req.get("path").isEmpty()) {
                return BackendServer.fail(-1, "缺少path");
            }
            return new BackendServer.Reply(200, "image/png", qr(req.get("path"), 240));
        });
    }

    /** The articles the lists show (displayorder 0 or more), newest first. */
    static List<JsonObject> listed(Store st, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.rows("articles")) {
            if ((!a.has("displayorder") || a.get("displayorder").getAsInt() >= 0) && filter.test(a)) {
                out.add(a);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** List rows carry their id as "blogid" too, which the rows open their article by, and their praises. */
    static List<JsonObject> withBlogid(Store st, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            row.addProperty("blogid", str(row, "id"));
            row.addProperty("praise", ProductApi.praises(st, "2", str(row, "id")).size());
        }
        return rows;
    }

    /** The light post the request names: by blogid, else the user's post for the order. */
    static JsonObject lightPost(Store st, BackendServer.Request req) {
        if (!req.get("blogid").isEmpty()) {
            return st.find("articles", req.get("blogid"));
        }
        return postFor(st, req.uid(), req.get("orderid"));
    }

    /** The user's light post for the order (an order's id, or an accepted trial's "a" + its application's id), or null. */
    static JsonObject postFor(Store st, String uid, String orderid) {
        if (orderid.isEmpty()) {
            return null;
        }
        for (JsonObject a : st.where("articles", "orderid", orderid)) {
            if (str(a, "uid").equals(uid) && str(a, "article_type").equals("2")) {
                return a;
            }
        }
        return null;
    }

    /**
     * The button of an accepted trial's or a received order's row that leads to its light post:
     * write it (11), go on with its draft (13) or, once submitted, read it (12); null for a
     * submitted one where the list has no reading button.
     */
    static JsonObject postButton(Store st, String uid, String orderid, boolean canRead) {
        JsonObject post = postFor(st, uid, orderid);
        boolean submitted = post != null && str(post, "type").equals("8");
        if (submitted && !canRead) {
            return null;
        }
        JsonObject b = new JsonObject();
        b.addProperty("title", post == null ? "写体验" : submitted ? "查看体验" : "编辑体验");
        b.addProperty("type", post == null ? 11 : submitted ? 12 : 13);
        b.addProperty("blogid", post == null ? "" : str(post, "id"));
        return b;
    }

    static JsonObject user(Store st, String uid) {
        List<JsonObject> users = st.where("users", "uid", uid);
        return users.isEmpty() ? null : users.get(0);
    }

    /** "<file>_<width>_<height>" for a stored picture the server can read, else the name alone. */
    static String sized(Store st, String file) {
        byte[] bytes = st.file(file);
        try {
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? file : file + "_" + img.getWidth() + "_" + img.getHeight();
        } catch (IOException e) {
            return file;
        }
    }

    static byte[] qr(String text, int size) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
