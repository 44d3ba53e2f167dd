/*
 * Connects LoginActivity's fields to the views in its layout and routes their clicks to its
 * handler, in the form ButterKnife uses for bindings. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. Eight of the nine views also
 * get a debouncing click listener that calls onViewClicked, and their View references are kept
 * here so that unbind can detach them. unbind undoes this once: it clears the target's fields,
 * then removes each listener.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View qqLoginIvView;
  private View londIconView;
  private View sinaLoginIvView;
  private View wechatLoginIvView;
  private View loginYhxyView;
  private View loginYsxyView;
  private View phoneLoginTvView;
  private View rightTitleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, lookups start at the window's decor view, so any view in the
    // activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and its error
    // message uses the description string to name the field and method. castView throws in the
    // same way if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.qq_login_iv, "field 'qqLoginIv' and method 'onViewClicked'");
    target.qqLoginIv = Utils.castView(view, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
    qqLoginIvView = view;
    // DebouncingOnClickListener can drop a tap that follows another too quickly, before
    // onViewClicked runs. This is separate from the ButtonUtils check inside the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only read for its checked state in LoginActivity, so it gets no listener and
    // no saved View reference here.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.lond_icon, "field 'lond_icon' and method 'onViewClicked'");
    target.lond_icon = Utils.castView(view, R.id.lond_icon, "field 'lond_icon'", ImageView.class);
    londIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_login_iv, "field 'sinaLoginIv' and method 'onViewClicked'");
    target.sinaLoginIv = Utils.castView(view, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
    sinaLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "field 'wechatLoginIv' and method 'onViewClicked'");
    // The WeChat button is bound as a TextView, matching the declared type of the wechatLoginIv
    // field.
    target.wechatLoginIv = Utils.castView(view, R.id.wechat_login_iv, "field 'wechatLoginIv'", TextView.class);
    wechatLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yhxy, "field 'loginYhxy' and method 'onViewClicked'");
    target.loginYhxy = Utils.castView(view, R.id.login_yhxy, "field 'loginYhxy'", TextView.class);
    loginYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ysxy, "field 'login_ysxy' and method 'onViewClicked'");
    target.login_ysxy = Utils.castView(view, R.id.login_ysxy, "field 'login_ysxy'", TextView.class);
    loginYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "field 'phone_login_tv' and method 'onViewClicked'");
    target.phone_login_tv = Utils.castView(view, R.id.phone_login_tv, "field 'phone_login_tv'", TextView.class);
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. The View references saved here are what
    // allow the removal once the target's fields are null.
    target.qqLoginIv = null;
    target.checkbox = null;
    target.lond_icon = null;
    target.sinaLoginIv = null;
    target.wechatLoginIv = null;
    target.loginYhxy = null;
    target.login_ysxy = null;
    target.phone_login_tv = null;
    target.rightTitle = null;

    qqLoginIvView.setOnClickListener(null);
    qqLoginIvView = null;
    londIconView.setOnClickListener(null);
    londIconView = null;
    sinaLoginIvView.setOnClickListener(null);
    sinaLoginIvView = null;
    wechatLoginIvView.setOnClickListener(null);
    wechatLoginIvView = null;
    loginYhxyView.setOnClickListener(null);
    loginYhxyView = null;
    loginYsxyView.setOnClickListener(null);
    loginYsxyView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
