/*
 * Builds the comment requests for a video: three paged list queries, each with a fixed size of 10,
 * and two submit calls that both get /index/comment. Each method fills a fresh map with the
 * decimal text of its int arguments and hands it to OkRequest.get with the caller's callback. No
 * state is kept between calls.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

public class CommentListApi {


    /**
     * 视频评论列表
     */
    public void CommentApi(int video_id, int page, int from_comment_id, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        // from_comment_id is always put in, so a value of 0 is still sent as "0".
        map.put("from_comment_id", String.valueOf(from_comment_id));
        OkRequest.get(map, "/index/comment_list", o);
    }

    /**
     * 评论完之后评论第一条
     */
    public void CommentListApi(int video_id, int comment_id, int page, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        // Same path as CommentApi above, but sends comment_id in place of from_comment_id.
        map.put("comment_id", String.valueOf(comment_id));
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        OkRequest.get(map, "/index/comment_list", o);
    }


    /**
     * 二级评论列表
     */
    public void CommentItemListApi(int comment_id, int page, int from_comment_id, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("comment_id", String.valueOf(comment_id));
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        map.put("from_comment_id", String.valueOf(from_comment_id));
        OkRequest.get(map, "/comment/sub", o);
    }

    /**
     * 评论
     */
    public void Comment(int video_id, int comment_id, String content, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        // comment_id is always sent here; CommentNoId sends to the same path without that key.
        map.put("comment_id", String.valueOf(comment_id));
        map.put("content", content);
        OkRequest.get(map, "/index/comment", o);
    }

    /**
     * 一级评论
     */
    public void CommentNoId(int video_id, String content, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        map.put("content", content);
        OkRequest.get(map, "/index/comment", o);
    }


}
