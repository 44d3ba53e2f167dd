/*
 * Shows a progress dialog that cannot be closed by touching outside it. The dialog downloads a
 * video to mSinglePath, then runs FFmpeg to overlay an image onto it and write the result to a
 * file named after id in a folder on external storage. The download callback fills the first half
 * of the circular bar and stores that share in percent; the FFmpeg progress callback adds its own
 * half on top. On success the downloaded source is deleted, the media scanner is told about the
 * new file and the dialog closes. The work starts from onCreate, so showing the dialog is what
 * triggers it.
 */
package com.melvilia.yxtt.ui.video.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.download.DownloadUtils;
import com.melvilia.yxtt.common.utils.utils.FileUtils;
import com.melvilia.yxtt.common.utils.utils.ImgUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.CircleProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.okdownload.DownloadTask;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class DownloadDialog extends Dialog {
    private Context context;
    private String url;
    private String mSinglePath;
    private float percent;
    private DownloadTask downloadTask;
    private CircleProgressBar pw_progress;
    private TextView tv_wait_message;
    private int id;

    /**
     * This constructor leaves url, id and both paths unset; only the four-argument constructor
     * supplies what initView needs.
     */
    public DownloadDialog(Context context) {
        super(context, R.style.STJDialogStyle);
    }

    public DownloadDialog(Context context, String url,int id,String mSinglePath) {
        super(context, R.style.STJDialogStyle);
        this.url = url;
        this.context = context;
        this.id = id;
        this.mSinglePath = mSinglePath;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_video_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        ImgUtils.saveImageToGallery(getContext());
        pw_progress = findViewById(R.id.pw_progress);
        tv_wait_message = findViewById(R.id.tv_wait_message);
        String path = Environment.getExternalStorageDirectory().getPath() + "/游戏头条/";
        // For id 42 the output is the folder path followed by 42游条.mp4.
        String mPath = path + id + "游条.mp4";
        // Overlay the saved image onto the downloaded video, writing the result to mPath
        String mCmd = "ffmpeg -y -i " +
                mSinglePath + " -i" +
                " /storage/emulated/0/游戏头条/tt.png" +
                " -filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=0.0:0.0[outv1];[outv0][outv1]overlay=0:0" +
                " -preset superfast " + mPath;
        // Splitting on single spaces turns the string into the argument array RxFFmpeg expects.
        // mSinglePath and mPath must therefore contain no spaces; the filter graph has none, so it
        // stays one argument.
        final String[] commands = mCmd.split(" ");
        DownloadUtils.getInstance().startDownLoadFileSingle(url, mSinglePath, new DownloadUtils.FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(BaseDownloadTask ts) {
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(commands)
                        .subscribe(new RxFFmpegSubscriber() {
                            @Override
                            public void onFinish() {
                                // The overlay output is a separate file, so the downloaded input
                                // is no longer needed.
                                FileUtils.deleteFile(mSinglePath);
                                ToastUtils.showLong("下载成功");
                                FileUtils.notifySystemToScan(mPath);
                                dismiss();
                            }

                            @Override
                            public void onProgress(int progress, long progressTime) {
                                // Download fills the first half of the bar, processing the second
                                pw_progress.setProgress((int)percent +progress/2);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onError(String message) {
                                FileUtils.deleteFile(mSinglePath);
                                ToastUtils.showLong("出错了");
                            }
                        });
            }

            @Override
            public void downLoadError(BaseDownloadTask ts, Throwable e) {
                ToastUtils.showLong("下载错误，请稍后再试");
                dismiss();
            }

            @Override
            public void downLoadProgress(BaseDownloadTask ts, int soFarBytes, int totalBytes) {
                // Maps the byte count into 0..50: 30 of 120 bytes gives 30/120*100/2 = 12.5, shown
                // as 12. A finished download leaves 50, and FFmpeg progress 100 then shows 50 +
                // 100/2 = 100.
                percent = (float) soFarBytes / totalBytes * 100 / 2;
                pw_progress.setProgress((int) percent);
            }
        });
    }



}
