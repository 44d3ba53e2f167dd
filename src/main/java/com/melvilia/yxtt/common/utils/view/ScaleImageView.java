/*
 * Image view whose height follows its width through a width-to-height ratio. With no positive
 * ratio, it measures like a normal image view.
 */
package com.melvilia.yxtt.common.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽高比显示的图片：setScaleRadio(宽/高) 后高度 = 宽度 / 比例（1.8 横屏封面，0.8 竖屏封面）；
 * 未设置比例时同普通 ImageView
 */
public class ScaleImageView extends AppCompatImageView {
    private float scaleRadio;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleRadio(float scaleRadio) {
        if (this.scaleRadio != scaleRadio) {
            this.scaleRadio = scaleRadio;
            // Requests a new layout only when the ratio actually changes.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleRadio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Takes the width from the spec and ignores the height spec. On a 1080px width, ratio
            // 1.8 gives 600px tall and 0.8 gives 1350px.
            setMeasuredDimension(width, (int) (width / scaleRadio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
