package com.melvilia.yxtt.common.entity;

public class AddCommentChildBean {

    private CommentChildBean data;

    public CommentChildBean getData() {
        return data;
    }

    public void setData(CommentChildBean data) {
        this.data = data;
    }
}
