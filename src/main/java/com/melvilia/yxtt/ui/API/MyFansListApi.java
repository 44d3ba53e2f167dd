/*
 * Gets pages of /me/fans_list by get, each with a fixed size of 10 and the page as text.
 * TaFansListApi sends the same keys plus other_id, and MyFansListApi is a method, not a
 * constructor.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class MyFansListApi {
    public void MyFansListApi(int page, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        OkRequest.get(map, "/me/fans_list", o);
    }

    public void TaFansListApi(int other_id, int page, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("other_id", String.valueOf(other_id));
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        OkRequest.get(map, "/me/fans_list", o);
    }
}
