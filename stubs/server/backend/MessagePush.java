/*
 * Part of the stand-in for the app's own server: message pushes over socket.io (netty-socketio,
 * which the app's socket.io-client 1.0.0 talks to). A client emits "login" with
 * "<uid>&<md5('news' + uid)>"; after a valid login it is kept under its uid and receives
 * "android-news" events, a JSON string {"type":...,"num":...,"tips":...}.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessagePush {
    private final Store store;
    private final int port;
    private final SocketIOServer server;

    /** port 0 = a free port. */
    public MessagePush(Store store, int port) throws IOException {
        this.store = store;
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("login", String.class, (client, data, ack) -> {
            String[] parts = String.valueOf(data).split("&", 2);
            String uid = parts[0];
            if (parts.length == 2 && !uid.isEmpty() && parts[1].equalsIgnoreCase(md5("news" + uid))) {
                client.joinRoom("uid:" + uid);
                System.out.println("backend: socket login uid=" + uid);
                int unread = unread(uid);
                if (unread > 0) {
                    push(uid, "news", unread, 0);
                }
            } else {
                System.out.println("backend: socket login refused: " + data);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Whether a client is logged in under this uid. */
    public boolean online(String uid) {
        return !server.getRoomOperations("uid:" + uid).getClients().isEmpty();
    }

    /** Sends {"type","num","tips"} as "android-news" to the user's logged-in clients. */
    public void push(String uid, String type, int num, int tips) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("num", num);
        o.addProperty("tips", tips);
        System.out.println("backend: push uid=" + uid + " " + o);
        server.getRoomOperations("uid:" + uid).sendEvent("android-news", o.toString());
    }

    /** The user's unread messages (table "messages", rows with "uid" and "read" 0). */
    public int unread(String uid) {
        int n = 0;
        for (JsonObject m : store.where("messages", "uid", uid)) {
            if (Store.str(m, "read").equals("0")) {
                n++;
            }
        }
        return n;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
