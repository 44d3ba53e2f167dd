/*
 * Binds PrivacyActivity's view fields, including the privacy switch and the like-list label, to
 * its layout and routes taps on the like-list and blacklist rows to onViewClicked. Only those two
 * rows get click listeners here, while the activity attaches the switch's own listener in
 * initView. unbind clears every field, detaches the two listeners and may run only once.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    private View privacyLikeListView;
    private View privacyHmdListView;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        // The view under this id must be a SwitchCompat; any other type makes the lookup throw.
        target.privacySwitch = Utils.findRequiredViewAsType(source, R.id.privacy_switch, "field 'privacySwitch'", SwitchCompat.class);
        target.privacy_like_list_tv = Utils.findRequiredViewAsType(source, R.id.privacy_like_list_tv, "field 'privacy_like_list_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.privacy_like_list, "field 'privacyLikeList' and method 'onViewClicked'");
        target.privacyLikeList = Utils.castView(view, R.id.privacy_like_list, "field 'privacyLikeList'", RelativeLayout.class);
        // Kept so unbind can clear this row's listener.
        privacyLikeListView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_hmd_list, "field 'privacyHmdList' and method 'onViewClicked'");
        target.privacyHmdList = Utils.castView(view, R.id.privacy_hmd_list, "field 'privacyHmdList'", RelativeLayout.class);
        privacyHmdListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;
        target.privacySwitch = null;
        target.privacy_like_list_tv = null;
        target.privacyLikeList = null;
        target.privacyHmdList = null;

        // Only the two clickable rows have listeners to remove; the other fields are just set to
        // null.
        privacyLikeListView.setOnClickListener(null);
        privacyLikeListView = null;
        privacyHmdListView.setOnClickListener(null);
        privacyHmdListView = null;

    }
}
