/*
 * Carries one int visibility value posted for the bottom tab.
 */
package com.melvilia.yxtt.common.utils.eventbus;

public class BottomTabEvent {
    public int visibility;
    public BottomTabEvent(int visibility){
        this.visibility = visibility;
    }
}
