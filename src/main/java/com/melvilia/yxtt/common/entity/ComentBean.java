package com.melvilia.yxtt.common.entity;

import com.melvilia.yxtt.common.utils.utils.BaseExpandableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComentBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<CommentChildBean> {

    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    private String content;
    private String created;
    private int is_author;
    private String like_count;
    private int is_like;
    private List<CommentChildBean> comment_list = new ArrayList<>();
    private int rest_comment_nums;
    private int comment_nums;
    private int video_id;
    private String video_comment_nums;
    private int page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<CommentChildBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentChildBean> comment_list) {
        this.comment_list = comment_list;
    }

    public int getRest_comment_nums() {
        return rest_comment_nums;
    }

    public void setRest_comment_nums(int rest_comment_nums) {
        this.rest_comment_nums = rest_comment_nums;
    }

    public int getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_comment_nums() {
        return video_comment_nums;
    }

    public void setVideo_comment_nums(String video_comment_nums) {
        this.video_comment_nums = video_comment_nums;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getChildCount() {
        return comment_list == null ? 0 : comment_list.size();
    }

    public CommentChildBean getChildAt(int childIndex) {
        return comment_list.get(childIndex);
    }

    public boolean isExpandable() {
        return getChildCount() > 0;
    }
}
