/*
 * Wraps GET requests to /home_page/index that fetch either another user's home page by id or, with
 * no parameters at all, the caller's own.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 他人或者自己主页 API
 */
public class TaHomeApi {
    /**
     * other_id goes out as a decimal string, so 42 becomes "42"; being a void method, it is called
     * on an instance, e.g. new TaHomeApi().TaHomeApi(id, cb).
     */
    public void TaHomeApi(int OtherId,OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("other_id", String.valueOf(OtherId));
        OkRequest.get(params, "/home_page/index",callback);
    }
    /**
     * The same request with other_id left out.
     */
    public void MyHomeApi(OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        OkRequest.get(params, "/home_page/index",callback);
    }
}
