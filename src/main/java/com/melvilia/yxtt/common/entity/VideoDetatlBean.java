/*
 * Maps a response whose data is one video item of the same type as RecommendResult's list entries.
 */
package com.melvilia.yxtt.common.entity;

public class VideoDetatlBean {

    private RecommendResult.DataBeanX.DataBean data;

    public RecommendResult.DataBeanX.DataBean getData() {
        return data;
    }

    public void setData(RecommendResult.DataBeanX.DataBean data) {
        this.data = data;
    }
}
