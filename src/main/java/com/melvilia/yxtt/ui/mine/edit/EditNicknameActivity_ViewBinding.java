/*
 * Connects EditNicknameActivity's two annotated fields and its click method to views found by id
 * under a root view. right_title clicks go through a debouncing listener to onViewClicked. unbind
 * then clears the fields and the listener so the activity's views are released.
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
    private EditNicknameActivity target;

    /**
     * Kept so unbind can detach the listener after the target's own field has been nulled.
     */
    private View rightTitleView;

    @UiThread
    public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
        // Using the window's decor view as the root lets the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent, and the description string names the field
        // in that error.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        // The debouncing listener drops a click that arrives before the previous click's frame has
        // passed, so rapid taps collapse.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNicknameActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightTitle = null;
        target.nicknameEt = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
