/*
 * Maps each video URL to a file in a video-cache folder inside the app's internal cache directory,
 * and deletes that folder's contents.
 */
package com.melvilia.yxtt.common.utils.video;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 视频缓存目录：PreloadManager 预加载好的视频按地址存放于此
 */
public class ProxyVideoCacheManager {

    static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /**
     * 视频地址对应的缓存文件
     */
    static File getCacheFile(Context context, String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The MD5 digest of the URL's UTF-8 bytes, read as a positive BigInteger and printed
            // with %032x, always gives 32 lowercase hex digits with leading zeros kept.
            return new File(getCacheDir(context), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 删除全部视频缓存，全部删除成功返回 true
     */
    public static boolean clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                // Only direct children are deleted. One failed delete makes the result false, and
                // a missing folder yields true.
                ok &= file.delete();
            }
        }
        return ok;
    }
}
