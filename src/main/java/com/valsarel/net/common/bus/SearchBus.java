/*
 * The first getInstance call creates the Otto bus kept in a static field, and later calls return
 * that same one.
 */
package com.valsarel.net.common.bus;

import com.squareup.otto.Bus;

public class SearchBus extends Bus {

    private static SearchBus bus;

    public static SearchBus getInstance() {
        if (bus == null) {
            bus = new SearchBus();
        }
        return bus;
    }

}
