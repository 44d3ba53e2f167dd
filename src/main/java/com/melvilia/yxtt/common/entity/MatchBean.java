/*
 * Wraps a single list of RecommendResult.DataBeanX.DataBean items; the list is null until setData
 * runs and is stored by reference, not copied.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MatchBean {

    private List<RecommendResult.DataBeanX.DataBean> data;

    public List<RecommendResult.DataBeanX.DataBean> getData() {
        return data;
    }

    public void setData(List<RecommendResult.DataBeanX.DataBean> data) {
        this.data = data;
    }
}
