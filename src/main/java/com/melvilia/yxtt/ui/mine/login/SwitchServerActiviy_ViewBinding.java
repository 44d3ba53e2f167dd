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

	private View view7f080301;

	@UiThread
	public SwitchServerActiviy_ViewBinding(SwitchServerActiviy activiy) {
		this(activiy, activiy.getWindow().getDecorView());
	}

	@UiThread
	public SwitchServerActiviy_ViewBinding(final SwitchServerActiviy target, View view) {
		this.target = target;

		target.severRv = Utils.findRequiredViewAsType(view, R.id.sever_rv, "field 'severRv'", RecyclerView.class);
		target.backLayout = Utils.findRequiredViewAsType(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.rightTitle = Utils.findRequiredViewAsType(view, R.id.right_title, "field 'rightTitle'", TextView.class);
		View view2 = Utils.findRequiredView(view, R.id.sever_bt, "field 'severBt' and method 'onViewClicked'");
		target.severBt = Utils.castView(view2, R.id.sever_bt, "field 'severBt'", TextView.class);
		view7f080301 = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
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

		view7f080301.setOnClickListener(null);
		view7f080301 = null;
	}
}
