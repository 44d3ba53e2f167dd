/*
 * Listener for OSS operations whose methods all default to no-ops, so callers override only the
 * events they need, including the batch result list.
 */
package com.melvilia.yxtt.common.utils.oss;

import java.util.List;

public abstract class OssCallBack {
    public void onSuccess(String objectKey) {
    }

    public void onStart(String objectKey) {
    }

    public void onError(Exception e, String msg) {
    }

    public void onProgress(long currentSize, long totalSize) {
    }

    public void onListCallback(List<TaskImgInfo> list){

    }
}
