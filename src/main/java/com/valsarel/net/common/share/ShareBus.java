package com.valsarel.net.common.share;

import com.squareup.otto.Bus;

/**
 * The share sheet's bus: ShareMenuDialog posts the chosen target (a ShareBusEvent) and the screen
 * showing the shared content does the share. The first call creates the instance.
 */
public class ShareBus extends Bus {

    private static ShareBus bus;

    public static ShareBus getInstance() {
        if (bus == null) {
            bus = new ShareBus();
        }
        return bus;
    }
}
