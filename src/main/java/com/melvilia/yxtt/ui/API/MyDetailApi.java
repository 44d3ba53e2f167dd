/*
 * Posts an empty parameter map to /me/detail. MyDetailApi here is a void method, not a
 * constructor.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class MyDetailApi {
    public void MyDetailApi(OkHttpCallback o){
        HashMap<String,String> map=new HashMap<>();
        OkRequest.post(map,"/me/detail",o);
    }
}
