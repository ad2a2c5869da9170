/*
 * Part of the stand-in for the app's own server: picture uploads. The app asks for an upload sign
 * (sign/Tencentyunxs), then the Tencent cloud upload stand-in (stubs/com/tencent/upload) POSTs the
 * file's bytes to upload/<fileId>?bucket=&appid=&sign=. The file is kept in the store and served
 * back at /<fileId> (the app shows uploads as IMAGE_BASE_URL + fileId), and listed in table "uploads".
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class UploadApi {
    static void register(BackendServer s) {
        // A fresh sign for the logged-in user, kept so that the upload can be checked against it.
        s.route("api2/sign/Tencentyunxs", req -> {
            if (req.uid().isEmpty()) {
                return BackendServer.fail(-1, "请先登录");
            }
            String sign = MessagePush.md5(req.uid() + "&" + req.get("time") + "&" + UUID.randomUUID());
            JsonObject row = new JsonObject();
            row.addProperty("sign", sign);
            row.addProperty("uid", req.uid());
            s.store.insert("upload_signs", row);
            return BackendServer.ok(sign);
        });
        s.route("upload/*", req -> {
            String fileId = req.path.substring("upload/".length());
            if (!req.method.equals("POST") || fileId.isEmpty() || fileId.contains("/") || fileId.contains("..")) {
                return BackendServer.fail(-1, "bad upload path: /" + req.path);
            }
            List<JsonObject> signs = s.store.where("upload_signs", "sign", req.get("sign"));
            if (signs.isEmpty()) {
                return BackendServer.fail(-133, "sign invalid");
            }
            if (req.body.length == 0) {
                return BackendServer.fail(-2, "empty file");
            }
            s.store.putFile(fileId, req.body);
            JsonObject upload = new JsonObject();
            upload.addProperty("file", fileId);
            upload.addProperty("uid", Store.str(signs.get(0), "uid"));
            upload.addProperty("bytes", req.body.length);
            s.store.insert("uploads", upload);
            JsonObject result = new JsonObject();
            result.addProperty("fileId", fileId);
            result.addProperty("url", s.url() + fileId);
            return BackendServer.ok(result);
        });
    }
}
