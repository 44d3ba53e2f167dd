package com.melvilia.yxtt.common.http;

import android.text.TextUtils;

import com.melvilia.yxtt.common.entity.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The headers sent with every request: the signed-in user's token as "Authorization: Bearer <token>".
 * They are built again whenever the token changes (login, logout), and clear() drops them.
 */
public class HttpHeaderUtil {

    private static String token;
    private static Map<String, String> headers;

    public static synchronized Map<String, String> getHeaders() {
        String current = UserInfo.getInstance().getAccess_token();
        if (headers == null || !TextUtils.equals(token, current)) {
            token = current;
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(current)) {
                map.put("Authorization", "Bearer " + current);
            }
            headers = Collections.unmodifiableMap(map);
        }
        return headers;
    }

    public static synchronized void clear() {
        token = null;
        headers = null;
    }
}
