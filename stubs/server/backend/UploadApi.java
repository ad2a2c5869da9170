/*
 * Part of the stand-in for the app's own server: picture uploads. sign/Tencentyunxs issues an
 * upload sign (kept in table upload_signs); the cloud-upload stand-in then POSTs the file's bytes
 * to upload/<fileId>?sign=..., which keeps them and serves them back at /<fileId>.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

class UploadApi {
    static void register(BackendServer s) {
        s.route("api2/sign/Tencentyunxs", req -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
            sign.addProperty("uid", req.uid());
            s.store.insert("upload_signs", sign);
            return BackendServer.ok(Store.str(sign, "sign"));
        });
        s.route("upload/", req -> {
            if (req.get("sign").isEmpty() || s.store.where("upload_signs", "sign", req.get("sign")).isEmpty()) {
                return BackendServer.fail(403, "无效的上传签名");
            }
            String fileId = req.path.substring("upload/".length());
            if (fileId.isEmpty() || req.body.length == 0) {
                return BackendServer.fail(1, "没有文件");
            }
            s.store.putFile(fileId, req.body);
            JsonObject r = new JsonObject();
            r.addProperty("fileId", fileId);
            r.addProperty("url", s.url() + fileId);
            return BackendServer.ok(r);
        });
    }
}
