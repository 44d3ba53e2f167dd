/*
 * Holds the Umeng analytics event IDs as string constants, grouped by the screen they are recorded
 * on, for use with UmengUtils.onEvent and onEventMap. Each ID is the lowercase form of its
 * constant name; the string value, not the name, is what gets recorded, so changing a value
 * changes the event that is sent.
 */
package com.melvilia.yxtt.common.utils.umeng;

/**
 * Only static constants, so no instance is ever needed.
 */
public class UmengEvent {
    /*注册页面*/
    public static final String REGISTER_PV = "register_pv";//注册页面pv

    /*登录页面*/
    public static final String LOGIN_PV = "login_pv";//登录页面pv
    public static final String LOGIN_QQ = "login_qq";//qq登录点击
    public static final String LOGIN_WEIBO = "login_weibo";//微博登录点击
    public static final String LOGIN_WEIXIN = "login_weixin";//微信登陆点击
    public static final String LOGIN_SUCCESS = "login_success";//登录成功

    /*发现页面*/
    public static final String DISCOVERY_PV = "discovery_pv";//发现页面pv
    public static final String CLICK_BANNER = "click_banner";//点击banner
    public static final String STAY_DURATION = "stay_duration";//页面停留时长
    public static final String LIKE_SUCCESS = "like_success";//点赞

    /*游戏标签页面*/
    public static final String GAME_TAG_PV = "game_tag_pv";//游戏标签页面pv
    public static final String LEAVE_GAME_TAG = "leave_game_tag";//离开页面时长
    public static final String COLLECT_SUCCESS = "collect_success";//收藏成功
    public static final String SHARE_SUCCESS = "share_success";//分享成功
    public static final String COMMENT_SUCCESS = "comment_success";//评论成功

    /*视频详情页面*/
    public static final String BROWSE_VIDEO = "browse_video";//浏览视频
    public static final String FOLLOW_SUCCESS = "follow_success";//关注成功

    /*设置页面*/
    public static final String SKIP_SETUP = "skip_setup";//点击跳过设置按钮
    public static final String FEEDBACK_SUCCESS = "feedback_success";//意见反馈成功
    public static final String PROBLEM_FEEDBACK = "problem_feedback";//问题反馈点击
    public static final String LOGOUT_TIP = "logout_tip";//退出登录提示框点击

    /*搜索页面*/
    public static final String SEARCH_KEYWORD = "search_keyword";//搜索的关键词
    public static final String SEARCH_HOT_KEYWORD = "search_hot_keyword";//搜索的热门关键词
    public static final String SEARCH_UV = "search_uv";//搜索uv
    public static final String SEARCH_FAIL = "search_fail";//搜索无结果
}
