/* Stand-in for the old Weibo SDK (Oauth2AccessToken), which is not served: the token a sign-in gives back. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    /** Reads the uid from a sign-in's values. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) {
            t.uid = values.getString("uid", "");
            t.token = values.getString("access_token", "");
        }
        return t;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** True when the sign-in gave a token (this stand-in keeps no expiry). */
    public boolean isSessionValid() {
        return !token.isEmpty();
    }
}
