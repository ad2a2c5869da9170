/*
 * Holds a userCode string that starts empty, and has a callback taking one.
 */
package com.valsarel.net.common.bus;

public class WxLoginModel {

    private String userCode = "";

    public void callback(String userCode) {
    }

}
