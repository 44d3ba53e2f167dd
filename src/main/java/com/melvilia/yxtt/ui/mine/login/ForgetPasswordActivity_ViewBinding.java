/*
 * Wires ForgetPasswordActivity's eight annotated fields to its layout views. It routes clicks on
 * four of them (the countdown button, the next-step button and the two agreement links) to
 * onViewClicked. The constructor fails at once if any required view is missing or of another type.
 * unbind nulls every field, detaches the four listeners and refuses a second call.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.CountdownView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * The four click-view fields keep the views the listeners were set on, so unbind can still
   * detach them after the target's fields have been cleared.
   */
  private View forgetLoginHuyzmCodeClickView;

  private View forgetLoginLoginTvClickView;

  private View forgetLoginYhxyClickView;

  private View forgetLoginYsxyClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.forget_login_phone = Utils.findRequiredViewAsType(source, R.id.forget_login_phone, "field 'forget_login_phone'", ClearEditText.class);
    target.forget_login_yam_code = Utils.findRequiredViewAsType(source, R.id.forget_login_yam_code, "field 'forget_login_yam_code'", ClearEditText.class);
    View view;
    // findRequiredView followed by castView both finds the view and checks its type, and the view
    // itself is kept for the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.forget_login_huyzm_code, "field 'forget_login_huyzm_code' and method 'onViewClicked'");
    target.forget_login_huyzm_code = Utils.castView(view, R.id.forget_login_huyzm_code, "field 'forget_login_huyzm_code'", CountdownView.class);
    forgetLoginHuyzmCodeClickView = view;
    // Debounced: a click arriving before the main thread has handled an earlier one is dropped, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_login_login_tv, "field 'forget_login_login_tv' and method 'onViewClicked'");
    target.forget_login_login_tv = Utils.castView(view, R.id.forget_login_login_tv, "field 'forget_login_login_tv'", TextView.class);
    forgetLoginLoginTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and the heading view are bound as fields only, with no click listener.
    target.forget_login_checkbox_cb = Utils.findRequiredViewAsType(source, R.id.forget_login_checkbox_cb, "field 'forget_login_checkbox_cb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.forget_login__yhxy, "field 'forget_login__yhxy' and method 'onViewClicked'");
    target.forget_login__yhxy = Utils.castView(view, R.id.forget_login__yhxy, "field 'forget_login__yhxy'", TextView.class);
    forgetLoginYhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_login__ysxy, "field 'forget_login__ysxy' and method 'onViewClicked'");
    target.forget_login__ysxy = Utils.castView(view, R.id.forget_login__ysxy, "field 'forget_login__ysxy'", TextView.class);
    forgetLoginYsxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Password_name = Utils.findRequiredViewAsType(source, R.id.Password_name, "field 'Password_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_login_phone = null;
    target.forget_login_yam_code = null;
    target.forget_login_huyzm_code = null;
    target.forget_login_login_tv = null;
    target.forget_login_checkbox_cb = null;
    target.forget_login__yhxy = null;
    target.forget_login__ysxy = null;
    target.Password_name = null;

    // Listeners are removed through the stored views, not the target's fields, which are already
    // null at this point.
    forgetLoginHuyzmCodeClickView.setOnClickListener(null);
    forgetLoginHuyzmCodeClickView = null;
    forgetLoginLoginTvClickView.setOnClickListener(null);
    forgetLoginLoginTvClickView = null;
    forgetLoginYhxyClickView.setOnClickListener(null);
    forgetLoginYhxyClickView = null;
    forgetLoginYsxyClickView.setOnClickListener(null);
    forgetLoginYsxyClickView = null;
  }
}
