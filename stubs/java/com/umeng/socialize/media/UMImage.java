// Stand-in for Umeng share's image media: an image given by URL/path or by drawable resource.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
