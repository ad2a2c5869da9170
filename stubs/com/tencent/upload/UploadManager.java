/*
 * Stand-in for the Tencent cloud upload SDK (UploadManager), which is not served. It does the real
 * work against the app's server (the system property "valsarel.server", e.g.
 * http://127.0.0.1:18080/): the file's bytes are POSTed to <server>upload/<fileId>?bucket=&appid=&sign=
 * and the server stores the file and serves it back at <server><fileId>. Its JSON reply
 * {"resultCode":0,"errorMsg":"","result":{"fileId","url"}} gives the URL handed to onUploadSucceed.
 * Tasks run one after another on a background thread, which also makes the callbacks.
 */
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each task's file by HTTP POST to the server named by the system property valsarel.server,
 * one task at a time on a single daemon thread. In this stub that replaces the Tencent cloud
 * upload SDK, which uploads to Tencent's own cloud storage. When that property is unset or empty,
 * every upload fails with ERROR_NO_SERVER.
 */
public class UploadManager {

    /** Failure codes given to onUploadFailed besides the server's resultCode or HTTP status. */
    public static final int ERROR_NO_FILE = -1;
    public static final int ERROR_NO_SERVER = -2;
    public static final int ERROR_NETWORK = -3;
    public static final int ERROR_BAD_REPLY = -4;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upload");
        t.setDaemon(true);
        return t;
    });

    private final String appId;

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.appId = appId == null ? "" : appId;
    }

    /** Queues the task; true when it was taken. */
    public boolean upload(final PhotoUploadTask task) {
        if (task == null) {
            return false;
        }
        state(task, ITask.TaskState.WAITING);
        WORKER.execute(() -> send(task));
        return true;
    }

    private void send(PhotoUploadTask task) {
        IUploadTaskListener listener = task.getListener();
        File file = task.getFilePath() == null ? null : new File(task.getFilePath());
        if (file == null || !file.isFile()) {
            fail(task, ERROR_NO_FILE, "no file at " + task.getFilePath());
            return;
        }
        String server = System.getProperty("valsarel.server");
        if (server == null || server.isEmpty()) {
            fail(task, ERROR_NO_SERVER, "no upload server: the setting valsarel.server is not set");
            return;
        }
        if (!server.endsWith("/")) {
            server += "/";
        }
        String path = task.getFileId() == null || task.getFileId().isEmpty() ? file.getName() : task.getFileId();
        state(task, ITask.TaskState.SENDING);
        HttpURLConnection c = null;
        try {
            URL url = new URL(server + "upload/" + encode(path) + "?bucket=" + encode(task.getBucket())
                    + "&appid=" + encode(appId) + "&sign=" + encode(task.getAuth()));
            long total = file.length();
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(total);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            c.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (listener != null) {
                        listener.onUploadProgress(total, sent);
                    }
                }
            }
            int status = c.getResponseCode();
            InputStream body = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = body == null ? "" : read(body);
            JSONObject reply;
            try {
                reply = new JSONObject(text);
            } catch (JSONException e) {
                fail(task, status >= 400 ? status : ERROR_BAD_REPLY, "HTTP " + status + ": " + text);
                return;
            }
            int code = reply.optInt("resultCode", status >= 400 ? status : 0);
            if (code != 0) {
                fail(task, code, reply.optString("errorMsg", "HTTP " + status));
                return;
            }
            JSONObject result = reply.optJSONObject("result");
            FileInfo info = new FileInfo();
            info.fileId = result == null ? path : result.optString("fileId", path);
            info.url = result == null ? server + path : result.optString("url", server + path);
            state(task, ITask.TaskState.SUCCEED);
            if (listener != null) {
                listener.onUploadSucceed(info);
            }
        } catch (IOException e) {
            fail(task, ERROR_NETWORK, String.valueOf(e));
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private static void state(PhotoUploadTask task, ITask.TaskState state) {
        if (task.getListener() != null) {
            task.getListener().onUploadStateChange(state);
        }
    }

    private static void fail(PhotoUploadTask task, int code, String msg) {
        state(task, ITask.TaskState.FAILED);
        if (task.getListener() != null) {
            task.getListener().onUploadFailed(code, msg);
        }
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
