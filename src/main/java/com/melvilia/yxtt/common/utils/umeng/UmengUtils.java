/*
 * Sets up Umeng at startup and records analytics events. init turns on SDK logging, initializes
 * the common library for a phone, enables multi-process event recording and automatic page
 * collection, and registers the QQ, Weibo and WeChat keys that the login and share helpers rely
 * on.
 */
package com.melvilia.yxtt.common.utils.umeng;

import android.content.Context;

import com.melvilia.yxtt.YXTTApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Map;

public class UmengUtils {

    public static void init(Context context){

        UMConfigure.setLogEnabled(true);
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数，不能为空
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(context , null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        //页面采集模式：自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //QQ和微信的appid,appkey设置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The third argument is the Weibo redirect URL.
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://www.sharesdk.cn");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * Uses the application context so events can be recorded from anywhere, without an activity.
     */
    public static void onEvent(String id){
        MobclickAgent.onEvent(YXTTApplication.getContext(), id);
    }

    /**
     * The map holds the event's attributes; it is a raw Map, so its key and value types are not
     * checked.
     */
    public static void onEventMap(String id, Map map){
        MobclickAgent.onEvent(YXTTApplication.getContext(), id, map);
    }
}
