/*
 * Binds each blacklist entry to a row: account and fan count, signature, nickname and avatar, then
 * shows one of two action views according to the entry's is_blacklist flag. Both action views are
 * registered as child clicks, so the host's item-child click listener handles them by view id. The
 * adapter keeps no state between binds.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.BlacklistBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean.DataBeanX.DataBean, BaseViewHolder> {
    Context context;

    public BlackListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,  BlacklistBean.DataBeanX.DataBean item) {

        /**
         * 黑名单 集合适配
         *
         */

        helper  .setText(R.id.black_id_fans,"UID:"+item.getAccount()+"    粉丝:"+item.getFans_nums())
                .setText(R.id.black_qm ,"签名："+ item.getSignature())
                .setText(R.id.black_item_name,item.getNickname());
        RoundedImageView rivAvatar = helper.getView(R.id.black_item_avatar_iv );
        ImgLoader.with(rivAvatar.getContext()).load(item.getAvatar()).override(rivAvatar.getWidth(), rivAvatar.getHeight()).into(rivAvatar);


        /**
         * 0 正常
         * 1 黑名单
         */

        int is_blacklist = item.getIs_blacklist();
        LinearLayout lahei = helper.getView(R.id.black_lahei);
        TextView jclh = helper.getView(R.id.black_jclh);

        // Exactly one of the two views is visible per row: 0 shows black_lahei and any other value
        // shows black_jclh. Both visibilities are set on every bind because rows are recycled.
        if (is_blacklist==0){
            lahei.setVisibility(View.VISIBLE);
            jclh.setVisibility(View.GONE);

        }else {
            lahei.setVisibility(View.GONE);
            jclh.setVisibility(View.VISIBLE);

        }
        // Both ids are registered because only one is visible at a time, and the host tells the
        // two actions apart by the clicked view id.
        helper.addOnClickListener(R.id.black_jclh);
        helper.addOnClickListener(R.id.black_lahei);


    }
}
