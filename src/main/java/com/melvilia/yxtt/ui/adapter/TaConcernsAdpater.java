/*
 * Binds each entry of a follow list to a row showing a circular avatar, nickname, account line and
 * signature. It then picks which follow control to show from the entry's mutual and follow flags
 * and the stored login id. Every path through convert sets the visibility of all three controls,
 * so a recycled row never keeps state from its previous entry. Taps on the two follow controls are
 * passed out through the adapter's child-click callback rather than handled here.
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
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * TA的关注 适配器
 */

public class TaConcernsAdpater extends BaseQuickAdapter<MyFollowListBean.DataBean, BaseViewHolder> {

    /**
     * Used only to load the placeholder and error drawables and to read the login preference.
     */
    private Context context;
    public TaConcernsAdpater(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFollowListBean.DataBean data) {
        RelativeLayout mi_fabulous_item_rl = helper.getView(R.id.mi_fabulous_item_rl);
        RoundedImageView mi_fabulous_item_avatar_iv = helper.getView(R.id.mi_fabulous_item_avatar_iv);
        TextView mi_fabulous_item_name = helper.getView(R.id.mi_fabulous_item_name);
        TextView mi_fabulous_item_type = helper.getView(R.id.mi_fabulous_item_type);
        TextView mi_fabulous_item_time = helper.getView(R.id.mi_fabulous_item_time);
        TextView mi_fans_item_concerned = helper.getView(R.id.mi_fans_item_concerned);
        LinearLayout mi_fans_item_attention = helper.getView(R.id.mi_fans_item_attention);
        ImageView mi_fans_item_jump= helper.getView(R.id.mi_fans_item_jump);
        // Reset first because only the self branch below shows the jump arrow; a recycled row
        // would otherwise keep it visible.
        mi_fans_item_jump.setVisibility(View.GONE);
        ImgLoader.with(mi_fabulous_item_avatar_iv.getContext()).
                circle().
                load(data.getAvatar()).
                placeholder(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                error(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                override(mi_fabulous_item_avatar_iv.getWidth(), mi_fabulous_item_avatar_iv.getHeight()).
                into(mi_fabulous_item_avatar_iv);

        mi_fabulous_item_name.setText(data.getNickname());
        mi_fabulous_item_time.setText(data.getSignature());
        int userId = data.getUser_id();
        mi_fabulous_item_type.setText("游条号："+data.getAccount());
        int each_other = data.getEach_other();
        int is_follow = data.getIs_follow();
        // There are three outcomes: a non-zero each_other shows the mutual label; otherwise
        // is_follow 0 shows the follow button; otherwise the row shows either the jump arrow, for
        // the logged-in user, or the followed label.
        if(each_other==0) {//单向
            if (is_follow == 0) {//未关注
                mi_fans_item_attention.setVisibility(View.VISIBLE);
                mi_fans_item_concerned.setVisibility(View.GONE);
            } else {
                String id = PreferenceUtils.getInstance(context).getString("login_id");
                // The user id is compared as text, so user 42 matches only a stored login_id of
                // exactly "42".
                if(id.equals(userId+"")){
                    mi_fans_item_jump.setVisibility(View.VISIBLE);
                    mi_fans_item_attention.setVisibility(View.GONE);
                    mi_fans_item_concerned.setVisibility(View.GONE);
                }else {
                    mi_fans_item_concerned.setText("已关注");
                    mi_fans_item_attention.setVisibility(View.GONE);
                    mi_fans_item_concerned.setVisibility(View.VISIBLE);
                }
            }
        }else{
            mi_fans_item_concerned.setText("互相关注");
            mi_fans_item_attention.setVisibility(View.GONE);
            mi_fans_item_concerned.setVisibility(View.VISIBLE);
        }
        // Registering both ids routes taps on them to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.mi_fans_item_concerned);
        helper.addOnClickListener(R.id.mi_fans_item_attention);
    }
}
