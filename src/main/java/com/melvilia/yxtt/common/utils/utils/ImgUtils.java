/*
 * Writes the app icon as a PNG file into a fixed folder under the external storage root.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.melvilia.yxtt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    /**
     * Writes the app logo as <external storage>/游戏头条/tt.png, the watermark that DownloadDialog's
     * ffmpeg step lays over a saved video. An existing file is kept.
     */
    public static boolean saveImageToGallery(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "游戏头条");
        File file = new File(dir, "tt.png");
        // Any existing file counts as success, without a check of its contents.
        if (file.exists()) {
            return true;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        // Fails when the icon cannot be decoded, or when the folder is missing and cannot be
        // created.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is compress's own report; the quality value 100 is ignored for lossless
            // PNG.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed in finally, so it is released on success and on failure alike.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
