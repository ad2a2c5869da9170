package com.valsarel.net.common.share;

/**
 * The share target chosen in ShareMenuDialog: 1 WeChat friend, 2 WeChat moments, 3 Qzone, 4 QQ,
 * 5 Weibo.
 */
public class ShareBusEvent {

    private final int type;

    public ShareBusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
