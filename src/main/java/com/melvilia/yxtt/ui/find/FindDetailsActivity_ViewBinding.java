/*
 * Connects a FindDetailsActivity to its layout. The two-argument constructor looks up fourteen
 * views by id in a source view and stores each one in the matching activity field. unbind() sets
 * those same fields back to null, so the activity no longer holds the views.
 */
package com.melvilia.yxtt.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.TextViewExpandableAnimation;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private FindDetailsActivity target;

  @UiThread
  public FindDetailsActivity_ViewBinding(FindDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailsActivity_ViewBinding(FindDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, if the id
    // is absent or the view has another type. Fields are filled in this order, so a failure leaves
    // the earlier ones set.
    target.findDetailsIm = Utils.findRequiredViewAsType(source, R.id.find_details_im, "field 'findDetailsIm'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The title is bound as the app's own TextViewExpandableAnimation, so the layout must use that
    // class at this id.
    target.findDetailsTitle = Utils.findRequiredViewAsType(source, R.id.find_details_title, "field 'findDetailsTitle'", TextViewExpandableAnimation.class);
    target.findDetailsContent = Utils.findRequiredViewAsType(source, R.id.find_details_content, "field 'findDetailsContent'", TextView.class);
    target.findDetailsHeadIm = Utils.findRequiredViewAsType(source, R.id.find_details_head_im, "field 'findDetailsHeadIm'", ImageView.class);
    target.findDetailsIndicator = Utils.findRequiredViewAsType(source, R.id.find_details_indicator, "field 'findDetailsIndicator'", MagicIndicator.class);
    target.findDetailsViewPager = Utils.findRequiredViewAsType(source, R.id.find_details_view_pager, "field 'findDetailsViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.findDetailsLl = Utils.findRequiredViewAsType(source, R.id.find_details_ll, "field 'findDetailsLl'", LinearLayout.class);
    target.find_details_rl = Utils.findRequiredViewAsType(source, R.id.find_details_rl, "field 'find_details_rl'", RelativeLayout.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // Names such as FindCL and find_details_rl must match the activity's fields exactly, including
    // case and underscores.
    target.FindCL = Utils.findRequiredViewAsType(source, R.id.FindCL, "field 'FindCL'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsActivity target = this.target;
    // The first call nulls this.target, so a repeat call throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields bound in the constructor; a field added there must also be
    // cleared here.
    target.findDetailsIm = null;
    target.backLayout = null;
    target.titleTv = null;
    target.findDetailsTitle = null;
    target.findDetailsContent = null;
    target.findDetailsHeadIm = null;
    target.findDetailsIndicator = null;
    target.findDetailsViewPager = null;
    target.appBarLayout = null;
    target.findDetailsLl = null;
    target.find_details_rl = null;
    target.playCount = null;
    target.rightTitle = null;
    target.FindCL = null;
  }
}
