/*
 * Stand-in for the JD Kepler SDK (KeplerApiManager), which is not served: a plain stand-in that
 * lets the code run. There is no JD app to hand a page to, so a JD page opens in the browser and
 * the listener hears that the app is missing.
 */
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

public class KeplerApiManager {

    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /** Opens the JD page at url; timeout (ms) is how long the JD app may take, unused here. */
    public void openJDUrlPage(String url, String attachParameter, Context context, OpenAppAction action, int timeout)
            throws JSONException, KeplerBufferOverflowException {
        if (action != null) {
            action.onStatus(OpenAppAction.STATUS_NO_JD_APP);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no browser: nothing can show the page
        }
    }
}
