/*
 * Binds each fan entry to a row with signature, nickname, account and a circular avatar, then
 * chooses one of three controls from the entry's follow flag and the stored login id. Every branch
 * sets the visibility of all three controls, so a recycled row never keeps a control from its
 * previous entry.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MyFansListBean;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * TA的粉丝 适配器
 */

public class TaFansAdapter extends BaseQuickAdapter<MyFansListBean.DataBean, BaseViewHolder> {

    /**
     * Source of the avatar fallback drawables and of the preferences that hold login_id.
     */
    Context context;

    public TaFansAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFansListBean.DataBean data) {
        helper.setText(R.id.fans_item_time,data.getSignature())
                .setText(R.id.fans_item_name,data.getNickname())
                .setText(R.id.fans_yth,data.getAccount());

        RoundedImageView mi_fans_item_avatar_iv = helper.getView(R.id.fans_item_avatar_iv);
        ImgLoader.with(mi_fans_item_avatar_iv.getContext()).
                circle().
                load(data.getAvatar()).
                placeholder(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                error(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                override(mi_fans_item_avatar_iv.getWidth(), mi_fans_item_avatar_iv.getHeight()).
                into(mi_fans_item_avatar_iv);
        TextView fans_item_concerned = helper.getView(R.id.fans_item_concerned);
        LinearLayout fans_item_attention = helper.getView(R.id.fans_item_attention);
        ImageView fans_item_jump = helper.getView(R.id.fans_item_jump);
        // An is_follow of 0 means not yet followed, so the row offers the follow button, unless
        // the fan is the logged-in user, whose own row shows the jump arrow instead. Any other
        // value shows the followed label.
        if(data.getIs_follow()==0){
            fans_item_concerned.setVisibility(View.GONE);
            String id = PreferenceUtils.getInstance(context).getString("login_id");
            // fan_id is turned into text for the match, so fan 7 matches only a login_id of "7".
            if(id.equals(data.getFan_id()+"")){
                fans_item_attention.setVisibility(View.GONE);
                fans_item_jump.setVisibility(View.VISIBLE);
            }else {
                fans_item_attention.setVisibility(View.VISIBLE);
                fans_item_jump.setVisibility(View.GONE);
            }
        }else{
            fans_item_attention.setVisibility(View.GONE);
            fans_item_jump.setVisibility(View.GONE);
            fans_item_concerned.setVisibility(View.VISIBLE);
            fans_item_concerned.setText("已关注");
        }
        // Taps on both follow controls go to the item-child click listener of whoever owns this
        // adapter.
        helper.addOnClickListener(R.id.fans_item_concerned);
        helper.addOnClickListener(R.id.fans_item_attention);
    }
}
