package com.melvilia.yxtt.common.utils.utils;

import android.app.Activity;
import android.app.Dialog;

public class DialogSafeUtils {

    /**
     * Shows the dialog only while the activity can still hold a window (not finishing or destroyed).
     */
    public static void showDialogSafely(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null || activity.isFinishing() || activity.isDestroyed() || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
}
