/*
 * Binds HottestFragment's two view fields to the views found by id in the source view and clears
 * them again on unbind. The constructor fails if either view is missing or has another type.
 * unbind nulls target before clearing the fields, so a second call finds null and throws
 * IllegalStateException.
 */
package com.melvilia.yxtt.ui.find.FindGameDetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HottestFragment_ViewBinding implements Unbinder {
  private HottestFragment target;

  @UiThread
  public HottestFragment_ViewBinding(HottestFragment target, View source) {
    this.target = target;

    target.findDetailsHottestRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_details_hottest_recycler_view, "field 'findDetailsHottestRecyclerView'", RecyclerView.class);
    target.findDetailsHottestSrl = Utils.findRequiredViewAsType(source, R.id.find_details_hottest_srl, "field 'findDetailsHottestSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HottestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findDetailsHottestRecyclerView = null;
    target.findDetailsHottestSrl = null;
  }
}
