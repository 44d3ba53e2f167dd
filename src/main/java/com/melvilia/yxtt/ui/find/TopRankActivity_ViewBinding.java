/*
 * Binds TopRankActivity's view fields to their layout views for ButterKnife. It looks up each id
 * under a root view and stores the result in the matching field. unbind clears those fields, and
 * it works only once.
 */
package com.melvilia.yxtt.ui.find;

import android.view.View;
import android.widget.LinearLayout;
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

public class TopRankActivity_ViewBinding implements Unbinder {
  private TopRankActivity target;

  @UiThread
  public TopRankActivity_ViewBinding(TopRankActivity target) {
    // With no root given, it searches the whole window from the decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopRankActivity_ViewBinding(TopRankActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so a
    // layout change shows up at bind time.
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.find_toprank_im, "field 'banner'", Banner.class);
    target.findToprankLl = Utils.findRequiredViewAsType(source, R.id.find_toprank_ll, "field 'findToprankLl'", LinearLayout.class);
    target.findToprankRv = Utils.findRequiredViewAsType(source, R.id.find_toprank_rv, "field 'findToprankRv'", RecyclerView.class);
    target.findToprankSrl = Utils.findRequiredViewAsType(source, R.id.find_toprank_srl, "field 'findToprankSrl'", SmartRefreshLayout.class);
    target.find_toprank_title = Utils.findRequiredViewAsType(source, R.id.find_toprank_title, "field 'find_toprank_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.app_bar_layout = null;
    target.banner = null;
    target.findToprankLl = null;
    target.findToprankRv = null;
    target.findToprankSrl = null;
    target.find_toprank_title = null;
  }
}
