/*
 * Binds WholeCommentActivity's six view fields from a root view and sends clicks on the retry
 * button and the back layout to its onViewClicked. Each lookup throws an exception naming the
 * field, and the method where one is involved, when an id is missing or the view has a different
 * type. The two clickable views are kept in fields because unbind needs them to detach their
 * listeners after it has cleared the activity's fields and its own target.
 */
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

public class WholeCommentActivity_ViewBinding implements Unbinder {
  private WholeCommentActivity target;

  /**
   * Kept only so that unbind can remove the listener set here.
   */
  private View refreshBtView;

  private View backNotworkView;

  @UiThread
  public WholeCommentActivity_ViewBinding(WholeCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholeCommentActivity_ViewBinding(final WholeCommentActivity target, View source) {
    this.target = target;

    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
    target.comment__srl = Utils.findRequiredViewAsType(source, R.id.comment__srl, "field 'comment__srl'", SmartRefreshLayout.class);
    target.comment_notwork = Utils.findRequiredViewAsType(source, R.id.comment_notwork, "field 'comment_notwork'", RelativeLayout.class);
    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // view can be stored in the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.refresh_bt, "field 'refreshBt' and method 'onViewClicked'");
    target.refreshBt = Utils.castView(view, R.id.refresh_bt, "field 'refreshBt'", Button.class);
    refreshBtView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread has run its pending re-enable, so a double tap calls onViewClicked once.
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
    WholeCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerView = null;
    target.comment__srl = null;
    target.comment_notwork = null;
    target.refreshBt = null;
    target.networkRefresh = null;
    target.back_notwork = null;

    // Detaching the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    refreshBtView.setOnClickListener(null);
    refreshBtView = null;
    backNotworkView.setOnClickListener(null);
    backNotworkView = null;
  }
}
