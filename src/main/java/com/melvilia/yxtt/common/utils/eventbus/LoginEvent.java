/*
 * Empty event whose posting alone signals a login state change.
 */
package com.melvilia.yxtt.common.utils.eventbus;

/**
 * 登录发生变化
 */
public class LoginEvent {
    public LoginEvent(){

    }
}
