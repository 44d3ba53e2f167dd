/*
 * Issues GET requests to the discover endpoints, and each result goes to the caller's callback.
 * The paged lists share page(), which builds page plus a fixed size of 10. GameList adds game_id,
 * YtBanner sends only type, and NewIndex passes an empty parameter map.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

/**
 * The discover lists: sections of the discover page, match highlights, today's ranking, express and
 * a new game's videos, and the banners of those screens.
 */
public class FindApi {

    public void NewIndex(OkHttpCallback o) {
        OkRequest.get(new HashMap<String, String>(), "/discover/index", o);
    }

    public void GameList(int game_id, int page, OkHttpCallback o) {
        // game_id is added to the map that page() freshly built for this call.
        HashMap<String, String> map = page(page);
        map.put("game_id", String.valueOf(game_id));
        OkRequest.get(map, "/discover/game_list", o);
    }

    public void MatchHot(int page, OkHttpCallback o) {
        OkRequest.get(page(page), "/discover/match_hot", o);
    }

    public void MatchNew(int page, OkHttpCallback o) {
        OkRequest.get(page(page), "/discover/match_new", o);
    }

    public void TodayHot(int page, OkHttpCallback o) {
        OkRequest.get(page(page), "/discover/today_hot", o);
    }

    public void YtExpress(int page, OkHttpCallback o) {
        OkRequest.get(page(page), "/discover/express", o);
    }

    public void YtBanner(String type, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        OkRequest.get(map, "/discover/banner", o);
    }

    /**
     * Returns a new map on every call, so a caller such as GameList can add keys without affecting
     * any other request.
     */
    private HashMap<String, String> page(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        return map;
    }
}
