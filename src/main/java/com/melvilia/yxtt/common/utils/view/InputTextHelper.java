/*
 * Keeps a main view enabled only while every watched TextView has non-empty text and the optional
 * listener agrees. The Builder collects the main view, the watched fields, the dim flag and the
 * listener. build() registers the helper as a TextWatcher on each field and evaluates once. After
 * that, every afterTextChanged re-evaluates.
 */
package com.melvilia.yxtt.common.utils.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框联动主按钮：所有输入框都有内容且监听器返回 true 时主按钮才可用
 */
public class InputTextHelper implements TextWatcher {
    private View mainView;
    private boolean isAlpha;
    private List<TextView> viewSet;
    private OnInputTextListener listener;

    private InputTextHelper(View view, boolean alpha) {
        mainView = view;
        isAlpha = alpha;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void addViews(List<TextView> views) {
        viewSet = views;
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
    }

    /**
     * 按当前输入刷新主按钮状态
     */
    private void notifyChanged() {
        // With no fields added, the loop finds nothing empty and the listener alone decides.
        for (TextView view : viewSet) {
            // Any empty field disables the main view and returns early, so the listener is
            // consulted only when all fields have text. Whitespace-only text counts as filled.
            if ("".equals(view.getText().toString())) {
                setEnabled(false);
                return;
            }
        }
        // A null listener means filled fields alone are enough to enable the main view.
        setEnabled(listener == null || listener.onInputChange(this));
    }

    private void setEnabled(boolean enabled) {
        mainView.setEnabled(enabled);
        if (isAlpha) {
            // Half opacity marks the disabled state, but only when alpha was requested. Otherwise
            // alpha is left untouched.
            mainView.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {
        private View mainView;
        private boolean isAlpha;
        private List<TextView> viewSet = new ArrayList<>();
        private OnInputTextListener listener;

        public Builder addView(TextView view) {
            viewSet.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mainView = view;
            return this;
        }

        public Builder setAlpha(boolean alpha) {
            isAlpha = alpha;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            this.listener = listener;
            return this;
        }

        public InputTextHelper build() {
            InputTextHelper helper = new InputTextHelper(mainView, isAlpha);
            // The listener must be assigned before addViews, because addViews runs the first
            // evaluation, which may call it.
            helper.listener = listener;
            helper.addViews(viewSet);
            return helper;
        }
    }

    public interface OnInputTextListener {
        /**
         * 输入变化时调用，返回主按钮是否可用
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
