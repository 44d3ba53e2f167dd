/*
 * Binds fan-notification entries to rows: unread marker, circular avatar, follow state, time and
 * nickname. Tapping anywhere on the row passes the fan's user id to TaHomenActivity.launch. The
 * follow and followed views are registered as child clicks for the host to handle. Each bind sets
 * both branches of every visibility toggle, so recycled rows are reset.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MsgFansBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 粉丝列表适配
 */
public class FanAdapter extends BaseQuickAdapter<MsgFansBean.DataBean, BaseViewHolder> {
    private Context context;

    public FanAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MsgFansBean.DataBean item) {


        View fansItemSign = helper.getView(R.id.fans_item_sign);
        RoundedImageView rivAvatar = helper.getView(R.id.fans_item_avatar_iv);
        LinearLayout fansItemAttention = helper.getView(R.id.fans_item_attention);
        TextView  fansItemConcerned  = helper.getView(R.id.fans_item_concerned);

        /**
         *  0 未读
         *  1 已读
         */

        if (item.getStatus()==0){
            // Status 0 shows the sign and any other value hides it.
            fansItemSign.setVisibility(View.VISIBLE);
        }else {
            fansItemSign.setVisibility(View.GONE);

        }


        ImgLoader.with(rivAvatar.getContext())
                .circle()
                .load(item.getUser_avatar())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .override(rivAvatar.getWidth(), rivAvatar.getHeight())
                .into(rivAvatar);


        // The listener is replaced on each bind, so the captured item is always the row's current
        // entry.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int user_id = item.getUser_id();

                TaHomenActivity.launch(context,user_id);

            }
        });

//        0 未关注
//        1 已关注
        int each_other = item.getEach_other();
        // When is_follow is 1, the follow button is hidden and the followed label is shown. The
        // label reads "互相关注" when each_other is non-zero and "已关注" when it is 0. Any other
        // is_follow value shows the follow button instead.
        if (item.getIs_follow()==1){

            if (each_other==0){
                fansItemAttention.setVisibility(View.GONE);
                fansItemConcerned.setVisibility(View.VISIBLE);
                fansItemConcerned.setText("已关注");

            }else {
                fansItemAttention.setVisibility(View.GONE);
                fansItemConcerned.setVisibility(View.VISIBLE);
                fansItemConcerned.setText("互相关注");
            }
        }else {
            fansItemAttention.setVisibility(View.VISIBLE);
            fansItemConcerned.setVisibility(View.GONE);

        }
        // created arrives as a string and goes through Integer.parseInt, so a non-numeric or
        // out-of-range value throws NumberFormatException during the bind. setText returns the
        // holder, which lets the nickname be set in the same chain.
        helper.setText(R.id.fans_item_time, DateUtils.getStandardDate(Integer.parseInt(item.getCreated()))).setText(R.id.fans_item_name,item.getUser_nickname());
        // Both ids are registered because only one of the two views is visible at a time, and the
        // host tells the two states apart by the clicked view id.
        helper.addOnClickListener(R.id.fans_item_attention);
        helper.addOnClickListener(R.id.fans_item_concerned);

    }
}
