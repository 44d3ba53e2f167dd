/*
 * Single callback through which checkAppUpdate delivers each update check result.
 */
package com.melvilia.yxtt.common.utils.update;

/**
 * ---------------------------------------------
 * |   获取到升级回调
 * ---------------------------------------------
 */
public interface UpdateCallback {
    void onUpdateCallback(UpdateInfo updateInfo);
}
