/*
 * A single-method callback: onBottom takes no arguments and returns nothing, so any context must
 * come from the implementer.
 */
package com.valsarel.net.view.list;

public interface OnBottomListener {
    void onBottom();
}
