/*
 * Binds AboutMeActivity's views. The constructor finds each id under the root view, casts it to
 * the field type and writes it into the activity. The four clickable rows and texts also get a
 * debouncing listener that calls onViewClicked. Those views are kept here so unbind can clear
 * their listeners. unbind then nulls every bound field and throws if it has already run.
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

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View aboutMeEmailView;

  private View aboutMeCopyEmailView;

  private View aboutMeOfficialView;

  private View aboutMeUpdateView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Defaults the search root to the activity's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this throw, naming the field given in the quoted text.
    target.aboutMeVersion = Utils.findRequiredViewAsType(source, R.id.about_me_version, "field 'aboutMeVersion'", TextView.class);
    // Clickable views are found first, then cast, so the plain View can be stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.about_me_official, "field 'aboutMeOfficial' and method 'onViewClicked'");
    target.aboutMeOfficial = Utils.castView(view, R.id.about_me_official, "field 'aboutMeOfficial'", RelativeLayout.class);
    aboutMeOfficialView = view;
    // Debouncing drops a quick second tap, so two toasts or two update checks are not fired by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_copy_Email, "field 'aboutMeCopyEmail' and method 'onViewClicked'");
    target.aboutMeCopyEmail = Utils.castView(view, R.id.about_me_copy_Email, "field 'aboutMeCopyEmail'", TextView.class);
    aboutMeCopyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text views only display data, so they get no listener.
    target.about_me_update_tv = Utils.findRequiredViewAsType(source, R.id.about_me_update_tv, "field 'about_me_update_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_me_Email, "field 'aboutMeEmail' and method 'onViewClicked'");
    target.aboutMeEmail = Utils.castView(view, R.id.about_me_Email, "field 'aboutMeEmail'", RelativeLayout.class);
    aboutMeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_update, "field 'about_me_update' and method 'onViewClicked'");
    target.about_me_update = Utils.castView(view, R.id.about_me_update, "field 'about_me_update'", RelativeLayout.class);
    aboutMeUpdateView = view;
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
    AboutMeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutMeVersion = null;
    target.aboutMeOfficial = null;
    target.aboutMeCopyEmail = null;
    target.about_me_update_tv = null;
    target.aboutMeEmail = null;
    target.about_me_update = null;

    // Clearing listeners breaks the link from each view back to the activity held by the listener.
    aboutMeOfficialView.setOnClickListener(null);
    aboutMeOfficialView = null;
    aboutMeCopyEmailView.setOnClickListener(null);
    aboutMeCopyEmailView = null;
    aboutMeEmailView.setOnClickListener(null);
    aboutMeEmailView = null;
    aboutMeUpdateView.setOnClickListener(null);
    aboutMeUpdateView = null;
  }
}
