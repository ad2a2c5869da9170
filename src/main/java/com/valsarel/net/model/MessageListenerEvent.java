package com.valsarel.net.model;

/**
 * Tells MainActivity that the user logged in (connect the message socket) or out (disconnect it).
 */
public class MessageListenerEvent {
    private final boolean login;

    public MessageListenerEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
