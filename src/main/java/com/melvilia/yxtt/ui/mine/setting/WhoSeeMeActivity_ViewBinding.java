/*
 * Connects WhoSeeMeActivity's RecyclerView, back layout and title views to its fields, and
 * forwards clicks on the right_title view to onViewClicked. The constructor fills the fields from
 * the given root view. unbind nulls them and removes the click listener, and throws if it is
 * called a second time.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class WhoSeeMeActivity_ViewBinding implements Unbinder {
    private WhoSeeMeActivity target;

    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View rightTitleView;

    @UiThread
    public WhoSeeMeActivity_ViewBinding(WhoSeeMeActivity activity) {
        // Searches from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WhoSeeMeActivity_ViewBinding(final WhoSeeMeActivity target, View source) {
        this.target = target;

        View view;
        target.wholikeRv = Utils.findRequiredViewAsType(source, R.id.wholike_rv, "field 'wholikeRv'", RecyclerView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // Looked up as a plain View first because it serves both the field and the click handler;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WhoSeeMeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wholikeRv = null;
        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;

        // Detaching the listener drops the listener's reference to the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
