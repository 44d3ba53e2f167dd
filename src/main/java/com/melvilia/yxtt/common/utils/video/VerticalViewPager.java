/*
 * Makes a ViewPager page vertically. A page transformer cancels each page's horizontal offset and
 * moves the page down instead. Touch coordinates are swapped so the base class reads vertical
 * drags as horizontal ones. Scroll queries report the base horizontal ability as vertical.
 */
package com.melvilia.yxtt.common.utils.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 上下翻页的 ViewPager：页面按纵向排布，触摸坐标交换 x/y 后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // 抵消横向排布，改为纵向
            page.setTranslationX(page.getWidth() * -position);
            // For example, the next page has position 1, so it is shifted by -width back onto the
            // current column and by +height so it sits directly below.
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /**
     * 把纵向滑动换算成 ViewPager 认识的横向滑动
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps each axis proportionally onto the other and edits the event in place. On a
        // 1080x1920 view, y=960 becomes x=540. Applying the swap twice restores the original
        // point.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 换回原坐标，子 View 收到的事件不变
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no horizontal scrolling, so enclosing views that ask whether this child can
        // scroll sideways get false.
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }
}
