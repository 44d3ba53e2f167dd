/*
 * Connects OfficialActivity's three view fields to views found under a root view and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument one searches any root it is given. Each lookup throws an exception naming the field
 * when the id is missing or the view has a different type.
 */
package com.melvilia.yxtt.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialActivity_ViewBinding implements Unbinder {
  private OfficialActivity target;

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    this.target = target;

    target.officialRv = Utils.findRequiredViewAsType(source, R.id.official_rv, "field 'officialRv'", RecyclerView.class);
    target.official_refreshLayout = Utils.findRequiredViewAsType(source, R.id.official_refreshLayout, "field 'official_refreshLayout'", SmartRefreshLayout.class);
    target.official_tips = Utils.findRequiredViewAsType(source, R.id.official_list_tips, "field 'official_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialRv = null;
    target.official_refreshLayout = null;
    target.official_tips = null;
  }
}
