/*
 * Assigns the five package-private view fields of SelectorVideoActivity from the activity's layout
 * by id, and clears them again on unbind.
 */
package com.melvilia.yxtt.ui.video;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class SelectorVideoActivity_ViewBinding implements Unbinder {
  private SelectorVideoActivity target;

  @UiThread
  public SelectorVideoActivity_ViewBinding(SelectorVideoActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorVideoActivity_ViewBinding(SelectorVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.videoGridview = Utils.findRequiredViewAsType(source, R.id.video_gridview, "field 'videoGridview'", GridView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.selectorIm = Utils.findRequiredViewAsType(source, R.id.selectorIm, "field 'selectorIm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorVideoActivity target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoGridview = null;
    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.selectorIm = null;
  }
}
