/*
 * Builds ObjectAnimators for a view's alpha and translationY properties with the given range,
 * duration and start delay; neither method starts the animator, so callers must call start
 * themselves or add it to a set.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 动画工具类
 */

public class AnimtorUtils {

    public static ObjectAnimator alpha(View view, float start, float end, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        // Alpha always uses linear timing, whereas translationY takes the caller's interpolator.
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    public static ObjectAnimator translationY(View view,float start, float end, long duration, long delay, Interpolator interpolator){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
}
