/*
 * Binds five views of the video playback screen to fields of VideoPlayActivity by id and clears
 * them again on unbind. The constructor throws if any required view is missing or has the wrong
 * type. unbind may run only once, because the target is set to null on the first call.
 */
package com.melvilia.yxtt.ui.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the declared type, such as
    // VerticalViewPager or SmartRefreshLayout.
    target.VideoViewpager = Utils.findRequiredViewAsType(source, R.id.VideoViewpager, "field 'VideoViewpager'", VerticalViewPager.class);
    target.VideoPlaySrl = Utils.findRequiredViewAsType(source, R.id.VideoPlaySrl, "field 'VideoPlaySrl'", SmartRefreshLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.BackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'BackLayout'", RelativeLayout.class);
    target.RightBackLayout = Utils.findRequiredViewAsType(source, R.id.right_back_layout, "field 'RightBackLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the destroyed view tree is no longer held through
    // them.
    target.VideoViewpager = null;
    target.VideoPlaySrl = null;
    target.seekBar = null;
    target.BackLayout = null;
    target.RightBackLayout = null;
  }
}
