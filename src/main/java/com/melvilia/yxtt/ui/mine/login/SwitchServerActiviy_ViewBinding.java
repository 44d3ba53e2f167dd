/*
 * Connects SwitchServerActiviy's fields to views found by id under a root view, which by default
 * is the window decor view. Clicks on the confirm view go to the activity's no-argument
 * onViewClicked. unbind clears those fields and the click listener, and a second call throws
 * because the target is already null.
 */
package com.melvilia.yxtt.ui.mine.login;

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

public class SwitchServerActiviy_ViewBinding implements Unbinder {

	private SwitchServerActiviy target;

	private View severBtView;

	@UiThread
	public SwitchServerActiviy_ViewBinding(SwitchServerActiviy activiy) {
		this(activiy, activiy.getWindow().getDecorView());
	}

	@UiThread
	public SwitchServerActiviy_ViewBinding(final SwitchServerActiviy target, View source) {
		this.target = target;

		target.severRv = Utils.findRequiredViewAsType(source, R.id.sever_rv, "field 'severRv'", RecyclerView.class);
		target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
		// Only this view gets a listener, so it is the only view kept in a field for unbind.
		View view = Utils.findRequiredView(source, R.id.sever_bt, "field 'severBt' and method 'onViewClicked'");
		target.severBt = Utils.castView(view, R.id.sever_bt, "field 'severBt'", TextView.class);
		severBtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The clicked view is not passed on, because the activity's handler takes no
				// arguments.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SwitchServerActiviy target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.severRv = null;
		target.backLayout = null;
		target.titleTv = null;
		target.rightTitle = null;
		target.severBt = null;

		// The listener is removed through severBtView, because the target's field is already null
		// by this point and severBtView is the only remaining reference to that view.
		severBtView.setOnClickListener(null);
		severBtView = null;
	}
}
