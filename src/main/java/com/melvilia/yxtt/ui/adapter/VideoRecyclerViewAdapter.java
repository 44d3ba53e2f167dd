/*
 * Binds feed rows that play video inline in the list. Each bind creates a new
 * RotateInFullscreenController, loads the cover into its thumbnail, and attaches it to the row's
 * VideoView together with a looping play URL. Text fields are then filled, and the rounded video
 * frame is sized by orientation. Horizontal videos get full width and a height of 230dp; others
 * get a fixed 250×350dp. Share, comment, nickname and avatar taps go to the host through the
 * child-click mechanism.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minminaya.widget.GeneralRoundFrameLayout;

public class VideoRecyclerViewAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {
    Context context;

    public VideoRecyclerViewAdapter(int layoutId, FragmentActivity context) {
        super(layoutId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final RecommendResult.DataBeanX.DataBean item) {

        // A new controller is built on every bind, so a recycled row never keeps the thumbnail or
        // controller state of its previous item.
        RotateInFullscreenController controller = new RotateInFullscreenController(holder.itemView.getContext());
        ImageView thumb = controller.getThumb();
        ImgLoader.with(thumb.getContext()).placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                .error(context.getResources().getDrawable(R.color.themeBackgroundColor)).load(item.getCover().get(0)).into(thumb);
        VideoView videoView = holder.getView(R.id.video_player);
        // Looping plus the URL set here means playback, once started elsewhere, repeats this
        // item's video until it is stopped.
        videoView.setLooping(true);
        videoView.setUrl(item.getPlay_url());
        videoView.setVideoController(controller);
        holder.setText(R.id.time_tv, DateUtils.getStandardDate(item.getPublish_time()))
                .setText(R.id.play_count_tv, item.getPlay_count() + "次播放")
                .setText(R.id.share_count_tv, item.getForwarded_count())
                .setText(R.id.comment_count_tv, item.getComment_count())
                .setText(R.id.like_count_tv, item.getLike_count())
                .setText(R.id.title_tv, item.getTitle())
                .setText(R.id.like_count_tv, item.getLike_count())
                .setText(R.id.nickname_tv, item.getAuthor_nickname());


        GeneralRoundFrameLayout roundFrameLayout = holder.getView(R.id.videoRoundfl);
        // Layout params are set in both branches because rows are recycled. A horizontal row
        // reused for a vertical item must lose its full width, and the reverse also holds.
        if (item.getIs_horizontal() == 1) { //横屏
            LinearLayout.LayoutParams paramsOne = (LinearLayout.LayoutParams) roundFrameLayout.getLayoutParams();
            paramsOne.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // dip2px turns dp into pixels for the current screen, so the frame keeps the same
            // physical size across screen densities.
            paramsOne.height = DipUtils.dip2px(roundFrameLayout.getContext(), 230);
            roundFrameLayout.setLayoutParams(paramsOne);
        } else { //竖屏
            LinearLayout.LayoutParams paramsOne = (LinearLayout.LayoutParams) roundFrameLayout.getLayoutParams();
            paramsOne.width = DipUtils.dip2px(roundFrameLayout.getContext(), 250);
            paramsOne.height = DipUtils.dip2px(roundFrameLayout.getContext(), 350);
            roundFrameLayout.setLayoutParams(paramsOne);
        }
        LinearLayout followLikeLl = holder.getView(R.id.follow_like);
        ImageView followLikeIm = holder.getView(R.id.follow_like_im);
        TextView likeCountTv = holder.getView(R.id.like_count_tv);
        // The like icon is set as a background from is_like: 0 shows the empty icon, any other
        // value shows the filled one.
        if (item.getIs_like() == 0) {
            followLikeIm.setBackgroundResource(R.mipmap.no_like);
        } else {
            followLikeIm.setBackgroundResource(R.mipmap.like);
        }

        followLikeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                item.getIs_like();
            }


        });
        RoundedImageView avatarIv = holder.getView(R.id.avatar_iv);
        ImgLoader.with(avatarIv.getContext())
                .load(item.getAuthor_avatar())
                .override(avatarIv.getWidth(), avatarIv.getHeight())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .into(avatarIv);
        // These ids are delivered to the host's child-click listener. The adapter attaches no
        // handler of its own to them.
        holder.addOnClickListener(R.id.follow_share);
        holder.addOnClickListener(R.id.follow_comment);
        holder.addOnClickListener(R.id.nickname_tv);
        holder.addOnClickListener(R.id.avatar_iv);
    }


}
