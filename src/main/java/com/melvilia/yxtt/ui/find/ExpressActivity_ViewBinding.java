/*
 * Fills in the activity's view fields by looking up each layout id under a root view, and clears
 * them all again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Every lookup is required, so a missing id or a view of the wrong type fails with an
 * exception during binding, not later.
 */
package com.melvilia.yxtt.ui.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // Delegates using the decor view, which contains the whole inflated content layout, so every
    // bound id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    this.target = target;

    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.find_express_im, "field 'banner'", Banner.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.find_express_title = Utils.findRequiredViewAsType(source, R.id.find_express_title, "field 'find_express_title'", TextView.class);
    target.findExpressRv = Utils.findRequiredViewAsType(source, R.id.find_express_rv, "field 'findExpressRv'", RecyclerView.class);
    target.findExpressSrl = Utils.findRequiredViewAsType(source, R.id.find_express_srl, "field 'findExpressSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity target = this.target;
    // unbind is allowed only once. The target reference is cleared first, so a second call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views after unbind.
    target.app_bar_layout = null;
    target.banner = null;
    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.find_express_title = null;
    target.findExpressRv = null;
    target.findExpressSrl = null;
  }
}
