/* Stand-in for the Tencent QQ SDK (the signed-in session's token), which is not served. */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    /** When the token runs out, in ms since the epoch; 0 = no token. */
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds.trim());
        } catch (RuntimeException e) {
            seconds = 0;
        }
        expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && System.currentTimeMillis() < expiresAt;
    }
}
