/*
 * Requests pages of works from /home_page/work_list, for a given user when an id is passed and
 * without other_id otherwise; both methods ask for 10 items per page.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 他人或者自己 作品列表
 */
public class TaWorkListApi {
    public void TaWorkListApi(int OtherId ,int page, OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("other_id", String.valueOf(OtherId));
        // Page size is fixed at 10 and page is sent as given, so callers track and advance the
        // page number themselves, e.g. 1, then 2.
        params.put("size", "10");
        params.put("page", String.valueOf(page));
        OkRequest.get(params, "/home_page/work_list",callback);
    }
    /**
     * Identical to the method above except that other_id is never sent.
     */
    public void MyWorkListApi(int page, OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("page", String.valueOf(page));
        OkRequest.get(params, "/home_page/work_list",callback);
    }
}
