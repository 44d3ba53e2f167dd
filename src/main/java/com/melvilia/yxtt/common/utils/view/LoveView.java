/*
 * Turns taps on a relative layout into single-click and double-click callbacks, and plays a
 * floating heart animation at the point of a double tap. onTouchEvent keeps the touch-down point
 * and the time of the last tap in fields. A single click is not reported at once: it is posted to
 * a Handler after a delay and cancelled if a second tap arrives within 300 ms. A double tap runs
 * LiveClick, which adds a temporary ImageView and removes it when its AnimatorSet ends.
 */
package com.melvilia.yxtt.common.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.melvilia.yxtt.R;

import java.util.Random;

/**
 * 单击/双击监听的View，双击时显示点赞动画
 */

public class LoveView extends RelativeLayout {


    private Context mContext;

    /**
     * LiveClick picks one of these five degree values at random as the heart's tilt.
     */
    float angles[] = new float[]{-30, -20, 0, 20, 30};//随机旋转角度

    /**
     * Time in milliseconds of the previous tap that was not a drag; the first tap compares against
     * 0, so it never counts as a double tap.
     */
    private long lastClickTime = 0;
    private boolean isMoving;//移动还是Click

    public LoveView(Context context) {
        super(context);
        initView(context);
    }

    public LoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    /**
     * Created on the thread that constructs the view, so the delayed single-click runnable runs on
     * that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Reset on every event, so the runnable later reads whatever the most recent event left
        // here.
        isMoving = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            // Returning true on ACTION_DOWN is what makes the view receive the later MOVE and UP
            // events of the same gesture.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = x;
            upY = y;
            // A release more than 20 px from the press on either axis counts as a drag, so no
            // click is reported.
            if (Math.abs(upX - downX) > 20 || Math.abs(upY - downY) > 20) {
                isMoving = true;
            }

            if (isMoving) {
                return super.onTouchEvent(event);
            } else {

                //按情况执行双击还是单击事件
                long nowTime = System.currentTimeMillis();

                //notes 如果距离上次点击大于300ms则判定为非双击事件
                if (nowTime - lastClickTime <= 300) {
                    //双击事件
                    handler.removeCallbacks(runnable);
                    LiveClick(event);
                    if (onRecommendClickListener != null) {
                        onRecommendClickListener.onDoubleClickListener(this);
                    }
                } else {
                    // 305 ms is just past the 300 ms double-tap window, so a second tap inside the
                    // window can still cancel this runnable before it fires.
                    handler.postDelayed(runnable, 305);
                }
                // Updated after a double tap too, so a third quick tap is also treated as a double
                // tap.
                lastClickTime = nowTime;

            }
        }
        return super.onTouchEvent(event);
    }


    private void LiveClick(MotionEvent event) {
        final ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Centers the 300 px image horizontally on the touch and puts its bottom edge at it; a tap
        // at (400, 500) gives margins 250 and 200.
        params.leftMargin = x - 150;
        params.topMargin = y - 300;
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.recommend_home_like_after));


        imageView.setLayoutParams(params);
        LoveView.this.addView(imageView);
        AnimatorSet animatorSet = new AnimatorSet();

        // All animators start together and are staggered by their delays: scale 2 to 0.9 and fade
        // in over 0–100 ms, settle to 1 at 150–200 ms, then from 400 ms rise 600 px, fade out by
        // 700 ms and grow to 3x by 1100 ms, ending at 1200 ms.
        animatorSet.play(scale(imageView, "scaleX", 2, 0.9f, 100, 0)).
                with(scale(imageView, "scaleY", 2, 0.9f, 100, 0)).
                with(LoveView.rotation(imageView, 0, 0, angles[new Random().nextInt(angles.length)])).
                with(alpha(imageView, 0f, 1f, 100, 0)).
                with(scale(imageView, "scaleX", 0.9f, 1, 50, 150)).
                with(scale(imageView, "scaleY", 0.9f, 1, 50, 150)).
                with(translationY(imageView, 0, -600, 800, 400)).
                with(alpha(imageView, 1, 0, 300, 400)).
                with(scale(imageView, "scaleX", 1f, 3, 700, 400)).
                with(scale(imageView, "scaleY", 1f, 3, 700, 400));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the heart without requesting a new layout pass.
                LoveView.this.removeViewInLayout(imageView);
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Press and release coordinates are kept in fields so the UP event can be compared with the
     * earlier DOWN.
     */
    float downX = 0;
    float downY = 0;
    float upX = 0;
    float upY = 0;

    //单击监听
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //执行单击
            if (onRecommendClickListener != null && !isMoving) {
                // Reports a single tap once no second tap has cancelled this callback.
                onRecommendClickListener.onSigleClickListner(LoveView.this);
            }
        }
    };


    /**
     * 缩放动画
     */
    public static ObjectAnimator scale(View view, String vName, float from, float to, long duration, long startDelay) {
        // Animates the named float property linearly; startDelay lets several of these share one
        // AnimatorSet and still run one after another.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, vName, from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startDelay);
        oa.setDuration(duration);
        return oa;
    }


    /**
     * 平移动画
     */
    public static ObjectAnimator translationX(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startDelay);
        oa.setDuration(duration);
        return oa;
    }

    /**
     * 平移动画
     */
    public static ObjectAnimator translationY(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startDelay);
        oa.setDuration(duration);
        return oa;
    }

    /**
     * 透明度动画
     */
    public static ObjectAnimator alpha(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startDelay);
        oa.setDuration(duration);
        return oa;
    }


    /**
     * 旋转动画
     */
    public static ObjectAnimator rotation(View view, long duration, long startDelay, float... values) {
        // With one value, as LiveClick passes, the animator starts from the view's current
        // rotation; a duration of 0 applies the angle at once.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", values);
        oa.setDuration(duration);
        oa.setStartDelay(startDelay);
        // Returning input unchanged gives linear timing.
        oa.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return oa;
    }

    public void setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener) {
        this.onRecommendClickListener = onRecommendClickListener;
    }

    /**
     * May be null; both callbacks check for that before firing.
     */
    private OnRecommendClickListener onRecommendClickListener;

    /**
     * 点击监听
     */
    public interface OnRecommendClickListener {

        /**
         * 单击
         */
        void onSigleClickListner(View view);

        /**
         * 双击
         */
        void onDoubleClickListener(View view);
    }


}
