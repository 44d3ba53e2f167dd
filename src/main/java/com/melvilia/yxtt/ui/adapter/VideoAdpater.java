/*
 * Binds recommended videos into rows of a feed. Each row gets its counts, its title, its cover and
 * author avatar, a follow button, a like icon, and either a rotate button or a visibility toggle.
 * Likes and unlikes go through RecommendApi.like, with type 1 to like and 2 to unlike. A follow
 * goes through RecommendApi.follow. When the server answers OK, the row's item and views are
 * updated and an EventBus event is posted so other screens can sync. Single taps, the eye toggle
 * and leaving full screen go to the host through OnRecommendClickListener. Avatar, comment, share
 * and rotate taps go through BaseQuickAdapter's child-click mechanism.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.FabulousBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.common.utils.view.LoveView;
import com.melvilia.yxtt.ui.API.RecommendApi;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row is bound from one DataBean. Like and follow results are written back into that same
 * bean, so a later rebind of the row shows the new state.
 */
public class VideoAdpater extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Shared by every row, not kept per item. While one like or unlike request is in flight, like
     * taps and double taps anywhere in the list are ignored. Both callbacks clear it.
     */
    private boolean isRequestingLike = false;
    /**
     * Holds the FragmentActivity given to the constructor. It is used for resources, preferences
     * and the login check.
     */
    Context context;

    public VideoAdpater(int layoutId, FragmentActivity context) {
        super(layoutId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendResult.DataBeanX.DataBean item) {
        final ImageView thumb = helper.getView(R.id.thumb);
        LoveView loveView = helper.getView(R.id.recommmend_lv);
        TextView commentTv = helper.getView(R.id.comment_tv);
        TextView shareTv = helper.getView(R.id.share_tv);
        LinearLayout rightLayout = helper.getView(R.id.right_layout);
        LinearLayout word_layout = helper.getView(R.id.word_layout);
        TextView nicknameTv = helper.getView(R.id.nickname_tv);
        ImageView eyeIv = helper.getView(R.id.eye_iv);
        ImageView playIv = helper.getView(R.id.play_iv);
        ImageView exitFullScreenIv = helper.getView(R.id.exit_full_screen_iv);
        TextView titleTv = helper.getView(R.id.title_tv);
        ImageView changeRotate = helper.getView(R.id.change_rotate);
        ImageView home_gz = helper.getView(R.id.home_page_im_gz);
        RoundedImageView avatarIv = helper.getView(R.id.home_page_im);
        TextView recommend_like = helper.getView(R.id.recommend_item_like);
        TextView tagTv = helper.getView(R.id.tag_tv);
        recommend_like.setText(item.getLike_count());
        commentTv.setText(item.getComment_count());
        shareTv.setText(item.getForwarded_count());
        titleTv.setText(StringUtils.html(item.getTitle()));
        // The item's cover list must hold at least one entry, since only index 0 is read. The
        // theme background color is shown while the cover loads and again if loading fails.
        ImgLoader.with(thumb.getContext()).load(item.getCover().get(0))
                .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                .error(context.getResources().getDrawable(R.color.themeBackgroundColor)).into(thumb);
        ImgLoader.with(avatarIv.getContext())
                .load(item.getAuthor_avatar())
                .override(avatarIv.getWidth(), avatarIv.getHeight())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .into(avatarIv);
        // The author id is turned into a string for the comparison below. For example, an
        // author_id of 42 becomes "42" and is matched against the stored login_id.
        String loginId = PreferenceUtils.getInstance(context).getString("login_id");
        // The follow button is hidden when the author is already followed, and also when the
        // author is the logged-in user.
        if (item.getIs_follow() == 1) {
            home_gz.setVisibility(View.INVISIBLE);
        } else {
            // Restores full scale and opacity so a recycled view shows the button normally, even
            // if an earlier binding changed these values.
            home_gz.setScaleX(1);
            home_gz.setScaleY(1);
            home_gz.setAlpha(1f);
            home_gz.setImageResource(R.mipmap.recommend_add_icon);
            if (loginId.equals(item.getAuthor_id() + "")) {
                home_gz.setVisibility(View.INVISIBLE);
            } else {
                home_gz.setVisibility(View.VISIBLE);
            }
        }

        home_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils.isClickAllowed throttles rapid taps, so a burst of taps sends at
                // most the requests it allows.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }

                ConcernAuthors(item, home_gz);
            }
        });

        // Picks the like icon from is_like: 1 shows the filled icon, anything else shows the empty
        // one.
        if (item.getIs_like() == 1) {
            ViewUtils.setTextViewDrawableTop(recommend_like, R.mipmap.like);
        } else {
            ViewUtils.setTextViewDrawableTop(recommend_like, R.mipmap.no_like);
        }

        // Exactly one of the two controls is visible. The eye toggle shows for vertical-only
        // videos (is_horizontal 0), and the rotate button shows for all others.
        if (item.getIs_horizontal() == 0) {//不能横屏
            changeRotate.setVisibility(View.GONE);
            eyeIv.setVisibility(View.VISIBLE);
        } else {
            changeRotate.setVisibility(View.VISIBLE);
            eyeIv.setVisibility(View.GONE);
        }

        // A double tap can only add a like, never remove one. A single tap is passed to the
        // listener to suspend the video.
        loveView.setOnRecommendClickListener(new LoveView.OnRecommendClickListener() {
            @Override
            public void onDoubleClickListener(View v) {
                // Reads is_like when the tap happens, not when the row was bound. A like that has
                // already succeeded therefore stops later double taps.
                LikeVideo(item, 1, recommend_like, item.getIs_like());
            }

            @Override
            public void onSigleClickListner(View v) {
                if (onRecommendClickListener != null) {
                    onRecommendClickListener.onSuspendVideoListener(helper);
                }
            }
        });

        recommend_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isClickAllowed()) {//按钮频繁点击拦截
                    return;
                }

                // Picks the request type from the current state. For example, is_like 0 gives type
                // 1 and likes the video, while is_like 1 gives type 2 and unlikes it.
                int type = 1;
                if (item.getIs_like() == 0) {

                } else {
                    type = 2;
                }

                ImLikeVideo(item, type, recommend_like);
            }
        });

        eyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side controls and the text block are shown or hidden together. The icon is
                // swapped to match the new state.
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    rightLayout.setVisibility(View.GONE);
                    word_layout.setVisibility(View.GONE);
                    eyeIv.setImageResource(R.mipmap.video_eye_open);
                } else {
                    rightLayout.setVisibility(View.VISIBLE);
                    word_layout.setVisibility(View.VISIBLE);
                    eyeIv.setImageResource(R.mipmap.video_eye_close);
                }

                if (onRecommendClickListener != null) {
                    onRecommendClickListener.onEyeListener();
                }

            }
        });

        exitFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecommendClickListener != null) {
                    onRecommendClickListener.CloseHorizontalScreen(helper);
                }
            }
        });

        // Taps on these views reach the host through the adapter's child-click listener. This
        // adapter does not handle them itself.
        helper.addOnClickListener(R.id.home_page_im);
        helper.addOnClickListener(R.id.comment_tv);
        helper.addOnClickListener(R.id.share_tv);
        helper.addOnClickListener(R.id.change_rotate);
        helper.addOnClickListener(R.id.exit_full_screen_iv);
    }

    /**
     * Double-tap path. It sends a like only when the item is not yet liked and no like request is
     * pending, so repeated double taps never unlike.
     */
    private void LikeVideo(RecommendResult.DataBeanX.DataBean item, int type, TextView recommend_like, int isLike) {
        if (!isRequestingLike) {
            if (isLike == 0) {
                isRequestingLike = true;
                new RecommendApi().like(item.getId(), type, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A response that can't be parsed shows the message taken from the raw
                        // response. A parsed response whose status is not 200 changes nothing and
                        // shows no message.
                        FabulousBean bean = JSONUtils.fromJsonObject(response, FabulousBean.class);
                        if (bean != null) {
                            if (bean.getStatus_code() == 200) {
                                item.setIs_like(1);
                                // The count comes from the server's reply rather than being raised
                                // locally, so it matches the server's own total.
                                item.setLike_count(bean.getData().getVideo_like_count());
                                recommend_like.setText(item.getLike_count());
                                ViewUtils.setTextViewDrawableTop(recommend_like, R.mipmap.like);
                                EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_LIKED, item));
                            }
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(response));
                        }
                        // The shared flag is cleared on every success path and in onFailure, so a
                        // single request never blocks like taps for good.
                        isRequestingLike = false;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.showShort(message);
                        isRequestingLike = false;
                    }
                });
            }
        }
    }

    /**
     * The tap path. Type 1 likes the video and any other type unlikes it. Unlike LikeVideo, it can
     * remove a like, and it shows the server's message after a success.
     */
    private void ImLikeVideo(RecommendResult.DataBeanX.DataBean item, int type, TextView recommend_like) {
        if (!isRequestingLike) {
            isRequestingLike = true;
            new RecommendApi().like(item.getId(), type, new OkHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    FabulousBean bean = JSONUtils.fromJsonObject(response, FabulousBean.class);
                    if (bean != null) {
                        if (bean.getStatus_code() == 200) {
                            if (type == 1) {
                                item.setIs_like(1);
                                item.setLike_count(bean.getData().getVideo_like_count());
                                recommend_like.setText(item.getLike_count());
                                ViewUtils.setTextViewDrawableTop(recommend_like, R.mipmap.like);
                                EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_LIKED, item));
                            } else {
                                item.setIs_like(0);
                                item.setLike_count(bean.getData().getVideo_like_count());
                                recommend_like.setText(item.getLike_count());
                                ViewUtils.setTextViewDrawableTop(recommend_like, R.mipmap.no_like);
                                // The unlike event carries the video id along with the item, while
                                // the like event carries only the item.
                                EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_UNLIKED, item.getId(), item));
                            }

                            // The server's message is shown only when the status is 200. Other
                            // statuses update nothing and show nothing.
                            ToastUtils.showShort(bean.getMessage());
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(response));
                    }
                    isRequestingLike = false;
                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtils.showShort(message);
                    isRequestingLike = false;
                }
            });
        }
    }


    /**
     * Follows the row's author with type 1. When the user is not logged in, nothing happens. Only
     * the tap throttle guards it, not an in-flight flag.
     */
    private void ConcernAuthors(RecommendResult.DataBeanX.DataBean item, ImageView home_gz) {
        if (UserInfo.getInstance().isLogin(context)) {
            new RecommendApi().follow(String.valueOf(item.getAuthor_id()), 1, new OkHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    if (JSONUtils.isResponseOK(response)) {
                        ToastUtils.showShort("关注成功");
                        EventApiUtlis.follow_success();
                        // Posts the author id and the value 1 so other screens can update their
                        // follow state for this author.
                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, item.getAuthor_id(), 1));
                        // Marks the item as followed so that the next bind hides the button, while
                        // the animation runs on the current view.
                        item.setIs_follow(1);
                        ViewUtils.followAnimation(home_gz);
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(response));
                    }

                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtils.showShort(message);

                }
            });
        }
    }

    /**
     * Host callbacks for taps this adapter does not handle itself. Each call site checks the
     * listener for null first, so setting it is optional.
     */
    public interface OnRecommendClickListener {

        void onSuspendVideoListener(BaseViewHolder helper);

        void onEyeListener();

        //关闭横屏布局
        void CloseHorizontalScreen(BaseViewHolder helper);

    }

    private OnRecommendClickListener onRecommendClickListener;

    public void setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener) {
        this.onRecommendClickListener = onRecommendClickListener;
    }
}
