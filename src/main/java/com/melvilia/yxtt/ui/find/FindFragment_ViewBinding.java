/*
 * Binds only FindFragment's error overlay and its retry button from a given source view, and
 * clears them again on unbind(). The fragment finds its WebView and refresh layout itself.
 */
package com.melvilia.yxtt.ui.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if either id is absent from the source view.
    target.networkRefresh = Utils.findRequiredViewAsType(source, R.id.network_refresh, "field 'networkRefresh'", RelativeLayout.class);
    target.refresh_bt = Utils.findRequiredViewAsType(source, R.id.refresh_bt, "field 'refresh_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind() throws here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkRefresh = null;
    target.refresh_bt = null;
  }
}
