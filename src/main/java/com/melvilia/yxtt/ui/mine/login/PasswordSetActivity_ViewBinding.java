/*
 * Binds the views of a password-setting screen onto a PasswordSetActivity's fields and sends
 * clicks on two of them to its onViewClicked. The constructor finds each view by id under the
 * source view, casts it to the field's type and stores it on the target. It also keeps the two
 * clickable views in its own fields so unbind can detach their listeners later. unbind nulls every
 * field it set and may run only once per binding.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ClearEditText;

public class PasswordSetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private PasswordSetActivity target;

    /**
     * Kept separately from target.setPhoneTips so its click listener can still be removed after
     * the target fields are nulled.
     */
    private View setPhoneTipsView;

    private View setBtView;

    @UiThread
    public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
        // The window's decor view is the root of the whole activity layout, so the activity's
        // content must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is absent or the view is of another type,
        // and the quoted text names the field in that error.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.setPasswordTips = Utils.findRequiredViewAsType(source, R.id.set_password_tips, "field 'setPasswordTips'", TextView.class);
        // Finding and casting are split so the uncast View can be kept for the listener and its
        // removal in unbind.
        view = Utils.findRequiredView(source, R.id.set_phone_tips, "field 'setPhoneTips' and method 'onViewClicked'");
        target.setPhoneTips = Utils.castView(view, R.id.set_phone_tips, "field 'setPhoneTips'", TextView.class);
        setPhoneTipsView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled; both clickable views share onViewClicked, which must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordSet = Utils.findRequiredViewAsType(source, R.id.password_set, "field 'passwordSet'", ClearEditText.class);
        target.password_set_ture = Utils.findRequiredViewAsType(source, R.id.password_set_ture, "field 'password_set_ture'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.set_bt, "field 'setBt' and method 'onViewClicked'");
        target.setBt = Utils.castView(view, R.id.set_bt, "field 'setBt'", TextView.class);
        setBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSetBody = Utils.findRequiredViewAsType(source, R.id.ll_set_body, "field 'llSetBody'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordSetActivity target = this.target;
        // A second unbind call fails here instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;
        target.setPasswordTips = null;
        target.setPhoneTips = null;
        target.passwordSet = null;
        target.password_set_ture = null;
        target.setBt = null;
        target.llSetBody = null;

        setPhoneTipsView.setOnClickListener(null);
        setPhoneTipsView = null;
        setBtView.setOnClickListener(null);
        setBtView = null;
    }
}
