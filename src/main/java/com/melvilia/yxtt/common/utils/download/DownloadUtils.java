/*
 * getInstance hands out one lazily created instance. startDownLoadFileSingle wraps the caller's
 * callback in a FileDownloader listener, then creates and starts a task, so each call downloads
 * one url to one path on its own.
 */
package com.melvilia.yxtt.common.utils.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 基于 FileDownloader 的单文件下载，回调在主线程（FileDownloader 由 YXTTApplication 初始化）
 */
public class DownloadUtils {
    private static DownloadUtils instance;

    public static DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    /**
     * 下载 url 到文件 path
     */
    public void startDownLoadFileSingle(String url, String path, final FileDownLoaderCallBack callBack) {
        // Only progress, completed and error are forwarded. The sample listener's other events,
        // such as pending, paused and warn, do nothing, so a paused task sends the callback no
        // notice.
        FileDownloadListener listener = new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callBack.downLoadProgress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                callBack.downLoadCompleted(task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callBack.downLoadError(task, e);
            }
        };
        // Each call builds a new task. The listener is set before start so that no event is
        // missed.
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start();
    }

    public interface FileDownLoaderCallBack {
        void downLoadCompleted(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
    }
}
