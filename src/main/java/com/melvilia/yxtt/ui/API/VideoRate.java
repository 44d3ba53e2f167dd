/*
 * Reports a video's completion rate with a single GET to /index/video_complate_rate.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoRate {
    /**
     * Both values go into the query exactly as the caller formatted them; no conversion happens
     * here.
     */
    public void APiRate( String video_id,String complate_rate,OkHttpCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("complate_rate", complate_rate);
        OkRequest.get(params, "/index/video_complate_rate",callback);
    }
}
