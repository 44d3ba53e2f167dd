/*
 * Binds a TaHomeShareDialog's view fields to views found inside a source view, and sends taps on
 * nine of those views to the dialog's onViewClicked. The constructor looks up each required id,
 * casts the view to the field's declared type and stores it on the target. Each clickable view is
 * also kept in a private field so that unbind can detach its listener later. Every click goes to
 * the same target method with the tapped view as its argument, so the target must tell the views
 * apart by id. unbind can run once; a second call throws.
 */
package com.melvilia.yxtt.ui.video.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class TaHomeShareDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here means the bindings
     * were already released.
     */
    private TaHomeShareDialog target;

    /**
     * These nine fields each hold a clickable view found in the constructor. They are kept only so
     * that unbind can remove its listener and then drop the reference.
     */
    private View reportShareView;
    private View copyShareView;
    private View hmdShareView;
    private View closeIvView;
    private View weixiShareView;
    private View weixiFriendShareView;
    private View qqShareView;
    private View qqSpaceShareView;
    private View weiboShareView;

    /**
     * Must run on the UI thread with a source view that contains every bound id. findRequiredView
     * and findRequiredViewAsType throw if an id is missing, and castView throws if the view has a
     * different type. The description string names the field in that error message.
     */
    @UiThread
    public TaHomeShareDialog_ViewBinding(TaHomeShareDialog target, View source) {
        this.target = target;

        // One local is reused for each clickable lookup. The same view object is cast into the
        // target field, stored for unbind and given a listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.ta_report_share, "field 'taReportShare' and method 'onViewClicked'");
        target.taReportShare = Utils.castView(view, R.id.ta_report_share, "field 'taReportShare'", LinearLayout.class);
        reportShareView = view;
        // The listener passes on the tapped view, not the field, so onViewClicked can switch on
        // the view's id. The library's debouncing wraps the call so that rapid repeated taps are
        // collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two fields, like the three assigned at the end of the constructor, are only looked
        // up and cast. They get no listener and no private field, so unbind just sets them to null
        // on the target.
        target.title_share = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'title_share'", TextView.class);
        target.ta_home_share = Utils.findRequiredViewAsType(source, R.id.ta_home_share, "field 'ta_home_share'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ta_copy_share, "field 'taCopyShare' and method 'onViewClicked'");
        target.taCopyShare = Utils.castView(view, R.id.ta_copy_share, "field 'taCopyShare'", LinearLayout.class);
        copyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_hmd_share, "field 'taHmdShare' and method 'onViewClicked'");
        target.taHmdShare = Utils.castView(view, R.id.ta_hmd_share, "field 'taHmdShare'", LinearLayout.class);
        hmdShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_close_iv, "field 'ta_close_iv' and method 'onViewClicked'");
        target.ta_close_iv = Utils.castView(view, R.id.ta_close_iv, "field 'ta_close_iv'", ImageView.class);
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_weixi_share, "field 'taWeixiShare' and method 'onViewClicked'");
        target.taWeixiShare = Utils.castView(view, R.id.ta_weixi_share, "field 'taWeixiShare'", LinearLayout.class);
        weixiShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_weixi_friend_share, "field 'taWeixiFriendShare' and method 'onViewClicked'");
        target.taWeixiFriendShare = Utils.castView(view, R.id.ta_weixi_friend_share, "field 'taWeixiFriendShare'", LinearLayout.class);
        weixiFriendShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_qq_share, "field 'taQqShare' and method 'onViewClicked'");
        target.taQqShare = Utils.castView(view, R.id.ta_qq_share, "field 'taQqShare'", LinearLayout.class);
        qqShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_qq_space_share, "field 'taQqSpaceShare' and method 'onViewClicked'");
        target.taQqSpaceShare = Utils.castView(view, R.id.ta_qq_space_share, "field 'taQqSpaceShare'", LinearLayout.class);
        qqSpaceShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ta_weibo_share, "field 'taWeiboShare' and method 'onViewClicked'");
        target.taWeiboShare = Utils.castView(view, R.id.ta_weibo_share, "field 'taWeiboShare'", LinearLayout.class);
        weiboShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.reservationShare = Utils.findRequiredViewAsType(source, R.id.reservation_share, "field 'reservationShare'", LinearLayout.class);
        target.InterestShare = Utils.findRequiredViewAsType(source, R.id.Interest_share, "field 'InterestShare'", LinearLayout.class);
        target.mi_share = Utils.findRequiredViewAsType(source, R.id.mi_share, "field 'mi_share'", LinearLayout.class);
    }

    /**
     * Reads and clears target before touching anything else. A second call therefore throws
     * IllegalStateException instead of running the cleanup again on views that were already
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaHomeShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fourteen target fields are set to null here: the nine clickable views and the five views
        // that are only looked up. Setting them to null stops the dialog from keeping references
        // to views it no longer shows.
        target.taReportShare = null;
        target.title_share = null;
        target.ta_home_share = null;
        target.taCopyShare = null;
        target.taHmdShare = null;
        target.ta_close_iv = null;
        target.taWeixiShare = null;
        target.taWeixiFriendShare = null;
        target.taQqShare = null;
        target.taQqSpaceShare = null;
        target.taWeiboShare = null;
        target.reservationShare = null;
        target.InterestShare = null;
        target.mi_share = null;

        // Each anonymous listener captures target, so it has to be removed from its view or the
        // dialog stays reachable from that view. This step relies on the private fields, which are
        // still set at this point and are cleared right after.
        reportShareView.setOnClickListener(null);
        reportShareView = null;
        copyShareView.setOnClickListener(null);
        copyShareView = null;
        hmdShareView.setOnClickListener(null);
        hmdShareView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        weixiShareView.setOnClickListener(null);
        weixiShareView = null;
        weixiFriendShareView.setOnClickListener(null);
        weixiFriendShareView = null;
        qqShareView.setOnClickListener(null);
        qqShareView = null;
        qqSpaceShareView.setOnClickListener(null);
        qqSpaceShareView = null;
        weiboShareView.setOnClickListener(null);
        weiboShareView = null;
    }
}
