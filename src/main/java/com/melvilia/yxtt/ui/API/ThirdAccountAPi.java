/*
 * Two GET calls about third-party account bindings: one reads /me/third_account with no
 * parameters, the other sends a numeric type to /user/unbind_third_account.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class ThirdAccountAPi {
    public void ThirdAccountAPi( OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        OkRequest.get(params, "/me/third_account",callback);
    }
    /**
     * type is sent as a decimal string, e.g. 2 becomes "2", and the unbind travels as a GET
     * request like the read.
     */
    public void UnbindThirdAccount(int type, OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        OkRequest.get(params, "/user/unbind_third_account",callback);
    }
}
