/*
 * Gets one page of hot discover entries for a game. game_id, a fixed size of 10 and page go as
 * text to /discover/hot by get.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class HottestApi {
    public void HottestApi(int game_id,int page, OkHttpCallback o){
        HashMap<String,String> map=new HashMap<>();
        map.put("game_id",String.valueOf(game_id));
        map.put("size","10");
        map.put("page",String.valueOf(page));

        OkRequest.get(map,"/discover/hot",o);
    }
}
