// Stand-in for Luban (top.zibin.luban): image compression on a worker thread, results on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final List<String> paths;
    private final int ignoreSize;
    private final String targetDir;
    private final OnCompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        paths = builder.paths;
        ignoreSize = builder.ignoreSize;
        // The library lets the caller choose this folder with setTargetDir, which this Builder
        // lacks.
        targetDir = new File(builder.context.getCacheDir(), "luban").getAbsolutePath();
        listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Compresses each loaded file on its own worker thread; each result (or failure) goes to the listener on the main thread. */
    private void launch() {
        // Each file gets its own thread, so files compress in parallel and results may arrive in
        // any order; the library runs them one after another on a serial executor. An empty list
        // reports nothing here, while the library reports an error to the listener.
        for (final String path : paths) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(new File(path));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /** Files up to ignoreBy KB come back as they are; larger ones are down-sampled and re-encoded as JPEG. */
    File compress(File source) throws IOException {
        if (!source.exists()) throw new IOException("file not found: " + source);
        if (source.length() <= ignoreSize * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= 1280) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode image: " + source);
        File dir = new File(targetDir);
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreSize = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Files not larger than this many KB are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreSize = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
