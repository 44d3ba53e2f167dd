package com.melvilia.yxtt.common.http;

/**
 * Server addresses. Both are assigned by SwitchServerActiviy, so they are not final.
 */
public class HttpUrl {

    // The run and the tests point the app at their server through the system property "yxtt.host".
    public static String HOST = System.getProperty("yxtt.host", "https://api.host.example");

    public static String H5_HOST = HOST + "/discover/index.html";

    public static String getUrlWithHost(String path) {
        return HOST + path;
    }
}
