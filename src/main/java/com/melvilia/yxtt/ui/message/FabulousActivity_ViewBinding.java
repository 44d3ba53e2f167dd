/*
 * Connects FabulousActivity to its layout. The constructor looks up each annotated view by id and
 * writes it into the activity's field. It gives the back_notwork and refresh_bt views debouncing
 * click listeners that both forward to onViewClicked, and keeps those two views so unbind can
 * detach the listeners. unbind then nulls every field it set and throws if called a second time.
 */
package com.melvilia.yxtt.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FabulousActivity_ViewBinding implements Unbinder {
  private FabulousActivity target;

  private View viewBackNotwork;

  private View viewRefreshBt;

  @UiThread
  public FabulousActivity_ViewBinding(FabulousActivity target) {
    // Resolves views from the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabulousActivity_ViewBinding(FabulousActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException here, and the message names the
    // field given in the quoted text.
    target.fabulousRecyclerView = Utils.findRequiredViewAsType(source, R.id.fabulous_recycler_view, "field 'fabulousRecyclerView'", RecyclerView.class);
    target.fabulous__srl = Utils.findRequiredViewAsType(source, R.id.fabulous__srl, "field 'fabulous__srl'", SmartRefreshLayout.class);
    target.fabulous_tips = Utils.findRequiredViewAsType(source, R.id.fabulous_list_tips, "field 'fabulous_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_notwork, "field 'back_notwork' and method 'onViewClicked'");
    target.back_notwork = Utils.castView(view, R.id.back_notwork, "field 'back_notwork'", RelativeLayout.class);
    viewBackNotwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabulous_notwork = Utils.findRequiredViewAsType(source, R.id.fabulous_notwork, "field 'fabulous_notwork'", RelativeLayout.class);
    // The refresh_bt id feeds the field refreshBt; the quoted text names the field, so lookup
    // errors mention refreshBt.
    view = Utils.findRequiredView(source, R.id.refresh_bt, "field 'refreshBt' and method 'onViewClicked'");
    target.refreshBt = Utils.castView(view, R.id.refresh_bt, "field 'refreshBt'", Button.class);
    viewRefreshBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.networkRefresh = Utils.findRequiredViewAsType(source, R.id.network_refresh, "field 'networkRefresh'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabulousActivity target = this.target;
    // target is set to null right after this check, which makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabulousRecyclerView = null;
    target.fabulous__srl = null;
    target.fabulous_tips = null;
    target.back_notwork = null;
    target.fabulous_notwork = null;
    target.refreshBt = null;
    target.networkRefresh = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    viewBackNotwork.setOnClickListener(null);
    viewBackNotwork = null;
    viewRefreshBt.setOnClickListener(null);
    viewRefreshBt = null;
  }
}
