/*
 * Stand-in for the Tencent QQ SDK (Tencent), which is not served: a plain stand-in that lets the
 * code run. Sign-in and sharing need the QQ app, which is not there, so they answer with an error;
 * the session (token, openid) is kept as set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** Error code: the QQ app is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Starts QQ sign-in; returns 0 when it started, else -1 (and the listener gets the error). */
    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return -1;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Ends the session: forgets the token and the openid. */
    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Hands on the result of the QQ sign-in screen; this stand-in never opens one. */
    public boolean handleLoginData(Intent data, IUiListener listener) {
        return onActivityResultData(0, Activity.RESULT_CANCELED, data, listener);
    }

    /**
     * Hands on the result of a QQ screen. The stand-in opens none, so whatever comes back
     * carries no QQ answer: the listener hears a cancel, and false says nothing was handled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
