package com.valsarel.net.utils;

/**
 * The server addresses of the current API. The system property "valsarel.server" (a base such as
 * http://127.0.0.1:18080/) points them all at one server, and "valsarel.socket" the message
 * sockets; without them the release hosts stay.
 */
public class Constants {

    private static final String SERVER = System.getProperty("valsarel.server");
    private static final String SOCKET = System.getProperty("valsarel.socket");

    public static boolean isDebug = false;

    public static String BASE_URL = SERVER != null ? SERVER + "api2/" : "https://api.app.example/api2/";
    public static String H5_BASE_URL = SERVER != null ? SERVER : "http://zdm.app.example/";
    public static String IMAGE_BASE_URL = SERVER != null ? SERVER : "https://s2.app.example/";
    public static String SOCKET_URL = SOCKET != null ? SOCKET : "http://io.app.example:2120";
    public static String MSG_SOCKET_URL = SOCKET != null ? SOCKET : "http://io.app.example:2126";
    /** The privacy page (YinsiDialog, the Me tab's privacy row), on the API server's root. */
    public static String PRIVACY_URL = (SERVER != null ? SERVER : "https://api.app.example/") + "html/privacy";
    /** WeChat's user-info API (sns/userinfo); with the setting it is served under server + "wx/". */
    public static String WX_API_URL = SERVER != null ? SERVER + "wx/" : "https://api.weixin.qq.com/";
    /** Weibo's open API (users/show.json); with the setting it is served under server + "weibo/2/". */
    public static String WEIBO_API_URL = SERVER != null ? SERVER + "weibo/2/" : "https://api.weibo.com/2/";
    /** Category pictures (<id>.png) on the image server. */
    public static String CATE_PIC_URL = IMAGE_BASE_URL + "category/";

    /** Asks the image server for a copy 320 pixels wide. */
    public static final String IMG_SIZE_320 = "?imageView2/2/w/320";
}
