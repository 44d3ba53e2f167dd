// Stand-in for RxFFmpeg's command runner: no FFmpeg, the -i input is copied to the output (last argument).
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** No filter or overlay is applied; progress is reported as the copy advances, results arrive on the main thread. */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Only the argument after the first -i and the last argument are read. Every other option,
     * such as codecs or filters, is ignored, while RxFFmpeg hands the whole argument list to
     * FFmpeg.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.create((FlowableEmitter<RxFFmpegProgress> emitter) -> {
            String input = null;
            for (int i = 0; i < command.length - 1; i++) {
                if ("-i".equals(command[i])) {
                    input = command[i + 1];
                    break;
                }
            }
            if (input == null || command.length < 2) {
                emitter.onError(new IllegalArgumentException("no input or output in command"));
                return;
            }
            File in = new File(input), out = new File(command[command.length - 1]);
            try {
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                long total = Math.max(1, in.length()), done = 0;
                int last = -1;
                try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = is.read(buf)) != -1 && !emitter.isCancelled(); ) {
                        os.write(buf, 0, n);
                        done += n;
                        int p = (int) (done * 100 / total);
                        if (p != last) {
                            last = p;
                            emitter.onNext(new RxFFmpegProgress(p, done));
                        }
                    }
                }
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
