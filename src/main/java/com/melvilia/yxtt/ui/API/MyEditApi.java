/*
 * Edits one profile field per call: each method posts a single-key map to /me/edit, so changing
 * several fields takes several requests. Only two methods reshape input first, turning the sex
 * text into a number and a blank signature into one space.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

public class MyEditApi {
    /**
     * 编辑个人信息-修改昵称
     */
    public void MyEditApiNickname(String nickname, OkHttpCallback o){
        Map<String,String> map=new HashMap<>();
        map.put("nickname",nickname);
        OkRequest.post(map,"/me/edit",o);
    }

    /**
     * 编辑个人信息-修改性别
     */
    public void MyEditApiSex(String sex, OkHttpCallback o){
        int index = 0;

        // 男 gives 1, 女 gives 2, and any other text, null included, keeps 0. Calling equals on the
        // literal means a null sex cannot throw here.
        if("男".equals(sex)) {
            index = 1;
        }
        else if("女".equals(sex)) {
            index = 2;
        }
        Map<String,String> map=new HashMap<>();
        map.put("sex",String.valueOf(index));
        OkRequest.post(map,"/me/edit",o);
    }

    /**
     * 编辑个人信息-修改出生日期
     */
    public void MyEditApiBirth(String birth,OkHttpCallback o){
        Map<String,String> map=new HashMap<>();
        map.put("birth",birth);
        OkRequest.post(map,"/me/edit",o);
    }

    /**
     * 编辑个人信息-修改签名
     */
    public void MyEditApiSignature(String signature,OkHttpCallback o){
        // Empty or all-space input such as "   " becomes " ". Other text is sent untrimmed, and a
        // null signature throws a NullPointerException at trim().
        if(signature.trim().length() == 0) {
            signature = " ";
        }
        Map<String,String> map=new HashMap<>();
        map.put("signature",signature);
        OkRequest.post(map,"/me/edit",o);
    }

    /**
     * 上传图片
     */
    public void uploadAvatar(String avatar,OkHttpCallback o){
        Map<String,String> map=new HashMap<>();
        map.put("avatar",avatar);
        OkRequest.post(map,"/me/edit",o);
    }
    /**
     * 上传图片背景
     */
    public void uploadBackground(String background,OkHttpCallback o){
        Map<String,String> map=new HashMap<>();
        map.put("background",background);
        OkRequest.post(map,"/me/edit",o);
    }
}
