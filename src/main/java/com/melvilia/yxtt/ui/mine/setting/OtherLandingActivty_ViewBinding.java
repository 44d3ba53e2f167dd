/*
 * Binds OtherLandingActivty's view fields to the views in its layout and routes taps on the
 * WeChat, QQ and Weibo rows to onViewClicked. The constructor looks up each view by id, assigns it
 * to the matching field and keeps a reference to each clickable row. unbind later clears the
 * fields and detaches those listeners, and it may run only once per binding.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class OtherLandingActivty_ViewBinding implements Unbinder {
    private OtherLandingActivty target;

    private View otherLandingWxView;
    private View otherLandingQqView;
    private View otherLandingSinaView;

    /**
     * Uses the activity window's decor view as the lookup root, so the content view must already
     * be set before this runs.
     */
    @UiThread
    public OtherLandingActivty_ViewBinding(OtherLandingActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherLandingActivty_ViewBinding(final OtherLandingActivty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // is not of the given type.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.other_Landing_wx, "field 'otherLandingWx' and method 'onViewClicked'");
        target.otherLandingWx = Utils.castView(view, R.id.other_Landing_wx, "field 'otherLandingWx'", RelativeLayout.class);
        // The row is kept so unbind can remove its click listener.
        otherLandingWxView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_Landing_qq, "field 'otherLandingQq' and method 'onViewClicked'");
        target.otherLandingQq = Utils.castView(view, R.id.other_Landing_qq, "field 'otherLandingQq'", RelativeLayout.class);
        otherLandingQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_Landing_sina, "field 'otherLandingSina' and method 'onViewClicked'");
        target.otherLandingSina = Utils.castView(view, R.id.other_Landing_sina, "field 'otherLandingSina'", RelativeLayout.class);
        otherLandingSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weixintv = Utils.findRequiredViewAsType(source, R.id.weixintv, "field 'weixintv'", TextView.class);
        target.qqtv = Utils.findRequiredViewAsType(source, R.id.qqtv, "field 'qqtv'", TextView.class);
        target.weibotv = Utils.findRequiredViewAsType(source, R.id.weibotv, "field 'weibotv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherLandingActivty target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleTv = null;
        target.otherLandingWx = null;
        target.otherLandingQq = null;
        target.otherLandingSina = null;
        target.weixintv = null;
        target.qqtv = null;
        target.weibotv = null;

        // Each row's listener refers back to the activity through target, so it is removed along
        // with the field references.
        otherLandingWxView.setOnClickListener(null);
        otherLandingWxView = null;
        otherLandingQqView.setOnClickListener(null);
        otherLandingQqView = null;
        otherLandingSinaView.setOnClickListener(null);
        otherLandingSinaView = null;

    }
}
