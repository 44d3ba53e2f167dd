/*
 * Sends one event name as the form field "event" in a POST to /index/event_add through
 * OkRequest.post, which drops a null value and answers on the main thread.
 */
package com.melvilia.yxtt.common.http;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点: reports a named event to the server.
 */
public class EventApi {

    public void EventAdd(String event, OkHttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("event", event);
        OkRequest.post(map, "/index/event_add", callback);
    }
}
