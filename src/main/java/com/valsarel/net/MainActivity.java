/*
 * Hosts the single activity that shows the main screen, relays activity results and app events
 * over EventBus, and keeps a Socket.IO connection that delivers message counts. onCreate stores
 * the static instance, registers with EventBus, opens the starting screen, sets the push alias and
 * binds the socket when a logged-in uid exists; an "afterLogin" event binds it later. Incoming
 * "android-news" messages are parsed into NumberMessageModel and reposted as
 * MainMessageNumberEvent. onStop saves a timestamp that onStart checks to ask for a refresh after
 * a long absence, and onDestroy clears the instance, unregisters and disconnects.
 */
package com.valsarel.net;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ActivityBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.model.MainMessageNumberEvent;
import com.valsarel.net.model.MessageListenerEvent;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends ActivityBase {
    /**
     * Returns null before onCreate and after onDestroy, so callers must check the result.
     */
    public static MainActivity instance() {
        return instance;
    }

    private static MainActivity instance;
    private Socket mSocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        EventBus.getDefault().register(this);
        // UIMain is shown on a fresh launch, or when the restored state does not carry a true
        // reCreate flag.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("reCreate")) {
            NavHelper.show(new UIMain(), null);
        }
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("reCreate", false);
        }
        // post runs the block on the main thread after onCreate returns; the extra is blanked so a
        // later read of the same intent does not reopen that screen.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                String UIs = getIntent().getStringExtra("toUI");
                getIntent().putExtra("toUI", "");
                UIHelper.showUI(UIs);
            }
        });
        // The push alias is the user's uid, set only when JsonHelper reports the uid field as
        // present.
        if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
            MiPushClient.setAlias(MainActivity.instance(), UserHelper.getInstance().getUser().optString("uid"), "");
        }
        try {
            int uid = UserHelper.getInstance().getUser().optInt("uid");
            // optInt yields 0 when uid is missing or not numeric, so 0 is treated as logged out.
            if (uid != 0) {
                bindSocket();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call creates the socket, attaches the listeners and connects; later calls only
     * disconnect and reconnect, so connectListener sends login again with the current uid. A
     * malformed URL throws URISyntaxException, which both callers catch and log.
     */
    public void bindSocket() throws URISyntaxException {
        if (mSocket == null) {
            mSocket = IO.socket(Constants.MSG_SOCKET_URL);
            // IO.socket hands back the same socket for the same address, so listeners left by an
            // earlier MainActivity are dropped first.
            mSocket.off();
            mSocket.on(Socket.EVENT_CONNECT, connectListener);
            mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, timeoutListener);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, errorListener);
            mSocket.on(Socket.EVENT_DISCONNECT, disconnectListener);//设置监听类型
            mSocket.on("android-news", msgListener);//设置监听类型
            mSocket.connect();
        } else {
            mSocket.disconnect();
            mSocket.connect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is posted before super so screens hosted in this activity, which subscribe to
        // ActivityResultEvent, receive it.
        EventBus.getDefault().post(new ActivityResultEvent().setRequestCode(requestCode).setResultCode(resultCode).setData(data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up; the socket is disconnected and then all its listeners
        // removed, since they refer to this activity.
        instance = null;
        EventBus.getDefault().unregister(this);
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Only "toUI" and "afterLogin" are handled; any other value is ignored.
        switch (event.how) {
            case "toUI":
                JSONObject jsonObject = event.data;
                if (jsonObject != null) {
                    UIHelper.showUI(jsonObject.optString("toUI"));
                }

                break;
            case "afterLogin":
                try {
                    int uid = UserHelper.getInstance().getUser().optInt("uid");
                    if (uid != 0) {
                        bindSocket();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(MessageListenerEvent event) {
        // Logging out only disconnects and keeps the socket and listeners, so a later login can
        // reconnect with connect() alone.
        if (event.isLogin()) {
            if (mSocket != null) {
                mSocket.connect();
            }
        } else {
            if (mSocket != null) {
                mSocket.disconnect();
            }
        }
    }

    @Override
    protected void onStart() {
        // Example: stopped at T and started at T + 11 min gives elapsed 660,000 ms, above 600,000,
        // so the string "refresh" is posted 1000 ms later.
        JSONObject object = DataHelper.getInstance().getData("isBackTime");
        if (object != null) {
            long t = object.optLong("time");
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 10 * 60 * 1000) {
                View view = getRoot();
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post("refresh");
                        }
                    }, 1000);
                }
            }
            // The saved time is cleared so each stop and start pair is measured once.
            DataHelper.getInstance().save("isBackTime", null);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Saves the current time in milliseconds that onStart reads back.
        DataHelper.getInstance().save("isBackTime", new JsonHelper().put("time", System.currentTimeMillis()).getJson());
        super.onStop();
    }

    private Emitter.Listener msgListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Runs on the Socket.IO event thread rather than the UI thread.
            GLog.e("msg:" + args[0]);
            if (TextUtils.isEmpty(args[0].toString())) {
                return;
            }
            try {
                // A non-string payload raises ClassCastException and is caught below. Example:
                // {"type":"news","num":3,"tips":1} posts MainMessageNumberEvent(3, "news", 1);
                // "broadcast" posts a count of 1; any other type posts nothing.
                String message = (String) args[0];
                NumberMessageModel model = new Gson().fromJson(message, new TypeToken<NumberMessageModel>() {
                }.getType());
                if (model != null) {
                    if (model.type.equals("news"))
                        EventBus.getDefault().post(new MainMessageNumberEvent(model.num, model.type, model.tips));
                    else if (model.type.equals("broadcast")) {
                        EventBus.getDefault().post(new MainMessageNumberEvent(1, model.type));
                    }
                }
            } catch (JsonSyntaxException | ClassCastException e) {
                e.printStackTrace();
            }
        }
    };


    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            GLog.e("socket connect。");
            String uid = UserHelper.getInstance().getUser().optString("uid");
            // Sent on every connect, reconnects included; for uid 42 the payload is "42&" followed
            // by the MD5 of "news42".
            mSocket.emit("login", uid + "&" + MD5Utils.getMD5String("news" + uid));
        }
    };

    private Emitter.Listener timeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            GLog.e("socket timeout。");
        }
    };
    private Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            GLog.e("socket error。");
        }
    };
    private Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            GLog.e("socket disconnect。");
        }
    };


    /**
     * Gson fills these fields from the message; keys absent from the JSON keep the defaults shown.
     */
    public static class NumberMessageModel {
        public String type = "";
        public int num = 0;
        public int tips = 0;
    }
}
