/*
 * Binds one fan per row of a BaseQuickAdapter list: circular avatar, nickname, signature, account
 * label and a follow-back control chosen from two integer flags. Both control views are registered
 * as child clicks, so the list owner's child-click listener receives taps on either of them.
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
import com.melvilia.yxtt.common.entity.MyFansListBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFanAdapter extends BaseQuickAdapter<MyFansListBean.DataBean, BaseViewHolder> {

    /**
     * Held only to look up the avatar's placeholder and error drawables.
     */
    private Context context;

    public MyFanAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFansListBean.DataBean item) {
        RelativeLayout item_all = helper.getView(R.id.fans_item_rl);
        helper.getView(R.id.fans_item_sign);
        RoundedImageView avater = helper.getView(R.id.fans_item_avatar_iv);
        TextView name = helper.getView(R.id.fans_item_name);
        TextView time = helper.getView(R.id.fans_item_time);
        LinearLayout attention = helper.getView(R.id.fans_item_attention);
        TextView concerned = helper.getView(R.id.fans_item_concerned);
        TextView fans_yth = helper.getView(R.id.fans_yth);
        ImageView fans_item_jump = helper.getView(R.id.fans_item_jump);
        // The jump arrow is hidden on every row of this list.
        fans_item_jump.setVisibility(View.GONE);

        // The avatar is cropped to a circle, and the same mipmap is shown while loading and on
        // failure.
        ImgLoader.with(avater.getContext())
                .circle()
                .load(item.getAvatar() )
                .placeholder( ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .override(avater.getWidth(), avater.getHeight())
                .into(avater);

        time.setText(item.getSignature());
        name.setText(item.getNickname());
        item.getFan_id();
        fans_yth.setText("游条号：" + item.getAccount());
        int each_other = item.getEach_other();
        int is_follow = item.getIs_follow();

        // Worked cases: each_other 1 gives the mutual label; each_other 0 with is_follow 0 shows
        // the follow button and hides the label; each_other 0 with is_follow 1 shows the followed
        // label. Both views are set in every branch, so a recycled row never keeps the old
        // visibility.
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
        helper.addOnClickListener(R.id.fans_item_concerned);
        helper.addOnClickListener(R.id.fans_item_attention);


    }
}
