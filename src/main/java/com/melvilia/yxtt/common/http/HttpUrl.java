package com.melvilia.yxtt.common.http;

/**
 * Server addresses. Both are assigned by SwitchServerActiviy, so they are not final.
 */
public class HttpUrl {

    // The system property "yxtt.host" points the app at another server.
    public static String HOST = System.getProperty("yxtt.host", "https://api.host.example");

    public static String H5_HOST = HOST + "/discover/index.html";

    public static String getUrlWithHost(String path) {
        return HOST + path;
    }
}
