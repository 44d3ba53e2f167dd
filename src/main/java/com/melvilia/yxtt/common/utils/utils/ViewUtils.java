/*
 * View helpers for setting a top compound drawable, running the disappearing follow-button
 * animation and opening the soft keyboard for an edit field.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Puts the drawable res above the text.
     */
    public static void setTextViewDrawableTop(TextView textView, int res) {
        // The other three compound drawables are set to null, so any left, right or bottom
        // drawable is removed.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(textView.getContext(), res), null, null);
    }

    /**
     * The follow button after a follow: it shrinks and fades out, then is gone. Callers reset
     * visibility, scale and alpha when the author is shown unfollowed again.
     */
    public static void followAnimation(final ImageView imageView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f),
                AnimtorUtils.alpha(imageView, 1f, 0f, 500, 0));
        // AnimatorSet.setDuration applies to every child and overrides their own durations.
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires when the animation is cancelled, so the view ends up
                // gone in both cases.
                imageView.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    public static void openSoftKeyboard(EditText editText) {
        // The input method shows only for the focused view, so focus is requested first;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
