/*
 * The first getInstance call creates the Otto bus kept in a static field, and later calls return
 * that same one.
 */
package com.valsarel.net.common.bus;

import com.squareup.otto.Bus;

public class ArticleBus extends Bus {

    private static LoginBus bus;

    public static LoginBus getInstance() {
        if (bus == null) {
            bus = new LoginBus();
        }
        return bus;
    }

}
