/*
 * Wires BindingPhoneActivity's annotated fields to the views in its layout and routes clicks on
 * the countdown button and the submit button to onViewClicked. The constructor fills every field
 * and fails at once if a view ID is missing or has the wrong type. unbind later clears the fields
 * and detaches both listeners, and it may run only once.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.CountdownView;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindingPhoneActivity target;

  /**
   * This and the next field are kept apart from the target's fields, so unbind can still remove
   * the listeners after those fields are set to null.
   */
  private View phoneHuyzmBtClickView;

  private View phoneBindingTbClickView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.phoneBindingTips = Utils.findRequiredViewAsType(source, R.id.phone_binding_tips, "field 'phoneBindingTips'", TextView.class);
    target.phoneBinding = Utils.findRequiredViewAsType(source, R.id.phone_binding, "field 'phoneBinding'", ClearEditText.class);
    target.phoneBindingCode = Utils.findRequiredViewAsType(source, R.id.phone_binding_code, "field 'phoneBindingCode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.phone_huyzm_bt, "field 'phoneHuyzmBt' and method 'onViewClicked'");
    target.phoneHuyzmBt = Utils.castView(view, R.id.phone_huyzm_bt, "field 'phoneHuyzmBt'", CountdownView.class);
    phoneHuyzmBtClickView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled an
    // earlier one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_binding_tb, "field 'phoneBindingTb' and method 'onViewClicked'");
    target.phoneBindingTb = Utils.castView(view, R.id.phone_binding_tb, "field 'phoneBindingTb'", TextView.class);
    phoneBindingTbClickView = view;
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
    BindingPhoneActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.phoneBindingTips = null;
    target.phoneBinding = null;
    target.phoneBindingCode = null;
    target.phoneHuyzmBt = null;
    target.phoneBindingTb = null;

    phoneHuyzmBtClickView.setOnClickListener(null);
    phoneHuyzmBtClickView = null;
    phoneBindingTbClickView.setOnClickListener(null);
    phoneBindingTbClickView = null;
  }
}
