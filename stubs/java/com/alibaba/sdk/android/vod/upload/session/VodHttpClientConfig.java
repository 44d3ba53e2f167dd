// Stand-in for Aliyun VOD's HTTP settings type (the app only declares a field of it).
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
}
