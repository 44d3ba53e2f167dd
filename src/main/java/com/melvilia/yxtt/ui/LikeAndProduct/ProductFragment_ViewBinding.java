/*
 * Binds ProductFragment's RecyclerView and refresh layout by id from the inflated view, and
 * ButterKnife throws if either is missing or of the wrong type. unbind sets both fields back to
 * null and may run only once.
 */
package com.melvilia.yxtt.ui.LikeAndProduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
    target.productFragmentSrl = Utils.findRequiredViewAsType(source, R.id.product_fragment_srl, "field 'productFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw. The local copy still lets
    // both fields be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecyclerView = null;
    target.productFragmentSrl = null;
  }
}
