/*
 * Fills the two view fields of MeFansFragment with views looked up by id under the given root, and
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

public class MeFansFragment_ViewBinding implements Unbinder {
  private MeFansFragment target;

  @UiThread
  public MeFansFragment_ViewBinding(MeFansFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.miFansListRv = Utils.findRequiredViewAsType(source, R.id.mi_fans_list_rv, "field 'miFansListRv'", RecyclerView.class);
    target.mi_fans_list__srl = Utils.findRequiredViewAsType(source, R.id.mi_fans_list__srl, "field 'mi_fans_list__srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miFansListRv = null;
    target.mi_fans_list__srl = null;
  }
}
