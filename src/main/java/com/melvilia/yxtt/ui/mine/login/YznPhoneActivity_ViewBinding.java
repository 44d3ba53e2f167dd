/*
 * Binds YznPhoneActivity's views and click handling. The constructor looks up each view id under a
 * root view, casts it to the field's declared type and stores it in the activity's field. Four of
 * the views also get a debouncing click listener that forwards to onViewClicked. Those four views
 * are kept in this object so unbind can detach their listeners. unbind clears the activity's
 * fields and works only once.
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

public class YznPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private YznPhoneActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View forgetLoginHuyzmCodeClickView;

  private View forgetLoginYhxyClickView;

  private View forgetLoginLoginTvClickView;

  private View forgetLoginYsxyClickView;

  @UiThread
  public YznPhoneActivity_ViewBinding(YznPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YznPhoneActivity_ViewBinding(final YznPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type. The quoted text names the field in that error.
    target.forget_login_phone = Utils.findRequiredViewAsType(source, R.id.forget_login_phone, "field 'forget_login_phone'", ClearEditText.class);
    target.forget_login_yam_code = Utils.findRequiredViewAsType(source, R.id.forget_login_yam_code, "field 'forget_login_yam_code'", ClearEditText.class);
    // Lookup and cast are separate here because the same view is both a field and a click target,
    // and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.forget_login_huyzm_code, "field 'forget_login_huyzm_code' and method 'onViewClicked'");
    target.forget_login_huyzm_code = Utils.castView(view, R.id.forget_login_huyzm_code, "field 'forget_login_huyzm_code'", CountdownView.class);
    forgetLoginHuyzmCodeClickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst does not start onViewClicked,
    // and its network calls, more than once.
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
    // The checkbox and the title view are bound as fields only; they get no click listener.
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
    YznPhoneActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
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

    // Removing each listener drops the view's link to the anonymous listener, which still holds
    // the activity through the captured target.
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
