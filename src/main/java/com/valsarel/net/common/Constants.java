package com.valsarel.net.common;

/**
 * The server addresses of the old API (MainRESTService). The system property "valsarel.server"
 * (a base such as http://127.0.0.1:18080/) points both API bases at server + "api/"; without it
 * the release and test hosts stay. Images and web pages are the current app's
 * (com.valsarel.net.utils.Constants).
 */
public class Constants {

    private static final String SERVER = System.getProperty("valsarel.server");

    /** True while BASE_URL points at the test server (the settings screen switches both). */
    public static boolean isDebug = false;

    /** The release server's API. */
    public static final String BASE_URL_RELEASE = SERVER != null ? SERVER + "api/" : "https://release.example/api/";
    public static String BASE_URL = BASE_URL_RELEASE;
    /** The test server's API. */
    public static String BASE_URL2 = SERVER != null ? SERVER + "api/" : "https://test.example/api/";

    public static String IMAGE_BASE_URL = com.valsarel.net.utils.Constants.IMAGE_BASE_URL;
    public static String H5_BASE_URL = com.valsarel.net.utils.Constants.H5_BASE_URL;
    /** The link a share carries when the content has none of its own: the mobile site. */
    public static String DEFAULT_CONTENT_LINK = SERVER != null ? SERVER : "http://m.gadget-review.example/";
}
