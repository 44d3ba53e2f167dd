// Stand-in for Banner 1.4 (com.youth.banner): the caller's way of drawing one banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the image at path (any object the caller put in the image list) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
