/*
 * ViewPager whose swiping can be switched off. While slide is false, both intercept and touch
 * handling return false without reaching the base class.
 */
package com.melvilia.yxtt.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可开关左右滑动的 ViewPager：setSlide(false) 后不再响应滑动，默认可滑动
 */
public class SlideViewPager extends ViewPager {
    private boolean slide = true;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only changes the flag, so it applies from the next touch event and leaves the current page
     * as it is.
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
