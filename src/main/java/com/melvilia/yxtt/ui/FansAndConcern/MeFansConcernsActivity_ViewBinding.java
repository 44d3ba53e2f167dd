/*
 * Binds the activity's title, tab strip and pager fields to views by id, taken from a given root
 * or from the window's decor view, and nulls them on unbind.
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

public class MeFansConcernsActivity_ViewBinding implements Unbinder {
    private MeFansConcernsActivity target;

    @UiThread
    public MeFansConcernsActivity_ViewBinding(MeFansConcernsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeFansConcernsActivity_ViewBinding(MeFansConcernsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, with the field
        // name in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.meFansConcernsMid = Utils.findRequiredViewAsType(source, R.id.me_fans_concerns_mid, "field 'meFansConcernsMid'", MagicIndicator.class);
        target.meFansConcernsVp = Utils.findRequiredViewAsType(source, R.id.me_fans_concerns_vp, "field 'meFansConcernsVp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFansConcernsActivity target = this.target;
        // A repeated unbind throws; target is cleared before the fields, so the binding stops
        // referencing the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.meFansConcernsMid = null;
        target.meFansConcernsVp = null;
    }
}
