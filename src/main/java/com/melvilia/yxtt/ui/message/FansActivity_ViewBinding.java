package com.melvilia.yxtt.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  private View refreshBtView;

  private View backNotworkView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    target.fansRecyclerView = Utils.findRequiredViewAsType(source, R.id.fans_recycler_view, "field 'fansRecyclerView'", RecyclerView.class);
    target.fans__srl = Utils.findRequiredViewAsType(source, R.id.fans__srl, "field 'fans__srl'", SmartRefreshLayout.class);
    target.fans_notwork = Utils.findRequiredViewAsType(source, R.id.fans_notwork, "field 'fans_notwork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_bt, "field 'refreshBt' and method 'onViewClicked'");
    target.refreshBt = Utils.castView(view, R.id.refresh_bt, "field 'refreshBt'", Button.class);
    refreshBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.networkRefresh = Utils.findRequiredViewAsType(source, R.id.network_refresh, "field 'networkRefresh'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_notwork, "field 'back_notwork' and method 'onViewClicked'");
    target.back_notwork = Utils.castView(view, R.id.back_notwork, "field 'back_notwork'", RelativeLayout.class);
    backNotworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRecyclerView = null;
    target.fans__srl = null;
    target.fans_notwork = null;
    target.refreshBt = null;
    target.networkRefresh = null;
    target.back_notwork = null;

    refreshBtView.setOnClickListener(null);
    refreshBtView = null;
    backNotworkView.setOnClickListener(null);
    backNotworkView = null;
  }
}
