/*
 * Queues the download of an app update APK through okdownload and builds the APK's file name and
 * full path. Callers share one lazily created instance, while the name helpers are static so other
 * code can find the same file without a manager.
 */
package com.melvilia.yxtt.common.utils.download;

import android.content.Context;

import com.melvilia.yxtt.common.utils.update.UpdateInfo;
import com.melvilia.yxtt.common.utils.utils.PathUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

public class DownloadManager {

    private static DownloadManager instance;

    private DownloadManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DownloadManager getInstance() {
        if (null == instance) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 下载APP任务
     * @param updateInfo 升级信息
     * @param downloadListener 下载监听器
     */
    public DownloadTask downloadAppTask(Context context, UpdateInfo updateInfo, DownloadListener downloadListener) {
        String downloadPath = PathUtils.getDownloadPath(context);
        String fileName = getUpdateApkName(updateInfo.getVersion_name());

        // The file goes into the app's download directory under a name taken from the version,
        // e.g. version 1.2.0 gives yxtt1.2.0.apk.
        DownloadTask.Builder builder = new DownloadTask.Builder(updateInfo.getUpdate_url(), downloadPath, fileName);
        // Listener callbacks run on the UI thread, a file already fully downloaded is reported as
        // completed without fetching again, and progress callbacks are spaced at least 30 ms
        // apart.
        builder.setAutoCallbackToUIThread(true);
        builder.setPassIfAlreadyCompleted(true);
        builder.setMinIntervalMillisCallbackProcess(30);
        // 下载任务
        DownloadTask downloadTask = builder.build();
        // 进入下载队列
        downloadTask.enqueue(downloadListener);
        // The task is returned after enqueueing so the caller can keep a handle to it, for example
        // to cancel it.
        return downloadTask;
    }

    /**
     * 获取安装包名称
     */
    public static String getUpdateApkName(String appVersionName) {
        return "yxtt" + appVersionName + ".apk";
    }



    /**
     * 获取安装包完整路径
     */
    public static String getUpdateApkFullName(Context mContext, String appVersionName) {
        // The directory and name are concatenated directly, with no separator added between them.
        return PathUtils.getDownloadPath(mContext) + DownloadManager.getUpdateApkName(appVersionName);
    }

}
