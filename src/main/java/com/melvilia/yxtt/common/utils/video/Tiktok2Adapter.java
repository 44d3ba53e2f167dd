/*
 * Supplies the pages of a ViewPager that shows a feed of recommended videos, one recommend_item
 * layout per page, each holding a VideoView driven by a TikTokController. instantiateItem reuses a
 * pooled page or inflates a new one, queues the video's play URL with PreloadManager under its
 * position, then fills the controller's views with the cover, tag icon, author, title, counts and
 * like and follow state. destroyItem detaches the page, drops its preload and puts the view back
 * in the pool. Because pages are recycled, every bind must set each view state it touches, or the
 * previous video's state stays on screen.
 */
package com.melvilia.yxtt.common.utils.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class Tiktok2Adapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes appear once the pager is
     * notified; null gives zero pages.
     */
    private List<RecommendResult.DataBeanX.DataBean> mVideoBeans;

    /**
     * Detached pages waiting for reuse; each still carries its ViewHolder in its tag.
     */
    private List<View> mViewPool = new ArrayList<>();

    public Tiktok2Adapter(List<RecommendResult.DataBeanX.DataBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Takes the oldest pooled view first; the pool only grows in destroyItem and shrinks here.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        Tiktok2Adapter.ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.recommend_item, container, false);
            holder = new Tiktok2Adapter.ViewHolder(itemView);
        } else {
            // Every pooled view came from this method, so its tag always holds the holder set in
            // the ViewHolder constructor.
            holder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
        }

        RecommendResult.DataBeanX.DataBean videoBean = mVideoBeans.get(position);
        // Queued under this page's position; destroyItem removes it again by URL.
        PreloadManager.getInstance(context)
                .addPreloadTask(videoBean.getPlay_url(), position);
        VideoView mVideoView = holder.mVideoView;
        // 0 is treated as portrait (see the rotate branch below): cropped to fill the page, while
        // any other value uses the player's default fit.
        int is_horizontal = videoBean.getIs_horizontal();
        if (is_horizontal == 0) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        } else {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        }
        ImageView thumb = holder.mTikTokController.getThumb();
        // getCover() must not be null here; an empty list clears the thumbnail instead.
        if (videoBean.getCover().size() > 0) {
            if (is_horizontal == 0) {
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            ImgLoader.with(context).load(videoBean.getCover().get(0))
                    .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                    .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                    .into(thumb);
        } else {
            // A reused page must not keep the previous video's cover.
            Glide.with(context).clear(thumb);
        }
        RoundedImageView gameIm = holder.mTikTokController.getGameIm();
        // The tag icon shows only when the first tag has an icon string that passes
        // StringUtils.IsString; otherwise it is hidden.
        if(videoBean.getVideo_tags()!=null&&videoBean.getVideo_tags().size()>0&&StringUtils.IsString(videoBean
                .getVideo_tags().get(0).getIcon())){
            gameIm.setVisibility(View.VISIBLE);
            String iconUrl = videoBean.getVideo_tags().get(0).getIcon();
            if(StringUtils.IsString(iconUrl)){
                ImgLoader.with(context).load(iconUrl).circle().placeholder(ContextCompat.getDrawable
                        (context,R.color.white)).error(ContextCompat.getDrawable (context,R.color
                        .white)).into(gameIm);
            }else{
                ImgLoader.with(context).load(R.mipmap.me_im).into(gameIm);
            }
        }else{
            gameIm.setVisibility(View.GONE);
        }
        holder.mTikTokController.setData(videoBean);
        RoundedImageView homeIm = holder.mTikTokController.getHomeIm();
        ImgLoader.with(context).load(videoBean.getAuthor_avatar()).placeholder(
                ContextCompat.getDrawable(context,R.mipmap.me_im)).error(
                        ContextCompat.getDrawable(context,R.mipmap.me_im)).into(homeIm);
        holder.mTikTokController.getNameTv().setText(videoBean.getAuthor_nickname());
        holder.mTikTokController.getTitleTv().setText(StringUtils.html(videoBean.getTitle()));
        TextView likeTv = holder.mTikTokController.getLikeTv();
        likeTv.setText(videoBean.getLike_count());
        holder.mTikTokController.getCommentTv().setText(videoBean.getComment_count());
        holder.mTikTokController.getShareTv().setText(videoBean.getForwarded_count());
        ImageView eyeIm = holder.mTikTokController.getEyeIm();
        ImageView rotateIm = holder.mTikTokController.getRotateIm();
        // Only one of the rotate and eye icons is visible at a time, chosen by the same
        // orientation flag as the scale types.
        if(is_horizontal==0){
            //竖屏 隐藏旋转
            rotateIm.setVisibility(View.GONE);
            eyeIm.setVisibility(View.VISIBLE);
        }else{
            rotateIm.setVisibility(View.VISIBLE);
            eyeIm.setVisibility(View.GONE);
        }
        // Only 1 counts as liked; any other value shows the not-liked icon.
        if(videoBean.getIs_like()==1){
            ViewUtils.setTextViewDrawableTop(likeTv,R.mipmap.like);
        }else{
            ViewUtils.setTextViewDrawableTop(likeTv,R.mipmap.no_like);
        }
        ImageView gzIm =  holder.mTikTokController.getGzIm();
        // Compared as text with the author id, e.g. login_id "42" and author id 42 give
        // "42".equals("42") and hide the follow button; the stored value must not be null.
        String loginId = PreferenceUtils.getInstance(context).getString("login_id");
        if(videoBean.getIs_follow()==1){
            gzIm.setVisibility(View.GONE);
        }else{
            // The icon is set again on each bind because the view may come from the pool.
            gzIm.setImageResource(R.mipmap.recommend_add_icon);
            //如果是本人则隐藏关注
            if(loginId.equals(""+videoBean.getAuthor_id())){
                gzIm.setVisibility(View.GONE);
            }else{
                gzIm.setVisibility(View.VISIBLE);
            }
        }
        // Records the bound position for code that reaches the holder through the view's tag.
        holder.indeox = position;
        // The page must be in the container before it is returned; the pager keys the page by this
        // same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        // The URL is looked up by position, which assumes the list still has the same entry at
        // that index as when the page was bound.
        container.removeView(itemView);
        //移除预加载
        RecommendResult.DataBeanX.DataBean videoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getPlay_url());
        //缓存itemView
        mViewPool.add(itemView);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity match, since instantiateItem returns the page view itself as its key.
        return view == object;
    }

    /**
     * Built once per inflated view and reused through the tag for as long as the view is recycled.
     */
    public static class ViewHolder {
        public VideoView mVideoView;
        public TikTokController mTikTokController;

        public int indeox;

        ViewHolder(View itemView) {
            mVideoView = itemView.findViewById(R.id.video_view);
            mVideoView.setLooping(true);
            // With audio focus enabled, playback takes part in the system audio focus handling.
            mVideoView.setEnableAudioFocus(true);
            mVideoView.setEnableParallelPlay(true);
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);

            mTikTokController = new TikTokController(itemView.getContext());
            mVideoView.setVideoController(mTikTokController);


            // Lets instantiateItem recover the holder from a pooled view.
            itemView.setTag(this);
        }

    }
}
