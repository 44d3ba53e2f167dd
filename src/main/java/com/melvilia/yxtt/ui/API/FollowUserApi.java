/*
 * Follows or unfollows a user by get to /index/follow_user, sending follow_id and type as decimal
 * text. RecommendApi.follow sends the same keys but takes the id as a String.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class FollowUserApi {
    /**
     * 用户关注-取消用户关注
     */
    public void FollowUserApi(int follow_id, int type, OkHttpCallback o){
        Map<String,String> map = new HashMap<>();
        map.put("follow_id",String.valueOf(follow_id));
        map.put("type",String.valueOf(type));

        OkRequest.get(map,"/index/follow_user",o);
    }
}
