/*
 * Finds the fragment's list and refresh layout by id in the given root view and assigns them to
 * its fields. unbind later clears those fields. The binding holds the fragment only from
 * construction until the first unbind.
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

public class MatchHotFragment_ViewBinding implements Unbinder {
  private MatchHotFragment target;

  @UiThread
  public MatchHotFragment_ViewBinding(MatchHotFragment target, View source) {
    this.target = target;

    // Fails if no view with this id exists under source or if it is of another type.
    target.matchHotRv = Utils.findRequiredViewAsType(source, R.id.match_hot_rv, "field 'matchHotRv'", RecyclerView.class);
    target.matchHotSrl = Utils.findRequiredViewAsType(source, R.id.match_hot_srl, "field 'matchHotSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchHotFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchHotRv = null;
    target.matchHotSrl = null;
  }
}
