/*
 * Binds the two views TaLikeFragment needs from its inflated layout and releases them again: the
 * constructor looks both up by id and type, and unbind clears them.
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

public class TaLikeFragment_ViewBinding implements Unbinder {
  private TaLikeFragment target;

  @UiThread
  public TaLikeFragment_ViewBinding(TaLikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up as soon as binding runs.
    target.taLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.ta_like_recycler_view, "field 'taLikeRecyclerView'", RecyclerView.class);
    target.taLikeFragmentSrl = Utils.findRequiredViewAsType(source, R.id.ta_like_fragment_srl, "field 'taLikeFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaLikeFragment target = this.target;
    // target doubles as the bound flag: unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taLikeRecyclerView = null;
    target.taLikeFragmentSrl = null;
  }
}
