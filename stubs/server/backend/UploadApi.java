/*
 * Part of the stand-in for the app's own server: picture uploads. sign/Tencentyunxs issues an
 * upload sign (table "upload_signs"); the cloud upload stand-in (com.tencent.upload) POSTs a file's
 * bytes to upload/<fileId>?sign=..., which keeps them so that GET /<fileId> serves them back.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonObject;

class UploadApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("api2/sign/Tencentyunxs", req -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", UserApi.token() + UserApi.token());
            sign.addProperty("time", req.get("time"));
            st.insert("upload_signs", sign);
            return ok(Store.str(sign, "sign"));
        });
        s.route("upload/", req -> {
            String fileId = req.path.substring("upload/".length());
            if (!req.method.equals("POST") || fileId.isEmpty() || fileId.contains("..")) return fail(1, "bad upload");
            if (req.get("sign").isEmpty() || st.where("upload_signs", "sign", req.get("sign")).isEmpty()) {
                return fail(403, "bad sign");
            }
            st.putFile(fileId, req.body);
            JsonObject r = new JsonObject();
            r.addProperty("fileId", fileId);
            r.addProperty("url", s.url() + fileId);
            return ok(r);
        });
    }
}
