/*
 * Binds each system message row of a BaseQuickAdapter list with its title, content and formatted
 * creation time; no clicks are registered here.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MsgSysBean;
import com.melvilia.yxtt.common.utils.utils.DateUtils;

public class SystemAdapter extends BaseQuickAdapter<MsgSysBean.DataBean, BaseViewHolder> {

    Context context;
    public SystemAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgSysBean.DataBean item) {

        TextView tv =  helper.getView(R.id.system_item_tv);
        TextView contents =  helper.getView(R.id.comment);
        TextView title =  helper.getView(R.id.system_title);
      contents.setText(item.getContent());
      title.setText(item.getTitle());
        // The created value is formatted by DateUtils.getStandardDate, the same formatter the
        // official-message rows use.
        tv.setText(DateUtils.getStandardDate( item.getCreated()));
    }
}
