/*
 * Binds the views of the fragment's layout to the fields of a MineTabFragment and routes clicks on
 * nine of them to its onViewClicked. The constructor looks up each id in the given root view,
 * casts it to the field's type and assigns it. For the views that take clicks, it also attaches a
 * listener and keeps the view in a private field. unbind() reverses this: it nulls every bound
 * field on the fragment, then detaches the nine listeners, and it may be called only once per
 * binding.
 */
package com.melvilia.yxtt.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; non-null from the constructor until unbind(), which sets it to null to
   * mark the binding as cleared.
   */
  private MineTabFragment target;

  /**
   * This and the other eight View fields hold only the views that got a click listener, so
   * unbind() can detach exactly those listeners.
   */
  private View miZoomivView;

  private View avatarIvView;

  private View mineFragmentFollowLLView;

  private View mineFragmentFansLLView;

  private View homePageFollowView;

  private View mineEditView;

  private View meBackgroundView;

  private View ivMoreView;

  private View miPageGeduoView;

  /**
   * source must be the root of the fragment's inflated layout. Every lookup is "required", so
   * ButterKnife throws if any id below is missing from that layout, and this must run on the UI
   * thread.
   */
  @UiThread
  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the click method, and is used only in the
    // exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.mi_zoomiv, "field 'miZoomiv' and method 'onViewClicked'");
    // castView throws if the found view is not a ScaleImageView, so changing the widget type in
    // the layout means changing the field type too.
    target.miZoomiv = Utils.castView(view, R.id.mi_zoomiv, "field 'miZoomiv'", ScaleImageView.class);
    miZoomivView = view;
    // All nine click listeners call the same onViewClicked, so the fragment must tell views apart
    // by id; the debouncing base class drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click are looked up and cast in one call and are not kept here, since
    // unbind() has no listener to remove from them.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", RoundedImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Menickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'Menickname'", TextView.class);
    target.myBirth = Utils.findRequiredViewAsType(source, R.id.my_birth, "field 'myBirth'", TextView.class);
    target.sexIm = Utils.findRequiredViewAsType(source, R.id.sex_im, "field 'sexIm'", ImageView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    target.mySignature = Utils.findRequiredViewAsType(source, R.id.my_signature, "field 'mySignature'", TextView.class);
    target.followNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'followNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_fragment_follow_LL, "field 'mineFragmentFollowLL' and method 'onViewClicked'");
    target.mineFragmentFollowLL = Utils.castView(view, R.id.mine_fragment_follow_LL, "field 'mineFragmentFollowLL'", LinearLayout.class);
    mineFragmentFollowLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ffansNums = Utils.findRequiredViewAsType(source, R.id.ffans_nums, "field 'ffansNums'", TextView.class);
    target.mineFragmentFans = Utils.findRequiredViewAsType(source, R.id.mine_fragment_fans, "field 'mineFragmentFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_fragment_fans_LL, "field 'mineFragmentFansLL' and method 'onViewClicked'");
    target.mineFragmentFansLL = Utils.castView(view, R.id.mine_fragment_fans_LL, "field 'mineFragmentFansLL'", LinearLayout.class);
    mineFragmentFansLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoLikeNums = Utils.findRequiredViewAsType(source, R.id.video_like_nums, "field 'videoLikeNums'", TextView.class);
    target.hz = Utils.findRequiredViewAsType(source, R.id.hz, "field 'hz'", TextView.class);
    target.likeNums = Utils.findRequiredViewAsType(source, R.id.like_nums, "field 'likeNums'", LinearLayout.class);
    target.mineFragmentFansTag = Utils.findRequiredViewAsType(source, R.id.mine_fragment_fans_tag, "field 'mineFragmentFansTag'", TextView.class);
    target.RemoveAttention = Utils.findRequiredViewAsType(source, R.id.RemoveAttention, "field 'RemoveAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_page_follow, "field 'homePageFollow' and method 'onViewClicked'");
    target.homePageFollow = Utils.castView(view, R.id.home_page_follow, "field 'homePageFollow'", LinearLayout.class);
    homePageFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_edit, "field 'mineEdit' and method 'onViewClicked'");
    target.mineEdit = Utils.castView(view, R.id.mine_edit, "field 'mineEdit'", TextView.class);
    mineEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineFragmentTitle = Utils.findRequiredViewAsType(source, R.id.mine_fragment_title, "field 'mineFragmentTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNameTool = Utils.findRequiredViewAsType(source, R.id.tvNameTool, "field 'tvNameTool'", TextView.class);
    // Unlike the other click views, this one is assigned without a cast, so the field accepts any
    // View subclass the layout puts under this id.
    view = Utils.findRequiredView(source, R.id.MeBackground, "field 'MeBackground' and method 'onViewClicked'");
    target.MeBackground = view;
    meBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.homepageRl = Utils.findRequiredViewAsType(source, R.id.homepage_rl, "field 'homepageRl'", FrameLayout.class);
    target.meTitle = Utils.findRequiredViewAsType(source, R.id.me_title, "field 'meTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mi_page_geduo, "field 'mi_page_geduo' and method 'onViewClicked'");
    target.mi_page_geduo = Utils.castView(view, R.id.mi_page_geduo, "field 'mi_page_geduo'", ImageView.class);
    miPageGeduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, as marked, so the fragment's fields and the
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineTabFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the check above already fails for any
    // later call.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the old view tree, so it must
    // not touch these fields again until a new binding is made.
    target.miZoomiv = null;
    target.header = null;
    target.avatarIv = null;
    target.Menickname = null;
    target.myBirth = null;
    target.sexIm = null;
    target.myId = null;
    target.mySignature = null;
    target.followNums = null;
    target.mineFragmentFollowLL = null;
    target.ffansNums = null;
    target.mineFragmentFans = null;
    target.mineFragmentFansLL = null;
    target.videoLikeNums = null;
    target.hz = null;
    target.likeNums = null;
    target.mineFragmentFansTag = null;
    target.RemoveAttention = null;
    target.homePageFollow = null;
    target.mineEdit = null;
    target.mineFragmentTitle = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.magicIndicator = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.refreshLayout = null;
    target.tvNameTool = null;
    target.MeBackground = null;
    target.ivMore = null;
    target.constraintLayout = null;
    target.homepageRl = null;
    target.meTitle = null;
    target.mi_page_geduo = null;

    // Each listener refers to the fragment, so removing it stops a late click from reaching a
    // fragment whose fields are now null; the saved view is then dropped as well.
    miZoomivView.setOnClickListener(null);
    miZoomivView = null;
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    mineFragmentFollowLLView.setOnClickListener(null);
    mineFragmentFollowLLView = null;
    mineFragmentFansLLView.setOnClickListener(null);
    mineFragmentFansLLView = null;
    homePageFollowView.setOnClickListener(null);
    homePageFollowView = null;
    mineEditView.setOnClickListener(null);
    mineEditView = null;
    meBackgroundView.setOnClickListener(null);
    meBackgroundView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    miPageGeduoView.setOnClickListener(null);
    miPageGeduoView = null;
  }
}
