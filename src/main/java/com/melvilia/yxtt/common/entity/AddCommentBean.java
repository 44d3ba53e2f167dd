package com.melvilia.yxtt.common.entity;

public class AddCommentBean {

    private ComentBean data;

    public ComentBean getData() {
        return data;
    }

    public void setData(ComentBean data) {
        this.data = data;
    }
}
