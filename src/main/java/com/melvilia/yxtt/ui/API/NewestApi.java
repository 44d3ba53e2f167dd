/*
 * Mirrors HottestApi's parameters exactly (game_id, a fixed size of 10 and page) but sends them by
 * get to /discover/new.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class NewestApi {

    public void NewestApi(int game_id, int page,OkHttpCallback o){
        HashMap<String,String> map=new HashMap<>();
        map.put("game_id",String.valueOf(game_id));
        map.put("size","10");
        map.put("page",String.valueOf(page));

        OkRequest.get(map,"/discover/new",o);
    }
}
