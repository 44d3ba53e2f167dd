/*
 * Resolves the fragment's list and refresh layout from the root view by id and stores them in its
 * fields, and unbind clears those fields again. The binding keeps its fragment reference only
 * until the first unbind.
 */
package com.melvilia.yxtt.ui.find.GameMatch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchNewFragment_ViewBinding implements Unbinder {
  private MatchNewFragment target;

  @UiThread
  public MatchNewFragment_ViewBinding(MatchNewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not of the expected type.
    target.matchNewRv = Utils.findRequiredViewAsType(source, R.id.match_new_rv, "field 'matchNewRv'", RecyclerView.class);
    target.matchNewSrl = Utils.findRequiredViewAsType(source, R.id.match_new_srl, "field 'matchNewSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchNewFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchNewRv = null;
    target.matchNewSrl = null;
  }
}
