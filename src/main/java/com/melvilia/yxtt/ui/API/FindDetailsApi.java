/*
 * Fetches discover detail for one game: game_id 7 becomes the text "7" in a get to
 * /discover/detail.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class FindDetailsApi {
    public void FindDetailsApi(int game_id, OkHttpCallback o){
        HashMap<String,String> map=new HashMap<>();
        map.put("game_id",String.valueOf(game_id));
        OkRequest.get(map,"/discover/detail",o);
    }
}
