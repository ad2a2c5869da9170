/*
 * Shared static network constants.
 */
package com.valsarel.net.common.network;

/**
 * api常量 统一维护
 */

public class ApiConstants {

    /**
     * A compile-time constant, so referencing classes inline its value and must be recompiled if
     * it changes.
     */
    public static final String SIGNKEY = "YOUR_SIGN_KEY";

    /**
     * Kept as a String so it fits directly into the String-valued request maps.
     */
    public static final String LIST_BASE_SIZE = "20";

    //请求码
    public static final int CODE_SUCCESS = 0;

}
