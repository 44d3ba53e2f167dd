/*
 * Requests one page of /index/follow_list by get. Page 3 becomes "3" via concatenation, and no
 * size is sent.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class FollowApi {
    public void getFollowList(int page, OkHttpCallback o){
        Map map = new HashMap();
        map.put("page",page+"");
        OkRequest.get(map,"/index/follow_list",o);
    }

}
