/*
 * Binds recommended-video records into list rows and sends like or unlike requests for them.
 * convert fills each recycled row with the cover, frame size, counters, like icon and avatar, then
 * wires a like click that calls LikeVideo. LikeVideo sends the request and, on a 200 status,
 * updates the same data object and broadcasts an EventBus event. The item's is_like value is
 * therefore shared between the click handler and the network callback. Other child clicks are only
 * registered here and are handled by the adapter's child-click listener.
 */
package com.melvilia.yxtt.common.utils.video;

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
import com.melvilia.yxtt.common.entity.FabulousBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.RecommendApi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minminaya.widget.GeneralRoundFrameLayout;

import org.greenrobot.eventbus.EventBus;

public class SeamlessRecyclerViewAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Context given at construction, used to resolve the placeholder and error drawables.
     */
    Context context;
    public SeamlessRecyclerViewAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendResult.DataBeanX.DataBean item) {
        // Only the first entry of the cover list is loaded; the theme background colour shows
        // while it loads and on error.
        ImageView iv = helper.getView(R.id.follow_thumb);
        ImgLoader.with(iv.getContext())
                .load(item.getCover().get(0))
                .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                .into(iv);
        // 按横竖屏设置封面尺寸
        GeneralRoundFrameLayout grfl = helper.getView(R.id.videoRoundfl);
        // Both branches set width and height because row views are recycled. A value of 1 gives a
        // full-width frame 230dp high; any other value gives a 250 by 350dp portrait frame.
        if (item.getIs_horizontal() == 1){
            //横
            LinearLayout.LayoutParams lp =  (LinearLayout.LayoutParams) grfl.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = DipUtils.dip2px(grfl.getContext(), 230);
            grfl.setLayoutParams(lp);
        }
        else {
            //竖
            LinearLayout.LayoutParams lp =  (LinearLayout.LayoutParams) grfl.getLayoutParams();
            lp.width = DipUtils.dip2px(grfl.getContext(), 250);
            lp.height = DipUtils.dip2px(grfl.getContext(), 350);
            grfl.setLayoutParams(lp);
        }
        //发布时间
        helper.setText(R.id.time_tv, DateUtils.getStandardDate(item.getPublish_time()))
                .setText(R.id.play_count_tv, item.getPlay_count() + "次播放")
                .setText(R.id.share_count_tv,item.getForwarded_count())
                .setText(R.id.comment_count_tv, item.getComment_count())
                .setText(R.id.like_count_tv, item.getLike_count())
                .setText(R.id.title_tv, item.getTitle())
                .setText(R.id.like_count_tv,item.getLike_count())
                .setText(R.id.nickname_tv, item.getAuthor_nickname());
        LinearLayout follow_like = helper.getView(R.id.follow_like);
        ImageView follow_like_im = helper.getView(R.id.follow_like_im);
        TextView like_count_tv = helper.getView(R.id.like_count_tv);

        // Zero shows the no_like icon; any other value shows the liked icon.
        if (item.getIs_like() == 0){
            follow_like_im.setBackgroundResource(R.mipmap.no_like);
        }else {
            follow_like_im.setBackgroundResource(R.mipmap.like);
        }

        RoundedImageView avatar_iv = helper.getView(R.id.avatar_iv);
        ImgLoader.with(avatar_iv.getContext())
                .load(item.getAuthor_avatar())
                .override(avatar_iv.getWidth(),avatar_iv.getHeight())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .into(avatar_iv);

        follow_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the click utility rejects the click, so rapid taps don't send
                // repeated requests.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                int type = 1;
                // The value is read at click time, so once a successful like has set is_like to 1,
                // the next click sends type 2 (unlike).
                if (item.getIs_like() == 0){
                    type = 1;
                }else {
                    type = 2;
                }
                LikeVideo(item,type);
            }
        });

        // The tag holds the layout position at bind time so click handlers can find the row.
        helper.itemView.setTag(helper.getLayoutPosition());
        // These ids are passed to the adapter's item-child click listener, which is set by whoever
        // owns the adapter.
        helper.addOnClickListener(R.id.videoRoundfl);
        helper.addOnClickListener(R.id.avatar_iv);
        helper.addOnClickListener(R.id.nickname_tv);
        helper.addOnClickListener(R.id.follow_comment);
        helper.addOnClickListener(R.id.follow_share);
    }

    /**
     * Type 1 likes and any other value unlikes; the item is changed only after a successful
     * response.
     */
    private void LikeVideo(RecommendResult.DataBeanX.DataBean item,int type){
        new RecommendApi().like(item.getId(), type, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                FabulousBean bean = JSONUtils.fromJsonObject(result,FabulousBean.class);
                if (bean != null){
                    // Status codes other than 200 leave the item unchanged and show no message.
                    if (bean.getStatus_code() == 200){
                        //成功后判断点赞或取消
                        if (type == 1){
                            item.setIs_like(1);
                            // The like count is taken from the server's response rather than
                            // changed locally.
                            item.setLike_count(bean.getData().getVideo_like_count());
                            // This method doesn't rebind the row; the updated item travels in the
                            // event, and the unlike event also carries the video id.
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_LIKED, item));
                        } else {
                            item.setIs_like(0);
                            item.setLike_count(bean.getData().getVideo_like_count());
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_UNLIKED,item.getId(), item));
                        }
                        ToastUtils.showShort(bean.getMessage());
                    }
                }else {
                    // When the body doesn't parse into the bean, the message is taken from the raw
                    // result.
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the message is shown, and the item keeps its state.
                ToastUtils.showShort(msg);
            }
        });
    }
}
