/*
 * Connects MeConcernsFragment's list and refresh-layout fields to views found by id under a given
 * root view, and clears them again on unbind.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeConcernsFragment_ViewBinding implements Unbinder {
    private MeConcernsFragment target;

    @UiThread
    public MeConcernsFragment_ViewBinding(MeConcernsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.miFollowListRv = Utils.findRequiredViewAsType(source, R.id.mi_follow_list_rv, "field 'miFollowListRv'", RecyclerView.class);
        target.mi_follow_list__srl = Utils.findRequiredViewAsType(source, R.id.mi_follow_list__srl, "field 'mi_follow_list__srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeConcernsFragment target = this.target;
        // A second unbind throws instead of doing nothing, and target is nulled before the fields
        // so this binding no longer references the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.miFollowListRv = null;
        target.mi_follow_list__srl = null;
    }
}
