/*
 * Finds SystemActivity's list and refresh layout in a view tree and assigns them to its fields. A
 * lookup throws an exception naming the field when the view is missing or has another type. unbind
 * clears both fields and the stored target, and a second unbind throws.
 */
package com.melvilia.yxtt.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemActivity_ViewBinding implements Unbinder {
  private SystemActivity target;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target, View source) {
    this.target = target;

    target.systemRv = Utils.findRequiredViewAsType(source, R.id.system_rv, "field 'systemRv'", RecyclerView.class);
    target.system_refreshLayout = Utils.findRequiredViewAsType(source, R.id.system_refreshLayout, "field 'system_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemRv = null;
    target.system_refreshLayout = null;
  }
}
