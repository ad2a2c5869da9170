/*
 * Part of the stand-in for the app's own server: app-level paths (the welcome entry that
 * SplashActivity asks for, the privacy page).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

class AppApi {
    static void register(BackendServer s) {
        // The current welcome entry: the newest row of "welcome" ({} when there is none).
        s.route("api2/article/getstartpic", req -> {
            List<JsonObject> rows = s.store.rows("welcome");
            return BackendServer.ok(rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1).deepCopy());
        });
        s.route("html/privacy", req -> BackendServer.Reply.html(PRIVACY));
    }

    static final String PRIVACY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>隐私政策</title></head><body>"
            + "<h3>隐私政策 / Privacy policy</h3>"
            + "<p>我们只收集提供服务所需的信息：账号（手机号、昵称、头像）、您发布的内容（文章、评论、图片）"
            + "以及订单和收货地址。这些信息只用于提供和改进服务，不会出售给第三方。</p>"
            + "<p>We collect only what the service needs: your account (phone number, nickname, avatar), what "
            + "you post (articles, comments, pictures), and your orders and delivery addresses. We use it only "
            + "to run and improve the service and never sell it.</p>"
            + "<p>您可以随时在“我的-设置”中修改或删除这些信息，或注销账号。"
            + "You can change or delete this information, or close your account, at any time under Me - Settings.</p>"
            + "</body></html>";
}
