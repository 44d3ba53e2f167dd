/*
 * Sends one parameterless get to /msg/center. CenterApi here is a void method, not a constructor,
 * despite sharing the class name.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class CenterApi {
    public void CenterApi(OkHttpCallback o){
        HashMap<String,String> map=new HashMap<>();
        OkRequest.get(map,"/msg/center",o);
    }
}
