/*
 * The first getInstance call creates the Otto bus kept in a static field, and later calls return
 * that same one.
 */
package com.valsarel.net.common.bus;

import com.squareup.otto.Bus;

public class MainUserBus extends Bus {

    private static MainUserBus bus;

    public static MainUserBus getInstance() {
        if (bus == null) {
            bus = new MainUserBus();
        }
        return bus;
    }

}
