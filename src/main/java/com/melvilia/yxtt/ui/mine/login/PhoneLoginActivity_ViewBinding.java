/*
 * Binds the ten views of the phone-login screen onto a PhoneLoginActivity's fields and routes
 * clicks on every one of them to its onViewClicked. For each id, the constructor finds the view
 * under the source view, casts it to the field's type and stores it on the target. It also keeps
 * the raw view in a matching field of its own and attaches a debouncing listener. unbind nulls the
 * target's fields, then removes each listener and drops the kept views, and may run only once per
 * binding.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private PhoneLoginActivity target;

    /**
     * Each *View field mirrors one target field so its listener can still be detached after the
     * target's references are nulled.
     */
    private View backLayoutView;

    private View titleTvView;

    private View rightTitleView;

    private View phoneLondIconView;

    private View phoneLoginView;

    private View phoneLoginBtView;

    private View otherLoginBtView;

    private View phoneCheckboxView;

    private View phoneLoginYhxyView;

    private View phoneLoginYsxyView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Searches the whole window under its decor view, so the activity's layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of the wrong type, and the quoted
        // text names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        backLayoutView = view;
        // Every listener forwards to the same onViewClicked, which picks the action by view id;
        // the debouncing wrapper drops a repeat click arriving before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
        target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        titleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_lond_icon, "field 'phoneLondIcon' and method 'onViewClicked'");
        target.phoneLondIcon = Utils.castView(view, R.id.phone_lond_icon, "field 'phoneLondIcon'", ImageView.class);
        phoneLondIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login, "field 'phoneLogin' and method 'onViewClicked'");
        target.phoneLogin = Utils.castView(view, R.id.phone_login, "field 'phoneLogin'", TextView.class);
        phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the login button: onViewClicked checks the checkbox before any request is made.
        view = Utils.findRequiredView(source, R.id.phone_login_bt, "field 'phoneLoginBt' and method 'onViewClicked'");
        target.phoneLoginBt = Utils.castView(view, R.id.phone_login_bt, "field 'phoneLoginBt'", TextView.class);
        phoneLoginBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_login_bt, "field 'otherLoginBt' and method 'onViewClicked'");
        target.otherLoginBt = Utils.castView(view, R.id.other_login_bt, "field 'otherLoginBt'", TextView.class);
        otherLoginBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_checkbox, "field 'phoneCheckbox' and method 'onViewClicked'");
        target.phoneCheckbox = Utils.castView(view, R.id.phone_checkbox, "field 'phoneCheckbox'", AppCompatCheckBox.class);
        phoneCheckboxView = view;
        // A CheckBox still toggles its own state before its click listener runs, so onViewClicked
        // sees the new tick state when the login button is pressed later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login_yhxy, "field 'phoneLoginYhxy' and method 'onViewClicked'");
        target.phoneLoginYhxy = Utils.castView(view, R.id.phone_login_yhxy, "field 'phoneLoginYhxy'", TextView.class);
        phoneLoginYhxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login_ysxy, "field 'phoneLoginYsxy' and method 'onViewClicked'");
        target.phoneLoginYsxy = Utils.castView(view, R.id.phone_login_ysxy, "field 'phoneLoginYsxy'", TextView.class);
        phoneLoginYsxyView = view;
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
        PhoneLoginActivity target = this.target;
        // Calling unbind a second time fails here instead of dereferencing fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.rightTitle = null;
        target.phoneLondIcon = null;
        target.phoneLogin = null;
        target.phoneLoginBt = null;
        target.otherLoginBt = null;
        target.phoneCheckbox = null;
        target.phoneLoginYhxy = null;
        target.phoneLoginYsxy = null;

        // Listeners are removed only after the target fields are nulled; the locally kept views
        // make that order possible.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        titleTvView.setOnClickListener(null);
        titleTvView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        phoneLondIconView.setOnClickListener(null);
        phoneLondIconView = null;
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        phoneLoginBtView.setOnClickListener(null);
        phoneLoginBtView = null;
        otherLoginBtView.setOnClickListener(null);
        otherLoginBtView = null;
        phoneCheckboxView.setOnClickListener(null);
        phoneCheckboxView = null;
        phoneLoginYhxyView.setOnClickListener(null);
        phoneLoginYhxyView = null;
        phoneLoginYsxyView.setOnClickListener(null);
        phoneLoginYsxyView = null;
    }
}
