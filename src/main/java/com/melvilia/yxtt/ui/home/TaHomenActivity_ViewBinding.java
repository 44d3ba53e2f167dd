/*
 * Connects a TaHomenActivity instance to the views of its layout. The constructor looks up each
 * view by resource id and stores it in the activity's matching field. For eight clickable views it
 * also installs a debouncing listener that forwards the click to the activity's onViewClicked, and
 * keeps the view in a private field so unbind can later detach that listener. Construction must
 * happen after the activity's layout is in place. unbind may run only once, and afterwards the
 * activity's bound view fields are all null.
 */
package com.melvilia.yxtt.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder, whose unbind method undoes every assignment and listener the constructor
 * sets up.
 */
public class TaHomenActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private TaHomenActivity target;

  /**
   * Kept only so unbind can remove the avatar's click listener; the other private view fields
   * below serve the same purpose for their own views.
   */
  private View viewTaAvatar;

  private View viewTaPageFollow;

  private View viewTaFansLL;

  private View viewTaFollowLL;

  private View viewTaZoomiv;

  private View viewTaPageBack;

  private View viewTaPageGeduo;

  private View viewMeBackground;

  @UiThread
  public TaHomenActivity_ViewBinding(TaHomenActivity target) {
    // Uses the window's decor view as the root for id lookups, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaHomenActivity_ViewBinding(TaHomenActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, the cast into the activity field, saving for
    // unbind and installing the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view has another type, quoting the given description in the message, so a missing view
    // fails here rather than later as a null field.
    target.ta_app_bar = Utils.findRequiredViewAsType(source, R.id.ta_app_bar, "field 'ta_app_bar'", AppBarLayout.class);
    target.ta_page_tv = Utils.findRequiredViewAsType(source, R.id.ta_page_tv, "field 'ta_page_tv'", TextView.class);
    target.ta_RemoveAttention = Utils.findRequiredViewAsType(source, R.id.ta_RemoveAttention, "field 'ta_RemoveAttention'", TextView.class);
    target.ta_signature = Utils.findRequiredViewAsType(source, R.id.ta_signature, "field 'ta_signature'", TextView.class);
    target.ta_name = Utils.findRequiredViewAsType(source, R.id.ta_name, "field 'ta_name'", TextView.class);
    target.ta_birth = Utils.findRequiredViewAsType(source, R.id.ta_birth, "field 'ta_birth'", TextView.class);
    target.ta_id = Utils.findRequiredViewAsType(source, R.id.ta_id, "field 'ta_id'", TextView.class);
    target.ta_follow_nums = Utils.findRequiredViewAsType(source, R.id.ta_follow_nums, "field 'ta_follow_nums'", TextView.class);
    target.ta_fans_nums = Utils.findRequiredViewAsType(source, R.id.ta_fans_nums, "field 'ta_fans_nums'", TextView.class);
    target.ta_video_like_nums = Utils.findRequiredViewAsType(source, R.id.ta_video_like_nums, "field 'ta_video_like_nums'", TextView.class);
    target.ta_like_nums = Utils.findRequiredViewAsType(source, R.id.ta_like_nums, "field 'ta_like_nums'", LinearLayout.class);
    // Clickable views are looked up untyped first so that one reference can be cast into the
    // activity field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ta_avatar, "field 'ta_avatar' and method 'onViewClicked'");
    target.ta_avatar = Utils.castView(view, R.id.ta_avatar, "field 'ta_avatar'", RoundedImageView.class);
    viewTaAvatar = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession before calling
    // doClick; every clickable view here routes to the same onViewClicked, which receives the
    // clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field name and resource id differ here (viewPager from ta_pager), as they do for
    // refreshLayout below.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ta_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ta__page_follow, "field 'ta__page_follow' and method 'onViewClicked'");
    target.ta__page_follow = Utils.castView(view, R.id.ta__page_follow, "field 'ta__page_follow'", LinearLayout.class);
    viewTaPageFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_fans_LL, "field 'ta_fans_LL' and method 'onViewClicked'");
    target.ta_fans_LL = Utils.castView(view, R.id.ta_fans_LL, "field 'ta_fans_LL'", LinearLayout.class);
    viewTaFansLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_follow_LL, "field 'ta_follow_LL' and method 'onViewClicked'");
    target.ta_follow_LL = Utils.castView(view, R.id.ta_follow_LL, "field 'ta_follow_LL'", LinearLayout.class);
    viewTaFollowLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ta_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ta_sex = Utils.findRequiredViewAsType(source, R.id.ta_sex, "field 'ta_sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ta_zoomiv, "field 'ta_zoomiv' and method 'onViewClicked'");
    target.ta_zoomiv = Utils.castView(view, R.id.ta_zoomiv, "field 'ta_zoomiv'", ScaleImageView.class);
    viewTaZoomiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_page_back, "field 'ta_page_back' and method 'onViewClicked'");
    target.ta_page_back = Utils.castView(view, R.id.ta_page_back, "field 'ta_page_back'", ImageView.class);
    viewTaPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_page_geduo, "field 'ta_page_geduo' and method 'onViewClicked'");
    target.ta_page_geduo = Utils.castView(view, R.id.ta_page_geduo, "field 'ta_page_geduo'", ImageView.class);
    viewTaPageGeduo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ta_indicator = Utils.findRequiredViewAsType(source, R.id.ta_indicator, "field 'ta_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.MeBackground, "field 'MeBackground' and method 'onViewClicked'");
    // MeBackground is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.MeBackground = view;
    viewMeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ta_fragment_title = Utils.findRequiredViewAsType(source, R.id.ta_fragment_title, "field 'ta_fragment_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaHomenActivity target = this.target;
    // Because target is set to null right after this check, a second call to unbind throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the view tree; activity code that
    // reads these fields after unbind sees null.
    target.ta_app_bar = null;
    target.ta_page_tv = null;
    target.ta_RemoveAttention = null;
    target.ta_signature = null;
    target.ta_name = null;
    target.ta_birth = null;
    target.ta_id = null;
    target.ta_follow_nums = null;
    target.ta_fans_nums = null;
    target.ta_video_like_nums = null;
    target.ta_like_nums = null;
    target.ta_avatar = null;
    target.viewPager = null;
    target.ta__page_follow = null;
    target.ta_fans_LL = null;
    target.ta_follow_LL = null;
    target.refreshLayout = null;
    target.ta_sex = null;
    target.ta_zoomiv = null;
    target.ta_page_back = null;
    target.ta_page_geduo = null;
    target.ta_indicator = null;
    target.MeBackground = null;
    target.toolbar = null;
    target.ta_fragment_title = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // binding is gone.
    viewTaAvatar.setOnClickListener(null);
    viewTaAvatar = null;
    viewTaPageFollow.setOnClickListener(null);
    viewTaPageFollow = null;
    viewTaFansLL.setOnClickListener(null);
    viewTaFansLL = null;
    viewTaFollowLL.setOnClickListener(null);
    viewTaFollowLL = null;
    viewTaZoomiv.setOnClickListener(null);
    viewTaZoomiv = null;
    viewTaPageBack.setOnClickListener(null);
    viewTaPageBack = null;
    viewTaPageGeduo.setOnClickListener(null);
    viewTaPageGeduo = null;
    viewMeBackground.setOnClickListener(null);
    viewMeBackground = null;
  }
}
