/*
 * Posts a feedback form to /me/feedback. The question, screenshots and contact strings go in
 * unchanged under their own keys with no checks, and the callback is passed through.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi {
    public void FeedbackApi(String question, String screenshots, String contact, OkHttpCallback okHttpCallback){
        Map<String,String> map=new HashMap<>();
        map.put("question",question);
        map.put("screenshots",screenshots);
        map.put("contact",contact);
        OkRequest.post(map,"/me/feedback",okHttpCallback);
    }
}
