/*
 * Uploads local files to Aliyun OSS and reports back through OssCallBack. One lazily created
 * instance wraps a single OssService over an OSS client whose credentials come from the app
 * server. Each upload sets the bucket, builds an object key from a folder, a dated subfolder, a
 * random UUID and .png, and records the task under that key until it succeeds or fails, so cancel
 * can stop it. The list methods compress images with Luban, upload each result, and collect one
 * TaskImgInfo per image in the shared taskImgInfoList, which onListCallback delivers once every
 * path is accounted for. Starting a new batch replaces that list.
 */
package com.melvilia.yxtt.common.utils.oss;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.utils.LubanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class OssHelper {
    /**
     * Serves both as the OSS endpoint in getOss and as the base of public object URLs, and can be
     * set through the yxtt.oss system property.
     */
    public static final String OSS_UPLOAD_URL = System.getProperty("yxtt.oss", "http://img.media-upload.example");
    /**
     * Bucket name used by every upload helper and by deleteObject.
     */
    public static final String BUCKET = "youtiao-user-file";

    /**
     * Top-level folders inside the bucket; the getter methods at the end append
     * DateUtils.getCurrentYYYYmm() to them.
     */
    public static final String BUCKET_AVATAR = "faceimg";
    public static final String BUCKET_BACKGROUND = "background";
    public static final String BUCKET_VIDEO_IM = "VideoIM";
    public static final String BUCKET_FEEDBACK = "Feedback";
    public static final String BUCKET_TASK_IMG = "taskimg";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static OssHelper instance;
    private OssService ossService;

    //任务图片图文list
    private List<TaskImgInfo> taskImgInfoList;

    private OssHelper() {
        OSS oss = getOss();
        // One service is shared by all uploads, and upload sets the target bucket on each call.
        ossService = new OssService(oss, "");
    }

    public static OssHelper getInstance() {
        // Lazy creation, so the OSS client and its credential provider are built only when first
        // needed.
        if (instance == null) {
            instance = new OssHelper();
        }
        return instance;
    }
    //储存正在处理的task
    private ArrayMap<String, OSSAsyncTask> taskArrayMap = new ArrayMap<>();
    //上传并回调

    /**
     * 上传文件
     * @param bucket 对应的目录
     * @param path 上传的路径
     * @param localPath 上传的文件
     * @param callBack 回调接口
     */
    public OSSAsyncTask upload(final String bucket, final String path, final String localPath, final OssCallBack callBack) {
        // This changes the shared service, so the bucket applies to this put and to any later call
        // until it is set again.
        ossService.setBucketName(bucket);
        OSSAsyncTask task = ossService.asyncPutImage(path, localPath, new OssCallBack() {
            @Override
            public void onStart(String objectKey) {
                if (callBack != null) {
                    callBack.onStart(objectKey);
                }
            }

            @Override
            public void onSuccess(String objectKey) {
                // Finished tasks leave the map, so it holds only uploads still running and cancel
                // finds nothing for them afterwards.
                taskArrayMap.remove(path);
                if (callBack != null) {
                    callBack.onSuccess(objectKey);
                }
            }

            @Override
            public void onError(Exception e, String msg) {
                taskArrayMap.remove(path);
                if (callBack != null) {
                    callBack.onError(e, msg);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                if (callBack != null) {
                    callBack.onProgress(currentSize, totalSize);
                }
            }
        });
        // Keyed by the object path given to upload, which is the string cancel must receive.
        taskArrayMap.put(path, task);
        // Returned so callers can cancel or track the task directly.
        return task;
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String filePath, OssCallBack back) {
        // The key is the avatar folder, the dated subfolder, then a random UUID plus .png, so each
        // upload gets its own key.
        upload(BUCKET, getBucketAvatar() + "/" + CommonUtils.getUUID() + ".png", filePath, back);
    }

    /**
     * 上传背景图
     */
    public void uploadBackground(String filePath, OssCallBack back) {
        upload(BUCKET, getBackground() + "/" + CommonUtils.getUUID() + ".png", filePath, back);
    }

    /**
     * 上传视频截图图片
     */
    public void uploadVideo(String filePath, OssCallBack back) {
        //存入VideoIM目录
        upload(BUCKET, getVideoIM() + "/" + CommonUtils.getUUID() + ".png", filePath, back);
    }

    /**
     * 上传任务图片
     */
    public OSSAsyncTask uploadTaskImg(String filePath, OssCallBack back) {
        //任务图片与意见反馈图片同存入Feedback目录
        return upload(BUCKET, getFeedbackAvatar() + "/" + CommonUtils.getUUID() + ".png", filePath, back);
    }

    /**
     * 上传反馈图片
     */
    public void uploadFeedbackAvatar(String filePath, OssCallBack back) {
        //意见反馈图片存入Feedback目录
        upload(BUCKET, getFeedbackAvatar() + "/" + CommonUtils.getUUID() + ".png", filePath, back);
    }

    /**
     * 删除oss object
     */
    public void deleteObject(final String objectKey, OssCallBack back) {
        // A null or empty key returns at once, and back is never called.
        if (TextUtils.isEmpty(objectKey)) {
            return;
        }

        // The bucket is passed explicitly here instead of relying on the one last set by upload.
        ossService.deleteObject(BUCKET, objectKey, back);
    }


    public void cancel(String objectKey) {
        try {
            // objectKey must be the path used in upload, since that is the map key.
            OSSAsyncTask task = taskArrayMap.get(objectKey);
            if (task != null) {
                // Only a running task is cancelled and dropped from the map; an already cancelled
                // or completed one is skipped.
                if (!task.isCanceled() && !task.isCompleted()) {
                    task.cancel();
                    taskArrayMap.remove(objectKey);
                }
            }
        } catch (Exception e) {
            // Errors while cancelling are only printed, so the caller never sees them.
            e.printStackTrace();
        }
    }

    /**
     * 压缩任务图片存入oss
     */
    public void uploadTaskImgWithScale(Activity activity, final String picPath, final OssCallBack ossCallBack) {
        // An empty path fails fast through onError with a NullPointerException, without
        // compressing anything.
        if (TextUtils.isEmpty(picPath)) {
            if (ossCallBack != null) {
                ossCallBack.onError(new NullPointerException("file path is null"), "图片路径为空");
            }
            return;
        }
        // Luban compresses first, and on success the compressed file, not the original, is what
        // gets uploaded.
        LubanUtils.luban(activity, picPath, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                //压缩成功，上传
                uploadTaskImg(file.getAbsolutePath(), ossCallBack);
            }

            @Override
            public void onError(Throwable e) {
                if (ossCallBack != null) {
                    // onError takes an Exception, so a Throwable that is not one, such as an
                    // Error, is wrapped.
                    ossCallBack.onError(e instanceof Exception ? (Exception) e : new Exception(e), e.getMessage());
                }
            }
        });
    }

    /**
     * 批量压缩上传，全部完成后返回图片信息集合，失败的图片仍加入列表
     */
    public void uploadTaskImgList(final Activity activity,final List<String> pathList, final OssCallBack ossCallBack) {
        // A fresh list for each call; every result of this batch is appended to it.
        taskImgInfoList = new ArrayList<>();
        // An empty pathList reports an empty list at once; a null pathList throws
        // NullPointerException here.
        if (pathList.size() == 0) {
            if (ossCallBack != null) {
                ossCallBack.onListCallback(taskImgInfoList);
            }
            return;
        }
        LubanUtils.luban(activity, pathList, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Each compressed file adds exactly one entry: status 1 with its public URL on
                // success, or status 3 without a URL on failure.
                uploadTaskImg(file.getAbsolutePath(), new OssCallBack() {
                    @Override
                    public void onSuccess(String objectKey) {
                        String uploadAvatarUrl = getUploadAvatarUrl(objectKey);
                        TaskImgInfo taskImgInfo = new TaskImgInfo();
                        taskImgInfo.setType(0);
                        taskImgInfo.setImgPath(file.getAbsolutePath());
                        taskImgInfo.setImgUrl(uploadAvatarUrl);
                        taskImgInfo.setUploadStatus(1);
                        taskImgInfoList.add(taskImgInfo);
                        if (ossCallBack != null) {
                            // Completion is detected by count, so entries arrive in the order
                            // uploads finish, not in pathList order; with 3 paths the callback
                            // fires when the third entry is added, whichever image that is.
                            if (taskImgInfoList.size() == pathList.size()) {
                                ossCallBack.onListCallback(taskImgInfoList);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e, String msg) {
                        TaskImgInfo taskImgInfo = new TaskImgInfo();
                        taskImgInfo.setType(0);
                        taskImgInfo.setImgPath(file.getAbsolutePath());
                        taskImgInfo.setUploadStatus(3);
                        taskImgInfoList.add(taskImgInfo);

                        if (ossCallBack != null) {
                            if (taskImgInfoList.size() == pathList.size()) {
                                ossCallBack.onListCallback(taskImgInfoList);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure still adds an entry, with status 3 and no image path, so
                // the count can still reach pathList.size().
                TaskImgInfo taskImgInfo = new TaskImgInfo();
                taskImgInfo.setType(0);
                taskImgInfo.setUploadStatus(3);
                taskImgInfoList.add(taskImgInfo);

                if (ossCallBack != null) {
                    if (taskImgInfoList.size() == pathList.size()) {
                        ossCallBack.onListCallback(taskImgInfoList);
                    }
                }
            }
        });
    }

    /**
     * 递归逐个压缩上传
     */
    private void uploadImgListRecursion(final Activity activity, final List<String> pathList, final OssCallBack ossCallBack) {
        // Handles one path per call and recurses from its callback, so images are compressed and
        // uploaded strictly one after another.
        if (pathList.size() > 0) {
            final String path = pathList.get(0);
            // This consumes the caller's list from the front, so the list must be mutable and is
            // empty when the batch ends; for example [a, b] becomes [b], then [] before
            // onListCallback.
            pathList.remove(0);
            uploadTaskImgWithScale(activity, path, new OssCallBack() {
                @Override
                public void onSuccess(String objectKey) {
                    // Entries here follow input order, since the next path starts only after this
                    // one finishes.
                    String uploadAvatarUrl = getUploadAvatarUrl(objectKey);
                    TaskImgInfo taskImgInfo = new TaskImgInfo();
                    taskImgInfo.setType(0);
                    taskImgInfo.setImgPath(path);
                    taskImgInfo.setImgUrl(uploadAvatarUrl);
                    taskImgInfo.setUploadStatus(1);
                    taskImgInfoList.add(taskImgInfo);

                    if (pathList.size() > 0) {
                        uploadImgListRecursion(activity,pathList, ossCallBack);
                    } else {
                        if (ossCallBack != null) {
                            ossCallBack.onListCallback(taskImgInfoList);
                        }
                    }
                }

                @Override
                public void onError(Exception e, String msg) {
                    TaskImgInfo taskImgInfo = new TaskImgInfo();
                    taskImgInfo.setType(0);
                    taskImgInfo.setImgPath(path);
                    // A failure records status 3 with the original path and still moves on to the
                    // next image.
                    taskImgInfo.setUploadStatus(3);
                    taskImgInfoList.add(taskImgInfo);

                    if (pathList.size() > 0) {
                        uploadImgListRecursion(activity, pathList, ossCallBack);
                    } else {
                        if (ossCallBack != null) {
                            ossCallBack.onListCallback(taskImgInfoList);
                        }
                    }
                }
            });
        } else {
            // Reached only when called with an empty list; it reports whatever has been collected
            // so far.
            if (ossCallBack != null) {
                ossCallBack.onListCallback(taskImgInfoList);
            }
        }
    }

    public void uploadImgListRecursionFirst(final Activity activity, final List<String> pathList, final OssCallBack back) {
        // Resets the shared list before the recursive chain appends to it, because
        // uploadImgListRecursion expects it to be already set.
        taskImgInfoList = new ArrayList<>();
        if (pathList.size() > 0) {
            uploadImgListRecursion(activity, pathList, back);
        } else {
            if (back != null) {
                back.onListCallback(taskImgInfoList);
            }
        }
    }

    //创建ossClient
    private OSS getOss() {
        // The SDK gets temporary credentials from this app server endpoint, which
        // HttpUrl.getUrlWithHost builds.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(HttpUrl.getUrlWithHost("/index/app_oss_token"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(45 * 1000); // socket超时，45秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // Built with the application context, so the singleton does not hold a caller's Activity.
        return new OSSClient(YXTTApplication.getContext(), OSS_UPLOAD_URL, credentialProvider, conf);
    }

    //拼接上传后的图片访问地址
    public static String getUploadAvatarUrl(String objectKey) {
        // The public address is the upload host plus the object key.
        return OSS_UPLOAD_URL + "/" + objectKey;
    }

    /**
     * Each folder getter returns its prefix, a slash, and DateUtils.getCurrentYYYYmm() read at
     * call time, so keys are grouped by the period in which they are uploaded.
     */
    public String getBucketAvatar() {
        return BUCKET_AVATAR + "/" + DateUtils.getCurrentYYYYmm();
    }

    public String getFeedbackAvatar() {
        return BUCKET_FEEDBACK + "/" + DateUtils.getCurrentYYYYmm();
    }

    public String getBackground() {
        return BUCKET_BACKGROUND + "/" + DateUtils.getCurrentYYYYmm();
    }

    public String getVideoIM() {
        return BUCKET_VIDEO_IM + "/" + DateUtils.getCurrentYYYYmm();
    }
}
