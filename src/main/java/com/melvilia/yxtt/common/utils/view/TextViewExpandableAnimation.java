/*
 * Vertical layout holding a content TextView and a toggle label, both built in code. setText shows
 * the full text, then after layout reads the line count. If the text runs past two lines, it fixes
 * the content height to the first two lines and shows the toggle. Clicking the toggle animates the
 * content height between that two-line height and the full-text height over 300 ms and flips the
 * label.
 */
package com.melvilia.yxtt.common.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 2 行时先收起并显示"展开"，点击以高度动画展开/收起
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 2;
    private TextView contentTv;
    private TextView toggleTv;
    private boolean expanded;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentTv.setTextColor(0xFF999999);
        addView(contentTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleTv = new TextView(context);
        toggleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleTv.setTextColor(0xFF4A90E2);
        toggleTv.setText("展开");
        toggleTv.setVisibility(GONE);
        toggleTv.setOnClickListener(this);
        addView(toggleTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        contentTv.setText(text);
        // Resets to wrap_content and the collapsed state so the new text is laid out at full size
        // rather than clipped to the previous text's fixed height.
        contentTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentTv.requestLayout();
        expanded = false;
        toggleTv.setVisibility(GONE);
        // 排版完成后才知道行数
        contentTv.post(new Runnable() {
            @Override
            public void run() {
                // Text of two lines or fewer keeps the toggle hidden and the height at
                // wrap_content.
                if (contentTv.getLineCount() > COLLAPSED_LINES) {
                    toggleTv.setText("展开");
                    toggleTv.setVisibility(VISIBLE);
                    contentTv.getLayoutParams().height = heightOfLines(COLLAPSED_LINES);
                    contentTv.requestLayout();
                }
            }
        });
    }

    private int heightOfLines(int lines) {
        // getLineTop(n) is where line n starts, which is the bottom of the first n lines. Adding
        // the top and bottom compound padding gives the view height for exactly n lines.
        // getLayout() must already exist.
        return contentTv.getLayout().getLineTop(lines) + contentTv.getCompoundPaddingTop() + contentTv.getCompoundPaddingBottom();
    }

    @Override
    public void onClick(View v) {
        // Before the first layout there is no Layout to measure, so the click is ignored and the
        // state is not flipped.
        if (contentTv.getLayout() == null) return;
        expanded = !expanded;
        toggleTv.setText(expanded ? "收起" : "展开");
        final int end = heightOfLines(expanded ? contentTv.getLineCount() : COLLAPSED_LINES);
        // Starts from the current on-screen height, so a second click mid-animation continues from
        // wherever the view is.
        ValueAnimator animator = ValueAnimator.ofInt(contentTv.getHeight(), end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An exact pixel height is set each frame, so after expanding the content stays at
                // a fixed height rather than wrap_content.
                contentTv.getLayoutParams().height = (int) animation.getAnimatedValue();
                contentTv.requestLayout();
            }
        });
        animator.start();
    }
}
