/*
 * Posts a request to /msg/fans for the given page, with a fixed page size of 10, and passes the
 * outcome to the supplied callback.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class FansApi {
    public void FansApi(int page, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        OkRequest.post(map, "/msg/fans", o);
    }
}
