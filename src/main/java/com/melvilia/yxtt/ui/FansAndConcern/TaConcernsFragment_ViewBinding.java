/*
 * Binds TaConcernsFragment's two annotated view fields to the views in the inflated layout and
 * clears them again in unbind.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaConcernsFragment_ViewBinding implements Unbinder {
  private TaConcernsFragment target;

  @UiThread
  public TaConcernsFragment_ViewBinding(TaConcernsFragment target, View source) {
    this.target = target;

    // Looks up each view by id and casts it. The quoted field name is used in the error raised
    // when the view is missing or has the wrong type.
    target.ta__follow_rv = Utils.findRequiredViewAsType(source, R.id.ta__follow_rv, "field 'ta__follow_rv'", RecyclerView.class);
    target.ta_follow__srl = Utils.findRequiredViewAsType(source, R.id.ta_follow__srl, "field 'ta_follow__srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaConcernsFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ta__follow_rv = null;
    target.ta_follow__srl = null;
  }
}
