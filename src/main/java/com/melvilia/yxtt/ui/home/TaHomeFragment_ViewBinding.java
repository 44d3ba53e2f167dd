/*
 * Binds the views of a user home-page fragment's layout into the fragment's fields and routes
 * clicks on eight of them to the fragment's single onViewClicked handler. The constructor must run
 * once the layout exists: it looks up each view by ID, casts it to the field's type, and attaches
 * debouncing click listeners. unbind reverses this by clearing the fragment's fields and detaching
 * those listeners. The binding holds the fragment only between these two calls.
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

public class TaHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private TaHomeFragment target;

  /**
   * The binding keeps its own references to every view that gets a listener, so unbind can detach
   * the listeners after it has already nulled the matching fields on the fragment.
   */
  private View avatarView;
  private View pageFollowView;
  private View fansLayoutView;
  private View followLayoutView;
  private View zoomView;
  private View pageBackView;
  private View pageGeduoView;
  private View meBackgroundView;

  /**
   * Every lookup is required. If the layout lacks an ID, or has a view of the wrong type,
   * construction fails at once with an exception naming the field, instead of leaving a null that
   * breaks later.
   */
  @UiThread
  public TaHomeFragment_ViewBinding(final TaHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the fragment's field,
    // saved for unbinding, and then given its listener.
    View view;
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
    view = Utils.findRequiredView(source, R.id.ta_avatar, "field 'ta_avatar' and method 'onViewClicked'");
    target.ta_avatar = Utils.castView(view, R.id.ta_avatar, "field 'ta_avatar'", RoundedImageView.class);
    avatarView = view;
    // All eight listeners call the same onViewClicked. The clicked view passed in is the only
    // thing that tells the sources apart. DebouncingOnClickListener ignores repeat clicks that
    // arrive in quick succession, so a fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter rather than this.target. Clicks therefore
        // reach the fragment until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the ID name, so the message names the field (viewPager) and the
    // lookup uses ta_pager. Renaming either one means editing both here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ta_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ta__page_follow, "field 'ta__page_follow' and method 'onViewClicked'");
    target.ta__page_follow = Utils.castView(view, R.id.ta__page_follow, "field 'ta__page_follow'", LinearLayout.class);
    pageFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_fans_LL, "field 'ta_fans_LL' and method 'onViewClicked'");
    target.ta_fans_LL = Utils.castView(view, R.id.ta_fans_LL, "field 'ta_fans_LL'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_follow_LL, "field 'ta_follow_LL' and method 'onViewClicked'");
    target.ta_follow_LL = Utils.castView(view, R.id.ta_follow_LL, "field 'ta_follow_LL'", LinearLayout.class);
    followLayoutView = view;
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
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_page_back, "field 'ta_page_back' and method 'onViewClicked'");
    target.ta_page_back = Utils.castView(view, R.id.ta_page_back, "field 'ta_page_back'", ImageView.class);
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ta_page_geduo, "field 'ta_page_geduo' and method 'onViewClicked'");
    target.ta_page_geduo = Utils.castView(view, R.id.ta_page_geduo, "field 'ta_page_geduo'", ImageView.class);
    pageGeduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ta_indicator = Utils.findRequiredViewAsType(source, R.id.ta_indicator, "field 'ta_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.MeBackground, "field 'MeBackground' and method 'onViewClicked'");
    // No cast is made, so MeBackground accepts any view type the layout declares under this ID.
    target.MeBackground = view;
    meBackgroundView = view;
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
    TaHomeFragment target = this.target;
    // A second call throws instead of being ignored, so lifecycle code must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment once this returns.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // needs a matching line in this list, or the fragment keeps that view alive.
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

    // Removing each listener breaks the path from the view, through the anonymous listener, back
    // to the captured fragment. Each saved view is then dropped from the binding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    pageFollowView.setOnClickListener(null);
    pageFollowView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    zoomView.setOnClickListener(null);
    zoomView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    pageGeduoView.setOnClickListener(null);
    pageGeduoView = null;
    meBackgroundView.setOnClickListener(null);
    meBackgroundView = null;
  }
}
