/*
 * Text view that, when clicked, saves its label, disables itself and ticks down from 60s by
 * posting itself as a Runnable every 1000 ms. When it reaches zero, or when resetState() is
 * called, it restores the saved label and re-enables.
 */
package com.melvilia.yxtt.common.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮：点击即开始 60 秒倒计时并禁用，结束或 resetState() 后恢复原文字并可再点
 */
public class CountdownView extends AppCompatTextView implements Runnable {
    private static final int TOTAL_SECOND = 60;
    private CharSequence recordText;
    private int currentSecond;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // 先开始计时，点击监听里发现不需要发送验证码时可立即 resetState()
        start();
        return super.performClick();
    }

    private void start() {
        recordText = getText();
        setEnabled(false);
        currentSecond = TOTAL_SECOND;
        // Runs the first tick at once so "60s" appears without a one-second delay.
        run();
    }

    /**
     * 停止计时，恢复原文字并可再次点击
     */
    public void resetState() {
        // Pending ticks are removed first so a scheduled tick cannot overwrite the restored label.
        removeCallbacks(this);
        if (recordText != null) {
            setText(recordText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (currentSecond == 0) {
            resetState();
        } else {
            // Post-decrement shows the current value and then counts down, so the view shows 60s,
            // 59s and so on to 1s. The next tick sees 0 and resets, about 60 seconds after the
            // click.
            setText(currentSecond-- + "s");
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending tick so the countdown does not keep posting after the view leaves the
        // window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
