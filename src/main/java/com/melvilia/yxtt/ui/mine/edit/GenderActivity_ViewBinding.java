/*
 * Connects GenderActivity's five annotated view fields to views looked up by id and wires the
 * right_title click to onViewClicked through a debouncing listener. Each lookup is required, so a
 * layout missing any of these ids fails while binding rather than later. unbind nulls every field,
 * removes the listener and refuses a second call.
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class GenderActivity_ViewBinding implements Unbinder {
    private GenderActivity target;

    /**
     * Kept separately so the listener can still be removed after target.rightTitle is cleared.
     */
    private View rightTitleView;

    @UiThread
    public GenderActivity_ViewBinding(GenderActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenderActivity_ViewBinding(final GenderActivity target, View source) {
        this.target = target;

        View view;
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // This view is fetched untyped first because it serves both the field and the click
        // wiring, and is then cast to TextView.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        // Clicks that arrive before the previous click's frame has passed are dropped, so a burst
        // of taps collapses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.genderRightTitle = Utils.findRequiredViewAsType(source, R.id.gender_right_title, "field 'genderRightTitle'", TextView.class);
        target.genderEt = Utils.findRequiredViewAsType(source, R.id.gender_et, "field 'genderEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderActivity target = this.target;
        // Clearing target first makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;
        target.genderRightTitle = null;
        target.genderEt = null;

        // Detaching the listener stops the view from keeping a reference back to the activity
        // through the click callback.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
