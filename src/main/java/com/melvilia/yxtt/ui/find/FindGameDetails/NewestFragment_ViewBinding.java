/*
 * Connects NewestFragment's list and refresh-layout fields to the views with matching ids inside
 * source, and drops them on unbind. Construction fails if a view is missing or has another type.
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

public class NewestFragment_ViewBinding implements Unbinder {
  private NewestFragment target;

  @UiThread
  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    target.findDetailsNewesRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_details_newes_recycler_view, "field 'findDetailsNewesRecyclerView'", RecyclerView.class);
    target.findDetailsSrl = Utils.findRequiredViewAsType(source, R.id.find_details_srl, "field 'findDetailsSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findDetailsNewesRecyclerView = null;
    target.findDetailsSrl = null;
  }
}
