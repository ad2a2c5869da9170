/*
 * Holds key names for server response JSON; UIAbout's setList reads the result object through
 * RESULT.
 */
package com.valsarel.net.model;

public class Responese {
    public static final String RESULT_CODE = "resultCode";
    public static final String ERROR_MSG = "errorMsg";
    public static final String RESULT = "result";
    public static final String SUCCESS = "success";
    public static final String VERSION = "version";
}
