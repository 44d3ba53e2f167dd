/*
 * ViewPager whose swiping stays off until the public canScrollHorizontally field is set to true.
 * While it is off, the pager neither intercepts nor handles touches and reports that it cannot
 * scroll.
 */
package com.melvilia.yxtt.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 默认不能左右滑动的 ViewPager（切页靠指示器点击），canScrollHorizontally 置 true 后可滑动
 */
public class NoScrollViewPager extends ViewPager {
    public boolean canScrollHorizontally;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is false, the short-circuit keeps the event from ever reaching the base
        // class, so no drag can start.
        return canScrollHorizontally && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScrollHorizontally && super.onTouchEvent(ev);
    }

    /**
     * 不可滑动时也不向外层 ViewPager 声明可滚动，外层才能接管横滑
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScrollHorizontally && super.canScrollHorizontally(direction);
    }
}
