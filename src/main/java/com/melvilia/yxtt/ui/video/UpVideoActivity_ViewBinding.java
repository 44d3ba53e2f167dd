/*
 * Binds the publish screen's views to the activity's fields and routes the publish and cover
 * clicks to onViewClicked. The constructor looks up each view by id under the source view and
 * throws if a required view is missing or has the wrong type. Both clickable views get debounced
 * listeners. unbind clears those listeners, nulls the activity's fields and can run only once.
 */
package com.melvilia.yxtt.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class UpVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private UpVideoActivity target;

  /**
   * References kept only so that unbind can detach their click listeners.
   */
  private View upVideoBtClickView;
  private View selectedCoverClickView;

  @UiThread
  public UpVideoActivity_ViewBinding(UpVideoActivity target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpVideoActivity_ViewBinding(UpVideoActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.UpVideoIm = Utils.findRequiredViewAsType(source, R.id.UpVideoIm, "field 'UpVideoIm'", ImageView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.up_video_bt, "field 'upVideoBt' and method 'onViewClicked'");
    target.upVideoBt = Utils.castView(view, R.id.up_video_bt, "field 'upVideoBt'", TextView.class);
    upVideoBtClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on publish starts only one
    // upload chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_cover, "field 'selectedCover' and method 'onViewClicked'");
    target.selectedCover = Utils.castView(view, R.id.selected_cover, "field 'selectedCover'", TextView.class);
    selectedCoverClickView = view;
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
    UpVideoActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.UpVideoIm = null;
    target.feedbackEt = null;
    target.upVideoBt = null;
    target.selectedCover = null;

    // Detaching the listeners stops them from calling back into the activity after unbind.
    upVideoBtClickView.setOnClickListener(null);
    upVideoBtClickView = null;
    selectedCoverClickView.setOnClickListener(null);
    selectedCoverClickView = null;
  }
}
