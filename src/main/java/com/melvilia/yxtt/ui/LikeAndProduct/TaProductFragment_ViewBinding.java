/*
 * Binds the grid and refresh layout of TaProductFragment from its inflated layout and releases
 * them: the constructor finds both views by id and type, and unbind sets the fields back to null.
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

public class TaProductFragment_ViewBinding implements Unbinder {
  private TaProductFragment target;

  @UiThread
  public TaProductFragment_ViewBinding(TaProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // mismatch with the layout fails at bind time.
    target.taProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.ta_product_recycler_view, "field 'taProductRecyclerView'", RecyclerView.class);
    target.taProductFragmentSrl = Utils.findRequiredViewAsType(source, R.id.ta_product_fragment_srl, "field 'taProductFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaProductFragment target = this.target;
    // The stored target marks whether binding is live: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taProductRecyclerView = null;
    target.taProductFragmentSrl = null;
  }
}
