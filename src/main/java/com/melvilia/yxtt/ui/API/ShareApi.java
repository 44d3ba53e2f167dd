/*
 * Gets share data by get. Share sends video_id to /index/share, and H5Share sends user_id to
 * /home_page/share_profile. Each id is turned to text by string concatenation, e.g. 5 → "5".
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class ShareApi {

    /**
     * 分享
     */
    public void Share(int video_id, OkHttpCallback o){
        Map map = new HashMap();
        map.put("video_id",video_id + "");
        OkRequest.get(map,"/index/share",o);
    }

    /**
     * 分享个人主页
     */
    public void H5Share(int user_id, OkHttpCallback o){
        Map map = new HashMap();
        map.put("user_id",user_id + "");
        OkRequest.get(map,"/home_page/share_profile",o);
    }

}
