/*
 * Extracts a cover image from a video file and delivers it asynchronously through a callback.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.melvilia.yxtt.YXTTApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaUtils {

    /**
     * Called on the main thread with either a file or null.
     */
    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    /**
     * Takes the first frame of the video as a JPEG in the cache directory, off the main thread, and
     * hands the file to the listener on the main thread (null when no frame could be read).
     */
    public static void getImageForVideo(final String videoPath, final OnLoadVideoImageListener listener) {
        // The handler is bound to the main looper, so the result reaches the listener on the main
        // thread whichever thread made the call.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Throws for a bad path or an unreadable source, and the catch then yields
                    // null.
                    retriever.setDataSource(videoPath);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null) {
                        // Time-stamped names keep earlier covers in the cache directory from being
                        // overwritten.
                        file = new File(YXTTApplication.getContext().getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
                        OutputStream out = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        } finally {
                            out.close();
                        }
                    }
                } catch (Exception e) {
                    file = null;
                } finally {
                    try {
                        // release runs in finally, so the retriever's native resources are freed
                        // on every path; a failure of release itself is ignored.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // A final copy is needed because the inner Runnable can only read final locals.
                final File result = file;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadImage(result);
                    }
                });
            }
        }).start();
    }
}
