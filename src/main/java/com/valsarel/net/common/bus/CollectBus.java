/*
 * The first getInstance call creates the Otto bus kept in a static field, and later calls return
 * that same one.
 */
package com.valsarel.net.common.bus;

import com.squareup.otto.Bus;

public class CollectBus extends Bus {

    private static CollectBus bus;

    public static CollectBus getInstance() {
        if (bus == null) {
            bus = new CollectBus();
        }
        return bus;
    }

}
