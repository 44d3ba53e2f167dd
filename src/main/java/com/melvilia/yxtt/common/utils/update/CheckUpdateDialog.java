/*
 * Shows an update prompt that downloads a new APK with OkDownload, checks it against the server's
 * MD5 and hands it to the installer. The caller must pass an UpdateInfo through setUpdateInfo
 * before the dialog is shown, because onCreate reads its content at once. The update button does
 * one of two things: it installs a file that has already finished downloading, or it starts or
 * resumes a single DownloadTask kept by the dialog. The inner listener shows progress on that same
 * button, using the total length captured in infoReady. When the download ends, the listener runs
 * the same MD5 check and either installs the file or deletes it.
 */
package com.melvilia.yxtt.common.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.download.DownloadManager;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.PathUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

public class CheckUpdateDialog extends Dialog {

    private ImageView clase_im;

    private TextView contentTv;
    private TextView updateTv;
    private UpdateInfo updateInfo;
    /**
     * Total size in bytes reported by infoReady; it stays 0 until then, and progress shows 0%
     * while it is 0.
     */
    private long totalLength;

    public CheckUpdateDialog(Context context) {
        super(context, R.style.STJDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, since findViewById only finds views once the
        // layout is inflated.
        setContentView(R.layout.check_update_app_dialog);
        initView();
    }

    private void initView() {
        contentTv = findViewById(R.id.content_tv);
        clase_im = findViewById(R.id.clase_im);
        updateTv = findViewById(R.id.update_tv);

        // 前往更新
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks OkDownload whether a finished download exists for this URL in the download
                // folder under the versioned APK name; if so it is reused instead of being fetched
                // again.
                String savePath = PathUtils.getDownloadPath(getContext());
                String fileName = DownloadManager.getUpdateApkName(updateInfo.getVersion_name());
                boolean isCompleted = StatusUtil.isCompleted(updateInfo.getUpdate_url(), savePath, fileName);
                if(isCompleted){
                    // Folder and file name are joined here with no separator added between them.
                    String apkPath = savePath + fileName;
                    File apkFile = new File(apkPath);
                    // A finished file is hashed before install; on a mismatch it is deleted and
                    // the button shows failure instead of installing.
                    if (isApkIntact(apkFile)) {
                        updateTv.setText("立即安装");
                        CommonUtils.installApk(getContext(), apkPath);
                    } else {
                        apkFile.delete();
                        updateTv.setText("下载失败");
                    }
                } else {
                    // The task is created once per dialog and kept in downloadTask, so repeated
                    // taps refer to the same task.
                    if(downloadTask == null) {
                        downloadTask =  DownloadManager.getInstance().downloadAppTask(getContext(), updateInfo, new UpdateDownloadListener());
                    }
                    // Enqueuing only when the task is neither pending nor running stops repeated
                    // taps from starting a second copy of the same download.
                    boolean isPending = StatusUtil.isSameTaskPendingOrRunning(downloadTask);
                    if(!isPending) {
                        downloadTask.enqueue(new UpdateDownloadListener());
                    }
                }
            }
        });

        // Reads updateInfo here, so setUpdateInfo must already have been called; the content goes
        // through StringUtils.html before display.
        contentTv.setText(StringUtils.html(updateInfo.getContent()));

        // 取消更新
        clase_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; the download task is not cancelled here.
                dismiss();
            }
        });
    }

    /**
     * One task per dialog instance, created lazily on the first tap that finds no completed file.
     */
    private DownloadTask downloadTask;

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Returns true when the server gave no MD5 (null, empty or blank), so such files are installed
     * unchecked; a missing file or any error while reading or hashing returns false.
     */
    private boolean isApkIntact(File file) {
        String expected = updateInfo.getFile_md5();
        if (expected == null || expected.trim().isEmpty()) {
            return true;
        }
        if (file == null || !file.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks so the whole APK is never held in memory at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff keeps each byte unsigned, so a byte of -1 prints as "ff" and
                // every byte gives exactly two lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            // Trimmed and case-insensitive, so an uppercase or space-padded server value still
            // matches.
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed whether hashing succeeds or throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Inner class so its callbacks can write totalLength and updateTv of the enclosing dialog.
     */
    class UpdateDownloadListener extends DownloadListener4WithSpeed {

        @Override
        public void taskStart(@NonNull DownloadTask task) {

        }

        @Override
        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            totalLength = info.getTotalLength();
        }

        @Override
        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            Log.i("json","download = progressBlock");
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            int percent = 0;
            if(totalLength > 0){
                // Example: 512 of 2048 bytes gives 0.25 × 100 = 25, shown as 下载中(25%); dividing as
                // float first avoids long division truncating to 0 before the multiply.
                percent = (int) ((currentOffset * 1.0f / totalLength) * 100F);
            }
            updateTv.setText("下载中("+percent+"%)");
        }

        @Override
        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            Log.i("json","download = blockEnd");

        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            // Success is judged by StatusUtil.isCompleted on the task, not by the EndCause value.
            if (StatusUtil.isCompleted(task)) { // 下载成功
                File apkFile = task.getFile();
                if (isApkIntact(apkFile)) {
                    updateTv.setText("立即安装");
                    String apkPath = apkFile.getAbsolutePath();
                    CommonUtils.installApk(getContext(), apkPath);
                } else {
                    // getFile may return null, and isApkIntact already returns false for null, so
                    // the delete is guarded here.
                    if (apkFile != null) {
                        apkFile.delete();
                    }
                    updateTv.setText("下载失败");
                }
            } else {
                updateTv.setText("下载失败");
                // Only the underlying exception's message is toasted; with no realCause the button
                // text alone signals failure.
                if (realCause != null) {
                    ToastUtils.showShort(realCause.getMessage());
                }
            }
        }
    }
}
