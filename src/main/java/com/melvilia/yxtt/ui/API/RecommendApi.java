package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class RecommendApi {

    /**
     * 获取推荐数据
     *
     * @param page
     * @param o
     */
    public void getRecommendList(int page, OkHttpCallback o) {
        // With a raw Map the compiler checks no key or value types. Each value is made a string by
        // appending "", e.g. 3 becomes "3".
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("size", 10 + "");
        OkRequest.get(map, "/index/recommend_list", o);
    }


    /**
     * 视频点赞
     *
     * @param id
     * @param type
     * @param o
     */
    public void like(int id, int type, OkHttpCallback o) {
        Map map = new HashMap();
        map.put("video_id", id + "");
        map.put("type", type + "");
        OkRequest.get(map, "/index/video_like", o);
    }

    /**
     * 关注普通接口
     */
    public void follow(String id, int type, OkHttpCallback o) {
        Map map = new HashMap();
        // id is a String and is sent unchanged (OkRequest leaves out a null one); FollowUserApi
        // sends the same keys built from an int.
        map.put("follow_id", id);
        map.put("type", type + "");
        OkRequest.get(map, "/index/follow_user", o);
    }

    /**
     * 点赞
     */
    public void Fabulous(int id, int type, OkHttpCallback o) {
        Map map = new HashMap();
        // Uses the same type key as like, but sends comment_id to /index/comment_like.
        map.put("comment_id", id + "");
        map.put("type", type + "");
        OkRequest.get(map, "/index/comment_like", o);
    }

    /**
     * 查询关注状态
     *
     */
    public void IsFollow(int other_id, OkHttpCallback o) {
        Map map = new HashMap();
        map.put("other_id", other_id + "");
        OkRequest.get(map, "/home_page/is_follow", o);
    }


}
