/*
 * SeekBar laid out vertically. Width and height are swapped in the measure and size callbacks, and
 * the canvas is turned 90 degrees clockwise before the base class draws, so progress grows
 * downward. Touch handling is replaced. The touch's y as a fraction of the height sets the
 * progress, and the locally kept listener is told when tracking starts and stops.
 */
package com.melvilia.yxtt.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直的SeekBar，进度自上而下增加（与顺时针旋转90度的视频方向一致）
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept here because onTouchEvent calls the start and stop callbacks itself. It is also
        // passed to the base class, which keeps reporting progress changes.
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the bar as if horizontal with the specs swapped, then reports the result
        // transposed, so its length runs along the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the base class the transposed size, so its track and thumb are laid out along the
        // vertical length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(90);
        // After the clockwise turn the drawing would fall left of the view. Shifting by -width
        // along the rotated y axis moves it back into bounds.
        canvas.translate(0, -getWidth());
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 按旋转后的尺寸重新定位滑块
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent containers from intercepting the drag until release or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                // Progress is the touch's fraction of the height times max. With max 100, y=150 on
                // a 300px bar gives 50. The top maps to 0 and the bottom to max.
                setProgress((int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress((int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress((int) (getMax() * event.getY() / getHeight()));
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Consumes every event while enabled, so the base SeekBar's own touch handling never runs.
        return true;
    }
}
