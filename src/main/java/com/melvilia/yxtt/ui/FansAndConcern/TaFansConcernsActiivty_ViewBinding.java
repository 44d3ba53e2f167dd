/*
 * Binds the title text, tab indicator and pager fields of TaFansConcernsActiivty to views in its
 * layout, and clears them again in unbind.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaFansConcernsActiivty_ViewBinding implements Unbinder {
  private TaFansConcernsActiivty target;

  @UiThread
  public TaFansConcernsActiivty_ViewBinding(TaFansConcernsActiivty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaFansConcernsActiivty_ViewBinding(TaFansConcernsActiivty target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.taFansConcernsMid = Utils.findRequiredViewAsType(source, R.id.ta_fans_concerns_mid, "field 'taFansConcernsMid'", MagicIndicator.class);
    target.taFansConcernsVp = Utils.findRequiredViewAsType(source, R.id.ta_fans_concerns_vp, "field 'taFansConcernsVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaFansConcernsActiivty target = this.target;
    // Calling unbind twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed once the activity lets go of this binder.
    target.titleTv = null;
    target.taFansConcernsMid = null;
    target.taFansConcernsVp = null;
  }
}
