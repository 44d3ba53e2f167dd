/*
 * Binds one followed user per row of a BaseQuickAdapter list: a circular avatar, nickname,
 * signature, account label and a follow-state control. The follow state is picked from two integer
 * flags on the item. Both state views are registered as child clicks, so taps on either reach
 * whatever child-click listener the owner of the adapter sets.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MyFollowListBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeConcernsAdpater extends BaseQuickAdapter<MyFollowListBean.DataBean, BaseViewHolder> {
    /**
     * Used only to resolve the avatar's placeholder and error drawables.
     */
    private Context context;

    public MeConcernsAdpater(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFollowListBean.DataBean item) {
        RelativeLayout jump = helper.getView(R.id.mi_fabulous_item_rl);
        RoundedImageView avater = helper.getView(R.id.mi_fabulous_item_avatar_iv);
        TextView name = helper.getView(R.id.mi_fabulous_item_name);
        TextView type = helper.getView(R.id.mi_fabulous_item_type);
        TextView time = helper.getView(R.id.mi_fabulous_item_time);
        TextView concerned = helper.getView(R.id.mi_fans_item_concerned);
        LinearLayout attention = helper.getView(R.id.mi_fans_item_attention);
        ImageView mi_fans_item_jump = helper.getView(R.id.mi_fans_item_jump);
        // The trailing arrow image is hidden on every row of this list.
        mi_fans_item_jump.setVisibility(View.GONE);
        ImgLoader.with(avater.getContext())
                .circle()
                .load(item.getAvatar() )
                .placeholder( ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .override(avater.getWidth(), avater.getHeight())
                .into(avater);
        name.setText(item.getNickname());
        time.setText(item.getSignature());
        item.getUser_id();
        type.setText("游条号：" + item.getAccount());
        int each_other = item.getEach_other();
        int is_follow = item.getIs_follow();
        // each_other takes priority: any nonzero value shows the mutual label whatever is_follow
        // holds. Only each_other 0 with is_follow 0 shows the follow button; each_other 0 with any
        // other is_follow shows the followed label. Every branch sets the visibility of both
        // views, so a recycled row never keeps the previous item's state.
        if (each_other == 0) {
            if (is_follow == 0) {
                attention.setVisibility(View.VISIBLE);
                concerned.setVisibility(View.GONE);
            } else {
                concerned.setText("已关注");
                attention.setVisibility(View.GONE);
                concerned.setVisibility(View.VISIBLE);
            }
        } else {
            concerned.setText("互相关注");
            attention.setVisibility(View.GONE);
            concerned.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.mi_fans_item_concerned);
        helper.addOnClickListener(R.id.mi_fans_item_attention);
    }
}
