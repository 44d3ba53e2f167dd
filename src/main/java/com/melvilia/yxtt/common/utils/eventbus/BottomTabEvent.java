package com.melvilia.yxtt.common.utils.eventbus;

public class BottomTabEvent {
    public int isVisibility;
    public BottomTabEvent(int isVisibility){
        this.isVisibility = isVisibility;
    }
}
