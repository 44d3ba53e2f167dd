/*
 * Wraps the OSS SDK's asynchronous put and delete calls and reposts each progress, success and
 * failure report to the main thread through one shared Handler, so OssCallBack implementations may
 * touch views. Uploads go to the bucket held in the field, which setBucketName can change between
 * calls. Deletes take the bucket as an argument instead. onStart is called synchronously before
 * the upload is submitted.
 */
package com.melvilia.yxtt.common.utils.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS上传/删除，结果经 OssCallBack 回到主线程（调用方在回调里直接更新界面）。
 */
public class OssService {
    private OSS oss;
    private String bucket;
    /**
     * Bound to the main looper at construction, so posted runnables run on the UI thread whichever
     * thread creates the service.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void setBucketName(String bucket) {
        this.bucket = bucket;
    }

    /**
     * 上传本地文件 localPath 到当前bucket的 objectKey
     */
    public OSSAsyncTask asyncPutImage(final String objectKey, String localPath, final OssCallBack callBack) {
        // Reads bucket now, so a later setBucketName does not change this request.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // The SDK may report progress from a background thread, and each report becomes
                // its own post. Unlike success and failure, this path and onStart do not check
                // callBack for null, so uploads need a non-null callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onProgress(currentSize, totalSize);
                    }
                });
            }
        });
        // Runs on the caller's thread before the request is submitted.
        callBack.onStart(objectKey);
        // The returned task lets the caller cancel the upload or wait for it.
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                success(callBack, objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                failure(callBack, clientException, serviceException);
            }
        });
    }

    /**
     * The bucket parameter shadows the field, so a delete can target a different bucket from
     * uploads. Neither onStart nor progress is reported for deletes.
     */
    public void deleteObject(String bucket, final String objectKey, final OssCallBack callBack) {
        DeleteObjectRequest delete = new DeleteObjectRequest(bucket, objectKey);
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                success(callBack, objectKey);
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                failure(callBack, clientException, serviceException);
            }
        });
    }

    private void success(final OssCallBack callBack, final String objectKey) {
        // With a null callback the result is dropped, which deleteObject permits.
        if (callBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(objectKey);
            }
        });
    }

    private void failure(final OssCallBack callBack, ClientException clientException, ServiceException serviceException) {
        if (callBack == null) return;
        // The SDK passes a client-side exception (local or network) or a service exception (server
        // reply). The client one is chosen when both are present.
        final Exception e = clientException != null ? clientException : serviceException;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e, e.getMessage());
            }
        });
    }
}
