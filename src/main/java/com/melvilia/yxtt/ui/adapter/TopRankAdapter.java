/*
 * Binds each ranked video to a leaderboard row with a cover image, the author's circular avatar,
 * and a rank badge and number taken from the row position. The row also shows the title, author,
 * play and fan counts, and a follow or unfollow control. The cover follows the same
 * dynamic-or-static choice and tag check as the liked-videos grid, but without placeholder or
 * error images. The rank comes from the holder's layout position, not from any field of the entry.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 排行榜  item
 */

public class TopRankAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {

    Context context;

    public TopRankAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendResult.DataBeanX.DataBean bean) {

        //视频封面
        List<String> cover = bean.getCover();
        List<String> dynamic_cover = bean.getDynamic_cover();


        ImageView mGroundGlassImg = helper.getView(R.id.toprank_img);
        // The exact value "1" prefers the first dynamic cover; a null or empty dynamic list falls
        // back to the first static cover.
        String videoFlag = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_dynamic_dover");
        if(videoFlag.equals("1")){
            //获取视频封面，有动态封面取动态封面，否则取静态
            if(dynamic_cover!=null&&dynamic_cover.size()>0){
                // A rejected path skips the load and leaves the view's current image in place.
                if (isNotDaUriPath(mGroundGlassImg,dynamic_cover.get(0))) {
                    ImgLoader.
                            with(mGroundGlassImg.getContext()).
                            load(dynamic_cover.get(0)).
                            override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                            into(mGroundGlassImg);
                }
            }else{
                if (cover!=null&&cover.size()>0&&isNotDaUriPath(mGroundGlassImg, cover.get(0))){
                    ImgLoader.
                            with(mGroundGlassImg.getContext()).
                            load(cover.get(0)).
                            override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                            into(mGroundGlassImg);
                }
            }
        }else {
            if (cover!=null&&cover.size()>0&&isNotDaUriPath(mGroundGlassImg, cover.get(0))){
                ImgLoader.
                        with(mGroundGlassImg.getContext()).
                        load(cover.get(0)).
                        override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                        into(mGroundGlassImg);
            }
        }
        //作者头像
        RoundedImageView roundedImageView= helper.getView(R.id.toprank_iv);
        String autherAvatar = bean.getAuthor_avatar();
        ImgLoader.
                with(roundedImageView.getContext()).
                circle().
                load(autherAvatar).
                placeholder(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                error(ContextCompat.getDrawable(context,R.mipmap.me_im)).
                override(roundedImageView.getWidth(), roundedImageView.getHeight()).
                into(roundedImageView);
        // The position is zero-based: row 0 gets the toprank1 badge and label "1", and row 2 gets
        // toprank3 and "3". Every row from 3 on, such as row 9 labelled "10", shares toprank4.
        int layoutPosition = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.toprank_corner_marker);

        if(layoutPosition==0){
            imageView.setBackgroundResource(R.mipmap.toprank1);
        }else if(layoutPosition==1){
            imageView.setBackgroundResource(R.mipmap.toprank2);
        }else if(layoutPosition==2){
            imageView.setBackgroundResource(R.mipmap.toprank3);
        }else {
            imageView.setBackgroundResource(R.mipmap.toprank4);
        }

        // Counts are joined into strings, so a play count of 120 becomes "今日播放:120次" and a fan
        // count of 5 becomes "5关注". The rank label is the position plus one.
        helper.setText(R.id.toprank_title,bean.getTitle()).
                setText(R.id.toprank_name,bean.getAuthor_nickname()).
                setText(R.id.toprank_play_number,"今日播放:"+bean.getPlay_count()+"次").
                setText(R.id.toprank_follow,bean.getAuthor_fans_nums()+"关注").
                setText(R.id.corner_marker_tv,(layoutPosition+1)+"");

        TextView toprankCancelFollowBt = helper.getView(R.id.toprank_cancel_follow_bt);
        LinearLayout topRankFollowBt = helper.getView(R.id.toprank_follow_bt);
        int is_follow = bean.getIs_follow();

        // Only an is_follow of exactly 1 shows the cancel control; any other value shows the
        // follow button. Both visibilities are set each time so that recycled rows match their
        // entry.
        if(is_follow==1){//关注
            toprankCancelFollowBt.setVisibility(View.VISIBLE);
            topRankFollowBt.setVisibility(View.GONE);
        }else{
            topRankFollowBt.setVisibility(View.VISIBLE);
            toprankCancelFollowBt.setVisibility(View.GONE);
        }



        // Both controls report taps through the adapter's item-child click listener, which leaves
        // changes to follow state to its owner.
        helper.addOnClickListener(R.id.toprank_cancel_follow_bt);
        helper.addOnClickListener(R.id.toprank_follow_bt);

    }

    /**
     * Same check as in the liked-videos adapter, but it reads the tag under toprank_img. It
     * returns true only for a non-empty uri that differs from the stringified tag, which is the
     * text null when no tag was set.
     */
    public boolean isNotDaUriPath(ImageView view, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String newUri = uri;
            String oldUri = "" + view.getTag(R.id.toprank_img);
            if (!TextUtils.isEmpty(oldUri) && !oldUri.equals(newUri))
                return true;
        }
        return false;
    }
}
