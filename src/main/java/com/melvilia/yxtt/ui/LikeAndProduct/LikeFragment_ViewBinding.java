/*
 * Binds LikeFragment's RecyclerView and refresh layout by id from the inflated view, and
 * ButterKnife throws if either is missing or of the wrong type. unbind clears both fields and may
 * run only once.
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

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.like_recycler_view = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'like_recycler_view'", RecyclerView.class);
    target.likeFragmentSrl = Utils.findRequiredViewAsType(source, R.id.like_fragment_srl, "field 'likeFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw. The local copy still lets the
    // fields be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.like_recycler_view = null;
    target.likeFragmentSrl = null;
  }
}
