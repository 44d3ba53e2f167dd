package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentApi {
    /**
     * This is a method, not a constructor, despite sharing the class name. Page size is fixed at
     * 10.
     */
    public void CommentApi(int page, OkHttpCallback okHttpCallback){
        Map<String,String> map=new HashMap<>();
        map.put("size","10");
        map.put("page",String.valueOf(page));
        OkRequest.post(map,"/msg/comment",okHttpCallback);
    }


    /**
     * 视频详情
     */
    public void VideoDetailApi(int video_id, OkHttpCallback okHttpCallback){
        Map<String,String> map=new HashMap<>();
        map.put("video_id",String.valueOf(video_id));
        OkRequest.post(map,"/index/video_detail",okHttpCallback);
    }
}
