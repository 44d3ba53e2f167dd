/*
 * Fills eight view fields of RecommendFragment from the layout passed as source, matching each
 * field to a view id, and sets all of them back to null when unbind is called.
 */
package com.melvilia.yxtt.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Several field names differ from their ids: mViewPager reads verticalviewpager, RecommSeekBar
    // reads seekBar and recom_sml reads recommend_refresh_layout. Renaming an id in the layout
    // means changing it here as well.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mViewPager'", VerticalViewPager.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.RecommSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'RecommSeekBar'", SeekBar.class);
    // Unlike the other fields, recommend_tag is looked up without a type check, so a view of any
    // type with that id is accepted.
    target.recommend_tag = Utils.findRequiredView(source, R.id.recommend_tag, "field 'recommend_tag'");
    target.refresh_bt = Utils.findRequiredViewAsType(source, R.id.refresh_bt, "field 'refresh_bt'", Button.class);
    target.recom_sml = Utils.findRequiredViewAsType(source, R.id.recommend_refresh_layout, "field 'recom_sml'", SmartRefreshLayout.class);
    target.recommend_network = Utils.findRequiredViewAsType(source, R.id.recommend_network, "field 'recommend_network'", RelativeLayout.class);
    target.networkRefresh = Utils.findRequiredViewAsType(source, R.id.network_refresh, "field 'networkRefresh'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // After the first call target is null, so any later call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.cover = null;
    target.RecommSeekBar = null;
    target.recommend_tag = null;
    target.refresh_bt = null;
    target.recom_sml = null;
    target.recommend_network = null;
    target.networkRefresh = null;
  }
}
