/*
 * Binds like-notification entries to rows: avatar, nickname, time, an unread marker, the
 * notification text, and a thumbnail from the liked video's first cover. Tapping the avatar passes
 * the entry's user id to TaHomenActivity.launch, using the context given at construction. Each
 * bind sets both branches of the marker and the thumbnail, so recycled rows carry nothing over
 * from earlier items.
 */
package com.melvilia.yxtt.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MsgLikeBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 点赞列表适配器
 */
public class FabulouAdapter extends BaseQuickAdapter<MsgLikeBean.DataBean, BaseViewHolder> {
    /**
     * Holds the Activity passed to the constructor. It is used both for the ContextCompat
     * placeholder and error drawables and as the context handed to TaHomenActivity.launch.
     */
    private Context context;

    public FabulouAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MsgLikeBean.DataBean item) {
        View  fabulousItemSign = helper.getView(R.id.fabulous_item_sign);
        RoundedImageView rivAvatar = helper.getView(R.id.fabulous_item_avatar_iv);
        TextView fabulousItemName  =  helper.getView(R.id.fabulous_item_name);
        TextView  fabulousItemTime  =  helper.getView(R.id.fabulous_item_time);
        TextView  fabulousItemType = helper.getView(R.id.fabulous_item_type);
        ImageView  fabulousItemH   = helper.getView(R.id.fabulous_item_h);
        ImgLoader.with(rivAvatar.getContext())
                .load(item.getUser_avatar())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .into(rivAvatar);
        // A new listener is set on each bind and replaces the previous one, so the final item it
        // captures is always the row's current entry.
        rivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int user_id = item.getUser_id();
                TaHomenActivity.launch(context,user_id);
            }
        });
        fabulousItemName.setText(item.getUser_nickname());
        fabulousItemTime.setText(DateUtils.getStandardDate(item.getCreated()));


        /**
         * 0 未读
         * 1 已读
         */
        if (item.getStatus() == 0) {
            fabulousItemSign.setVisibility(View.VISIBLE);
        } else {
            fabulousItemSign.setVisibility(View.GONE);
        }


        // The content text is set as given; the thumbnail below does not depend on it.
        fabulousItemType.setText(item.getContent());
        MsgLikeBean.DataBean.VideoInfoBean video_info = item.getVideo_info();

        // No video_info, or an empty or null cover list, shows the general_im default, so a
        // recycled row drops the cover it showed before.
        if (video_info!=null){
            List<String> cover = video_info.getCover();
            if (cover!=null&&cover.size()>0){
                ImgLoader.with(fabulousItemH.getContext())
                        .load(cover.get(0))
                        .placeholder(ContextCompat.getDrawable(context, R.mipmap.general_im))
                        .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                        .override(fabulousItemH.getWidth(), fabulousItemH.getHeight())
                        .into(fabulousItemH);

            }else {
                ImgLoader.with(fabulousItemH.getContext()).load(R.mipmap.general_im).override(fabulousItemH.getWidth(), fabulousItemH.getHeight()).into(fabulousItemH);
            }
        } else {
            ImgLoader.with(fabulousItemH.getContext()).load(R.mipmap.general_im).override(fabulousItemH.getWidth(), fabulousItemH.getHeight()).into(fabulousItemH);
        }



    }
}
