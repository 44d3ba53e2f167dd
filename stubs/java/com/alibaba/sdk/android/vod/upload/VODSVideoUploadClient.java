// Stand-in for Aliyun VOD's short-video upload client type (the app only declares a field of it).
package com.alibaba.sdk.android.vod.upload;

public interface VODSVideoUploadClient {
}
