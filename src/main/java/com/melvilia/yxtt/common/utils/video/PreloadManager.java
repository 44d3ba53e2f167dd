/*
 * Keeps one task per video URL in an insertion-ordered map and runs the downloads one at a time on
 * a single-thread executor. Each download writes to a temporary file, which becomes the cache file
 * named by ProxyVideoCacheManager only once it is complete. A video counts as preloaded only when
 * that cache file exists, and getPlayUrl stops a video's download before it chooses between the
 * local file and the network URL.
 */
package com.melvilia.yxtt.common.utils.video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频预加载：把列表中当前页前后的视频在后台下载到缓存目录，播放时已下载完的视频直接播本地文件。
 * 滑动中暂停预加载(pausePreload)，停下后按滑动方向继续(resumePreload)。任务表只在主线程操作。
 */
public class PreloadManager {
    private static PreloadManager instance;
    private Context context;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private OkHttpClient client = new OkHttpClient();
    /** 视频地址 -> 预加载任务 */
    private LinkedHashMap<String, PreloadTask> preloadTasks = new LinkedHashMap<>();
    /** 是否可以开始预加载（滑动中为 false） */
    private boolean isStartPreload = true;

    private PreloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * 添加预加载任务
     *
     * @param position 该视频在列表中的位置
     */
    public void addPreloadTask(String rawUrl, int position) {
        // A task whose cache file already exists is never stored; otherwise a new task replaces
        // any stored one for the same URL.
        if (isPreloaded(rawUrl)) return;
        PreloadTask task = new PreloadTask(rawUrl, position);
        preloadTasks.put(rawUrl, task);
        // While scrolling, the task is only stored; resumePreload starts it later if it lies ahead
        // of the stop position.
        if (isStartPreload) {
            task.executeOn(executor);
        }
    }

    public void removePreloadTask(String rawUrl) {
        PreloadTask task = preloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : preloadTasks.values()) {
            task.cancel();
        }
        preloadTasks.clear();
    }

    /**
     * 滑动中暂停滑动方向上已经经过的位置的预加载
     *
     * @param isReverseScroll 是否向上（向前）滑
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        isStartPreload = false;
        for (PreloadTask task : preloadTasks.values()) {
            // With position 5, a forward scroll cancels tasks 0 to 5 and a reverse scroll cancels
            // 5 and above. Cancelled tasks stay in the map so they can be restarted.
            if (isReverseScroll ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    /**
     * 停止滑动后继续预加载滑动方向前方的视频
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        isStartPreload = true;
        for (PreloadTask task : preloadTasks.values()) {
            // Only tasks strictly beyond the position run: with position 5 and a forward scroll,
            // tasks 6 and up are submitted in map insertion order, and task 5 itself is not.
            if ((isReverseScroll ? task.position < position : task.position > position) && !isPreloaded(task.rawUrl)) {
                task.executeOn(executor);
            }
        }
    }

    /**
     * 取播放地址：已预加载完的返回本地文件路径，否则返回原地址（并停止其预加载，让给播放器）
     */
    public String getPlayUrl(String rawUrl) {
        PreloadTask task = preloadTasks.get(rawUrl);
        if (task != null) {
            // The download is cancelled before the check, so a partly written temporary file never
            // counts, and the raw URL is returned until the rename has happened.
            task.cancel();
        }
        return isPreloaded(rawUrl) ? ProxyVideoCacheManager.getCacheFile(context, rawUrl).getAbsolutePath() : rawUrl;
    }

    private boolean isPreloaded(String rawUrl) {
        return rawUrl != null && ProxyVideoCacheManager.getCacheFile(context, rawUrl).exists();
    }

    private class PreloadTask implements Runnable {
        final String rawUrl;
        final int position;
        /**
         * Written on the main thread and read by the worker, hence volatile.
         */
        private volatile boolean canceled;
        private boolean executed;

        PreloadTask(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void executeOn(ExecutorService executorService) {
            if (executed) return;
            executed = true;
            canceled = false;
            executorService.execute(this);
        }

        void cancel() {
            // A task that was never submitted is left untouched. For a submitted task, a queued
            // run returns at once and a running one stops copying; the task may then be submitted
            // again.
            if (executed) {
                canceled = true;
                executed = false;
            }
        }

        @Override
        public void run() {
            // The task may have been cancelled, or an earlier run may have finished the file,
            // before the worker reaches it.
            if (canceled || isPreloaded(rawUrl)) return;
            File tmp = null;
            try {
                File file = ProxyVideoCacheManager.getCacheFile(context, rawUrl);
                tmp = new File(file.getPath() + ".download");
                try (Response response = client.newCall(new Request.Builder().url(rawUrl).build()).execute()) {
                    if (response.isSuccessful()) {
                        file.getParentFile().mkdirs();
                        InputStream in = response.body().byteStream();
                        try (OutputStream out = new FileOutputStream(tmp)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            // Cancellation is checked between 8 KB chunks, so a stopped download
                            // ends after at most one more read.
                            while (!canceled && (n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // 下载完整才改名为缓存文件，中途取消或出错的临时文件删掉
                        if (!canceled && tmp.renameTo(file)) return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a cancel, a failed response, a failed rename or an exception; the
            // partial temporary file is removed.
            if (tmp != null) tmp.delete();
        }
    }
}
