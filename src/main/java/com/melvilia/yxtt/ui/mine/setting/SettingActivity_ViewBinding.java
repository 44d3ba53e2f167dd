/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to the inflated
 * layout, and undoes that link on unbind. The constructor finds each view id in the source view
 * and stores text views and rows into the activity's fields. For each clickable row it installs a
 * debouncing listener that forwards the tapped view to onViewClicked. Each clickable row is also
 * kept in a private field so unbind can remove its listener. unbind clears the target first, then
 * nulls all activity fields and detaches every listener; a second call throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value here is how unbind detects
     * that it already ran.
     */
    private SettingActivity target;

    private View otherLandingRlView;//申明一个页面具体ID控件
    private View ysszRlView;//申明一个页面具体ID控件
    private View tyszRlView;//申明一个页面具体ID控件
    private View aboutRlView;//申明一个页面具体ID控件
    private View agreementRlView;//申明一个页面具体ID控件
    private View feedbackRlView;//申明一个页面具体ID控件
    private View cacheRlView;//申明一个页面具体ID控件
    private View exitLandingRlView;//申明一个页面具体ID控件
    private View rivacyRlView;//申明一个页面具体ID控件
    private View ythRlView;//申明一个页面具体ID控件
    private View tsszRlView;//申明一个页面具体ID控件
    private View zhyaqRlView;//申明一个页面具体ID控件

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {//构造方法中自动调用
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found; the layout must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());//注意这里的target.getWindow().getDecorView()，就相当于直接在Activity中进行操作了
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {//构造方法
        this.target = target;

        //对应页面ID中的控件操作
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.yxzh = Utils.findRequiredViewAsType(source, R.id.yxzh, "field 'yxzh'", TextView.class);
        // Clickable rows are fetched once as a plain View, then castView checks the type for the
        // field while the same reference keeps the listener. The message names both the field and
        // the method because both depend on this id.
        View view = Utils.findRequiredView(source, R.id.Set_other_landing_rl, "field 'SetOtherLandingRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.SetOtherLandingRl = Utils.castView(view, R.id.Set_other_landing_rl, "field 'SetOtherLandingRl'", RelativeLayout.class);
        otherLandingRlView = view;//保存这种状态下实例化对象的控件具体属性
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a quick double tap does not open OtherLandingActivty twice.
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                // The tapped view is passed on unchanged, and onViewClicked switches on its id to
                // choose the action.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_yssz_rl, "field 'set_yssz_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.set_yssz_rl = Utils.castView(view, R.id.set_yssz_rl, "field 'set_yssz_rl'", RelativeLayout.class);
        ysszRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_tysz_rl, "field 'set_tysz_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.set_tysz_rl = Utils.castView(view, R.id.set_tysz_rl, "field 'set_tysz_rl'", RelativeLayout.class);
        tyszRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_about_rl, "field 'setAboutRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.setAboutRl = Utils.castView(view, R.id.set_about_rl, "field 'setAboutRl'", RelativeLayout.class);
        aboutRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_agreement_rl, "field 'setAgreementRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.setAgreementRl = Utils.castView(view, R.id.set_agreement_rl, "field 'setAgreementRl'", RelativeLayout.class);
        agreementRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_feedback_rl, "field 'setFeedbackRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.setFeedbackRl = Utils.castView(view, R.id.set_feedback_rl, "field 'setFeedbackRl'", RelativeLayout.class);
        feedbackRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // setCache is looked up but gets no listener; it is only the label that SettingActivity
        // rewrites with the cache size.
        target.setCache = Utils.findRequiredViewAsType(source, R.id.set_cache, "field 'setCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_cache_rl, "field 'setCacheRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.setCacheRl = Utils.castView(view, R.id.set_cache_rl, "field 'setCacheRl'", RelativeLayout.class);
        cacheRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the rows above; a tap here reaches the case that opens the logout
        // confirm dialog.
        view = Utils.findRequiredView(source, R.id.set_exit_landing_rl, "field 'setExitLandingRl' and method 'onViewClicked'");
        //点击了该页的方法
        target.setExitLandingRl = Utils.castView(view, R.id.set_exit_landing_rl, "field 'setExitLandingRl'", RelativeLayout.class);
        exitLandingRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rivacy_rl, "field 'set_rivacy_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.set_rivacy_rl = Utils.castView(view, R.id.set_rivacy_rl, "field 'set_rivacy_rl'", RelativeLayout.class);
        rivacyRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern again; a tap here reaches the case that copies the stored account to the
        // clipboard.
        view = Utils.findRequiredView(source, R.id.yth_rl, "field 'yth_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.yth_rl = Utils.castView(view, R.id.yth_rl, "field 'yth_rl'", RelativeLayout.class);
        ythRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_tssz_rl, "field 'set_tssz_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.set_tssz_rl = Utils.castView(view, R.id.set_tssz_rl, "field 'set_tssz_rl'", RelativeLayout.class);
        tsszRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_zhyaq_rl, "field 'set_zhyaq_rl' and method 'onViewClicked'");
        //点击了该页的方法
        target.set_zhyaq_rl = Utils.castView(view, R.id.set_zhyaq_rl, "field 'set_zhyaq_rl'", RelativeLayout.class);
        zhyaqRlView = view;//保存这种状态下实例化对象的控件具体属性
        view.setOnClickListener(new DebouncingOnClickListener() {//实现监听
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, so each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are touched, while the local copy keeps the
        // activity reachable for the nulling below.
        this.target = null;
        //清空相应的控件属性
        target.titleTv = null;
        target.yxzh = null;
        target.SetOtherLandingRl = null;
        target.set_yssz_rl = null;
        target.set_tysz_rl = null;
        target.setAboutRl = null;
        target.setAgreementRl = null;
        target.setFeedbackRl = null;
        target.setCache = null;
        target.setCacheRl = null;
        target.setExitLandingRl = null;
        target.set_rivacy_rl = null;
        target.yth_rl = null;
        target.set_tssz_rl = null;
        target.set_zhyaq_rl = null;

        //结束监听
        otherLandingRlView.setOnClickListener(null);
        otherLandingRlView = null;

        //结束监听
        ysszRlView.setOnClickListener(null);
        ysszRlView = null;

        //结束监听
        tyszRlView.setOnClickListener(null);
        tyszRlView = null;

        //结束监听
        aboutRlView.setOnClickListener(null);
        aboutRlView = null;

        //结束监听
        agreementRlView.setOnClickListener(null);
        agreementRlView = null;

        //结束监听
        feedbackRlView.setOnClickListener(null);
        feedbackRlView = null;

        //结束监听
        cacheRlView.setOnClickListener(null);
        cacheRlView = null;

        //结束监听
        exitLandingRlView.setOnClickListener(null);
        exitLandingRlView = null;

        //结束监听
        rivacyRlView.setOnClickListener(null);
        rivacyRlView = null;

        //结束监听
        ythRlView.setOnClickListener(null);
        ythRlView = null;

        //结束监听
        tsszRlView.setOnClickListener(null);
        tsszRlView = null;

        //结束监听
        zhyaqRlView.setOnClickListener(null);
        // After this last step every saved row field is null again, as before the constructor ran.
        zhyaqRlView = null;
    }
}
