/*
 * Fills the two view fields of TAFansFragment with views looked up by id under the given root, and
 * clears them in unbind. unbind may be called only once: it drops its reference to the fragment
 * and throws if called again.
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

public class TAFansFragment_ViewBinding implements Unbinder {
  private TAFansFragment target;

  @UiThread
  public TAFansFragment_ViewBinding(TAFansFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.ta__fans_rv = Utils.findRequiredViewAsType(source, R.id.ta__fans_rv, "field 'ta__fans_rv'", RecyclerView.class);
    target.ta_fans_srl = Utils.findRequiredViewAsType(source, R.id.ta_fans_srl, "field 'ta_fans_srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ta__fans_rv = null;
    target.ta_fans_srl = null;
  }
}
