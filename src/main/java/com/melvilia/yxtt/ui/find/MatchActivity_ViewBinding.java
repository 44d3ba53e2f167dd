/*
 * Connects MatchActivity's view fields to the views with matching ids and later releases them. The
 * constructor looks up every field inside a root view and fails if any view is missing or of the
 * wrong type. unbind nulls those same fields, and it works only once.
 */
package com.melvilia.yxtt.ui.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.find_match_im, "field 'banner'", Banner.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.match_rl = Utils.findRequiredViewAsType(source, R.id.match_rl, "field 'match_rl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.findMatchLl = Utils.findRequiredViewAsType(source, R.id.find_match_ll, "field 'findMatchLl'", LinearLayout.class);
    target.findMatchIndicator = Utils.findRequiredViewAsType(source, R.id.find_match_indicator, "field 'findMatchIndicator'", MagicIndicator.class);
    target.findMatchViewPager = Utils.findRequiredViewAsType(source, R.id.find_match_view_pager, "field 'findMatchViewPager'", ViewPager.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.backLayout = null;
    target.match_rl = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.findMatchLl = null;
    target.findMatchIndicator = null;
    target.findMatchViewPager = null;
    target.app_bar_layout = null;
  }
}
