package com.valsarel.net.model;

/**
 * The unread count pushed by the message socket: type "news" with a number and tips, or
 * "broadcast".
 */
public class MainMessageNumberEvent {
    private final int number;
    private final String type;
    private final int tips;

    public MainMessageNumberEvent(int number, String type) {
        this(number, type, 0);
    }

    public MainMessageNumberEvent(int number, String type, int tips) {
        this.number = number;
        this.type = type;
        this.tips = tips;
    }

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public int getTips() {
        return tips;
    }
}
