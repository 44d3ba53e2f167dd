/*
 * Binds SecurityActivity's eleven views from the window's decor view, or a given root, and wires
 * the four clickable rows to onViewClicked. Each row's view is also kept in a field of this
 * binding so unbind can detach its listener later. findRequiredView and findRequiredViewAsType
 * throw when an id is missing, so the layout must contain every one of them. unbind works once: it
 * nulls the activity's fields, removes the click listeners and throws if called again.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Row views held only so unbind can remove their click listeners; they stay set from the
   * constructor until unbind.
   */
  private View securityYthView;

  private View securitySjhView;

  private View securityDsfzhView;

  private View securityYtmaView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    // Reused for each clickable row in turn, first found untyped so it can be cast into the
    // activity field and also stored here for listener setup.
    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.securityYthTv = Utils.findRequiredViewAsType(source, R.id.security_yth_tv, "field 'securityYthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.security_yth, "field 'securityYth' and method 'onViewClicked'");
    target.securityYth = Utils.castView(view, R.id.security_yth, "field 'securityYth'", RelativeLayout.class);
    securityYthView = view;
    // The debouncing listener forwards the tap to onViewClicked, which switches on the view's id;
    // it filters rapid repeat taps so one double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.securitySjhTv = Utils.findRequiredViewAsType(source, R.id.security_sjh_tv, "field 'securitySjhTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.security_sjh, "field 'securitySjh' and method 'onViewClicked'");
    target.securitySjh = Utils.castView(view, R.id.security_sjh, "field 'securitySjh'", RelativeLayout.class);
    securitySjhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.securityDsfzhTv = Utils.findRequiredViewAsType(source, R.id.security_dsfzh_tv, "field 'securityDsfzhTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.security_dsfzh, "field 'securityDsfzh' and method 'onViewClicked'");
    target.securityDsfzh = Utils.castView(view, R.id.security_dsfzh, "field 'securityDsfzh'", RelativeLayout.class);
    securityDsfzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.securityYtmaTv = Utils.findRequiredViewAsType(source, R.id.security_ytma_tv, "field 'securityYtmaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.security_ytma, "field 'securityYtma' and method 'onViewClicked'");
    target.securityYtma = Utils.castView(view, R.id.security_ytma, "field 'securityYtma'", RelativeLayout.class);
    securityYtmaView = view;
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
    SecurityActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the listeners a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.securityYthTv = null;
    target.securityYth = null;
    target.securitySjhTv = null;
    target.securitySjh = null;
    target.securityDsfzhTv = null;
    target.securityDsfzh = null;
    target.securityYtmaTv = null;
    target.securityYtma = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the row
    // views no longer keep it reachable.
    securityYthView.setOnClickListener(null);
    securityYthView = null;
    securitySjhView.setOnClickListener(null);
    securitySjhView = null;
    securityDsfzhView.setOnClickListener(null);
    securityDsfzhView = null;
    securityYtmaView.setOnClickListener(null);
    securityYtmaView = null;
  }
}
