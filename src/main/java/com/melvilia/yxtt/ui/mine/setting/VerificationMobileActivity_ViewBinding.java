/*
 * Connects VerificationMobileActivity's fields to views in its layout and sends clicks on the
 * MobileBt view to the activity's onViewClicked. The constructor looks up each view by id and
 * stores it in the target's fields. unbind later clears those fields and the listener, and may be
 * called only once per binding.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ClearEditText;

public class VerificationMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
     */
    private VerificationMobileActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View mobileBtView;

    @UiThread
    public VerificationMobileActivity_ViewBinding(VerificationMobileActivity activity) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VerificationMobileActivity_ViewBinding(final VerificationMobileActivity target, View source) {
        this.target = target;

        View view;
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.MobileMobile = Utils.findRequiredViewAsType(source, R.id.MobileMobile, "field 'MobileMobile'", ClearEditText.class);
        // A required lookup: a missing id fails here with an exception whose text names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.MobileBt, "field 'MobileBt' and method 'onViewClicked'");
        target.MobileBt = Utils.castView(view, R.id.MobileBt, "field 'MobileBt'", TextView.class);
        mobileBtView = view;
        // The debouncing listener filters rapid repeat clicks before it calls the activity.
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
        VerificationMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call throws at the check above.
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;
        target.MobileMobile = null;
        target.MobileBt = null;

        mobileBtView.setOnClickListener(null);
        mobileBtView = null;
    }
}
