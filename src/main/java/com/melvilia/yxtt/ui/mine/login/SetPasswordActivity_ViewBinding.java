/*
 * Connects SetPasswordActivity's annotated fields and its click handler to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each view by id, casts it, and sends clicks on the submit,
 * user agreement and privacy views to onViewClicked through debouncing listeners. unbind clears
 * the fields and listeners, and a second call throws because the target is already null.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ClearEditText;

public class SetPasswordActivity_ViewBinding implements Unbinder {
	private SetPasswordActivity target;

	private View passwordSetYhxyView;
	private View passwordSetLoginTvView;
	private View passwordSetYsxyView;

	@UiThread
	public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with the quoted field description if the layout lacks the
		// id or if the view found has a different type.
		target.Password_set_yam_code = Utils.findRequiredViewAsType(source, R.id.Password_set_yam_code,
				"field 'Password_set_yam_code'", ClearEditText.class);
		target.Password_set_ture_code = Utils.findRequiredViewAsType(source, R.id.Password_set_ture_code,
				"field 'Password_set_ture_code'", ClearEditText.class);
		// The clickable views are also kept in fields of their own, so unbind can still remove
		// their listeners after the target's fields are nulled.
		view = Utils.findRequiredView(source, R.id.Password_set_login_tv, "field 'Password_set_login_tv' and method 'onViewClicked'");
		target.Password_set_login_tv = Utils.castView(view, R.id.Password_set_login_tv, "field 'Password_set_login_tv'",
				TextView.class);
		passwordSetLoginTvView = view;
		// DebouncingOnClickListener ignores further clicks until its reset runs after the current
		// one, so a fast double tap calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.Password_set_checkbox_cb = Utils.findRequiredViewAsType(source, R.id.Password_set_checkbox_cb,
				"field 'Password_set_checkbox_cb'", AppCompatCheckBox.class);
		view = Utils.findRequiredView(source, R.id.Password_set__yhxy, "field 'Password_set__yhxy' and method 'onViewClicked'");
		target.Password_set__yhxy = Utils.castView(view, R.id.Password_set__yhxy, "field 'Password_set__yhxy'", TextView.class);
		passwordSetYhxyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.Password_set__ysxy, "field 'Password_set__ysxy' and method 'onViewClicked'");
		target.Password_set__ysxy = Utils.castView(view, R.id.Password_set__ysxy, "field 'Password_set__ysxy'", TextView.class);
		passwordSetYsxyView = view;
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
		SetPasswordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Setting the target to null first makes any later unbind hit the check above.
		this.target = null;

		target.Password_set_yam_code = null;
		target.Password_set_ture_code = null;
		target.Password_set_login_tv = null;
		target.Password_set_checkbox_cb = null;
		target.Password_set__yhxy = null;
		target.Password_set__ysxy = null;

		// Clearing the listeners stops the views from keeping a reference to the activity through
		// the anonymous listeners.
		passwordSetLoginTvView.setOnClickListener(null);
		passwordSetLoginTvView = null;
		passwordSetYhxyView.setOnClickListener(null);
		passwordSetYhxyView = null;
		passwordSetYsxyView.setOnClickListener(null);
		passwordSetYsxyView = null;
	}
}
