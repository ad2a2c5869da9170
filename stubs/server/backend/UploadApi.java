/*
 * Part of the stand-in for the app's own server: picture uploads. The app first asks for an
 * upload sign (sign/Tencentyunxs), then the cloud upload stand-in (com.tencent.upload) posts the
 * file's bytes to upload/<fileId> with that sign; the file is kept and served back at /<fileId>
 * (see notes/upload.md).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

class UploadApi {
    static void register(BackendServer s) {
        // A new sign for each request, kept so that the upload can be checked against it.
        s.route("api2/sign/Tencentyunxs", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("uid", req.uid());
            s.store.insert("upload_signs", row);
            return BackendServer.ok(row.get("sign").getAsString());
        });
        s.route("upload/", req -> {
            String fileId = req.path.substring("upload/".length());
            if (fileId.isEmpty() || fileId.contains("..") || fileId.contains("/")) {
                return BackendServer.fail(1, "bad file id");
            }
            if (s.store.where("upload_signs", "sign", req.get("sign")).isEmpty()) {
                return BackendServer.fail(403, "unknown sign");
            }
            if (req.body == null || req.body.length == 0) {
                return BackendServer.fail(2, "empty file");
            }
            s.store.putFile(fileId, req.body);
            JsonObject result = new JsonObject();
            result.addProperty("fileId", fileId);
            result.addProperty("url", s.url() + fileId);
            return BackendServer.ok(result);
        });
    }
}
