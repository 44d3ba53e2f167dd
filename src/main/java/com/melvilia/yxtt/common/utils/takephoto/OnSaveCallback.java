/*
 * Callback reporting whether an image save succeeded and the saved path.
 */
package com.melvilia.yxtt.common.utils.takephoto;

public interface OnSaveCallback {
    /**
     * 保存图片回调
     */
    void onSaveCallback(boolean isSuccess, String path);
}
