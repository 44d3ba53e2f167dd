/*
 * Binds liked-video entries to tiles showing the like count and a cover image on
 * R.id.ground_glass. The cover is the first dynamic cover when the YXTT_dynamic_dover preference
 * equals "1" and that list is non-empty; otherwise it is the first static cover. Each load is
 * gated by isNotDaUriPath against the view's tag and uses general_im as both placeholder and error
 * image.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {
    Context context;

    public LikeAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RecommendResult.DataBeanX.DataBean item) {

        // Appending "" turns the count into a String, so setText receives text rather than a
        // number.
        helper.setText(R.id.like_item_play_unmber, item.getLike_count() + "");
        final ImageView ivImg = helper.getView(R.id.ground_glass);
        /**
         * 是否开启启动视频播放
         * --------------动态封面---
         */
        String dynamic_dover = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_dynamic_dover");
        List<String> cover = item.getCover();
        List<String> dynamic_cover = item.getDynamic_cover();

        // Unlike the other cover adapters here, no default image is loaded first. When no load
        // happens in this bind, the view keeps whatever it showed before.
        if (dynamic_dover.equals("1")) {

            if (dynamic_cover != null && dynamic_cover.size() > 0) {

                // A rejected first dynamic cover does not fall back to the static list. The static
                // list is used only when the dynamic list is null or empty.
                if (isNotDaUriPath(ivImg,dynamic_cover.get(0))){

                    ImgLoader.with(ivImg.getContext())
                            .load(dynamic_cover.get(0))
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.general_im))
                            .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                            .override(ivImg.getWidth(), ivImg.getHeight())
                            .into(ivImg);
                }

            } else {

                if (cover != null && cover.size() > 0) {
                    if (isNotDaUriPath(ivImg,cover.get(0))){

                        ImgLoader.with(ivImg.getContext())
                                .load(cover.get(0))
                                .placeholder(ContextCompat.getDrawable(context, R.mipmap.general_im))
                                .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                                .override(ivImg.getWidth(), ivImg.getHeight())
                                .into(ivImg);
                    }

                }

            }

        } else {

            if (cover != null && cover.size() > 0) {

                if (isNotDaUriPath(ivImg,cover.get(0))) {

                    ImgLoader.with(ivImg.getContext())
                            .load(cover.get(0))
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.general_im))
                            .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                            .override(ivImg.getWidth(), ivImg.getHeight())
                            .into(ivImg);
                }

            }


        }


    }



    /**
     * Returns true only for a non-empty path that differs from the text of the tag under
     * R.id.ground_glass. Concatenation turns a null tag into "null", which is not empty. So path
     * "d.jpg" with no tag returns true and the cover loads, a tag equal to "d.jpg" returns false
     * and the load is skipped, and an empty path returns false.
     */
    public boolean isNotDaUriPath(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String nameNew = path + "";
        String nameOld = view.getTag(R.id.ground_glass) + "";

        if (TextUtils.isEmpty(nameOld)) {
            return false;
        }

        if (!nameOld.equals(nameNew)) {

            return true;
        }
        return false;
    }

}
