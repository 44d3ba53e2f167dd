/*
 * Supplies ViewPager pages for a list of videos, like the recommend feed adapter, but each page is
 * driven by a VideoPlayTockContorller and plays without requesting audio focus. instantiateItem
 * reuses a pooled page or inflates one, records the bound position, queues the play URL with
 * PreloadManager and fills the controller's views from the video entry. destroyItem removes the
 * preload using the entry kept by the page's controller rather than the list, and pools the view.
 * getItemPosition lets the pager keep pages whose list slot still holds the same entry object and
 * rebuild the rest after the list changes.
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

public class VideoPlayAdapter extends PagerAdapter {

    /**
     * Held by reference; getItemPosition compares this list's current contents with what each page
     * was bound to.
     */
    private List<RecommendResult.DataBeanX.DataBean> mVideoBeans;

    /**
     * Detached pages awaiting reuse, each tagged with its ViewHolder.
     */
    private List<View> mViewPool = new ArrayList<>();

    public VideoPlayAdapter(List<RecommendResult.DataBeanX.DataBean> videoBeans) {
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
        // Takes the oldest pooled view first; the pool grows only in destroyItem.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.recommend_item, container, false);
            holder = new ViewHolder(itemView);
        } else {
            // Pooled views all came from this method, so the tag cast always finds a holder.
            holder = (ViewHolder) itemView.getTag();
        }
        // Set before binding; getItemPosition reads it to tell whether the list still holds this
        // page's video.
        holder.indeox = position;
        RecommendResult.DataBeanX.DataBean videoBean = mVideoBeans.get(position);
        // Queued under this position and removed in destroyItem by the same URL.
        PreloadManager.getInstance(context)
                .addPreloadTask(videoBean.getPlay_url(), position);
        VideoView mVideoView = holder.mVideoView;
        int is_horizontal = videoBean.getIs_horizontal();
        // 0 is treated as portrait and cropped to fill; any other value keeps the default fit.
        if (is_horizontal == 0) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        } else {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        }
        ImageView thumb = holder.mTikTokController.getThumb();
        // An empty cover list clears the thumbnail; the list itself must not be null.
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
        // The tag icon is shown only when the first tag has an icon string accepted by
        // StringUtils.IsString.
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
        // The controller keeps this entry; destroyItem and getItemPosition read it back through
        // getData.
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
        if(is_horizontal==0){
            //竖屏 隐藏旋转
            rotateIm.setVisibility(View.GONE);
            eyeIm.setVisibility(View.VISIBLE);
        }else{
            rotateIm.setVisibility(View.VISIBLE);
            eyeIm.setVisibility(View.GONE);
        }
        // Only 1 shows the liked icon.
        if(videoBean.getIs_like()==1){
            ViewUtils.setTextViewDrawableTop(likeTv,R.mipmap.like);
        }else{
            ViewUtils.setTextViewDrawableTop(likeTv,R.mipmap.no_like);
        }
        ImageView gzIm =  holder.mTikTokController.getGzIm();
        // Matched as text against the author id, e.g. "42" against 42 hides the follow button for
        // the user's own video.
        String loginId = PreferenceUtils.getInstance(context).getString("login_id");
        if(videoBean.getIs_follow()==1){
            gzIm.setVisibility(View.GONE);
        }else{
            // Set on every bind because the view may be recycled.
            gzIm.setImageResource(R.mipmap.recommend_add_icon);
            //如果是本人则隐藏关注
            if(loginId.equals(""+videoBean.getAuthor_id())){
                gzIm.setVisibility(View.GONE);
            }else{
                gzIm.setVisibility(View.VISIBLE);
            }
        }
        // The page view is both the child added here and the key returned to the pager.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        //移除预加载
        // The page's own entry: a refresh or a delete may have taken it out of the list.
        RecommendResult.DataBeanX.DataBean videoBean = ((ViewHolder) itemView.getTag()).mTikTokController.getData();
        // getData must return the entry bound in instantiateItem, so the URL removed matches the
        // one queued there.
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getPlay_url());
        //缓存itemView
        mViewPool.add(itemView);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A page stays while the list still holds its video at its position, so a load-more keeps
        // the playing page and a page-1 refresh or a delete binds the pages again.
        ViewHolder holder = (ViewHolder) ((View) object).getTag();
        // Entries are compared by reference. Example: page with indeox 3 bound to entry B in a
        // list of 10. A load-more appends 10 more, index 3 is still B, so UNCHANGED. A refresh
        // that builds new objects or deletes index 1 puts a different object at 3, so NONE, and
        // the pager destroys the page and binds again. If the list drops to 2 items, 3 < 2 fails
        // first, so get is never called out of range.
        return holder.indeox < getCount() && mVideoBeans.get(holder.indeox) == holder.mTikTokController.getData()
                ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity match, since each page's key is its view.
        return view == object;
    }

    /**
     * Built once per inflated view and reached again through the view's tag.
     */
    public static class ViewHolder {
        public VideoView mVideoView;
        public VideoPlayTockContorller mTikTokController;

        public int indeox;

        ViewHolder(View itemView) {
            mVideoView = itemView.findViewById(R.id.video_view);
            mVideoView.setLooping(true);
            // Audio focus is disabled, so playback does not request focus, unlike the feed
            // adapter's player.
            mVideoView.setEnableAudioFocus(false);
            mVideoView.setEnableParallelPlay(true);
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            mTikTokController = new VideoPlayTockContorller(itemView.getContext());
            mVideoView.setVideoController(mTikTokController);
            // Lets instantiateItem, destroyItem and getItemPosition all recover the holder from
            // the view.
            itemView.setTag(this);
        }

    }
}
