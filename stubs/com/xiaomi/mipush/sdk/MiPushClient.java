/*
 * Stand-in for the Xiaomi push SDK (MiPushClient), which is not served: a plain stand-in that lets
 * the code run. There is no push service, so nothing is registered and no push arrives; each call
 * is only written to the SDK log (Logger).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("MiPush stand-in: no push service, registerPush(" + appId + ") does nothing");
    }

    public static void setAlias(Context context, String alias, String category) {
        Logger.log("MiPush stand-in: no push service, alias " + alias + " not set");
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Logger.log("MiPush stand-in: no push service, alias " + alias + " not unset");
    }

    /** Drops the notifications the push service showed; it shows none. */
    public static void clearNotification(Context context) {
    }
}
