/*
 * Binds each liked video to a grid cell that shows its like count over a cover image. A stored
 * preference decides whether the first dynamic cover is tried before the first static cover.
 * Either load runs only when isNotDaUriPath approves the new address against the tag held on the
 * image view. When no load runs, the image view is left as it was.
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

/**
 * TA的喜欢 适配器
 */

public class TaLikeAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {

    Context context;
    public TaLikeAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendResult.DataBeanX.DataBean data) {
        // The count is appended to an empty string so that it is passed as text; a bare int would
        // go to the setText overload that takes a string resource id.
        helper.setText(R.id.ta_like_item_play_unmber,data.getLike_count()+"");

        ImageView mGroundGlassImg = helper.getView(R.id.ta_ground_glass);

        String videoFlag = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_dynamic_dover");


        List<String> cover = data.getCover();
        List<String> dynamic_cover = data.getDynamic_cover();

        // Only the exact value "1" enables dynamic covers. When it does but the dynamic list is
        // null or empty, the first static cover is used instead.
        if(videoFlag.equals("1")){
            //获取视频封面，有动态封面取动态封面，否则取静态

            if(dynamic_cover!=null&&dynamic_cover.size()>0){
                if (isNotDaUriPath(mGroundGlassImg,dynamic_cover.get(0))) {
                    ImgLoader.
                            with(mGroundGlassImg.getContext()).
                            load(dynamic_cover.get(0)).
                            placeholder(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                            error(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                            override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                            into(mGroundGlassImg);
                }
            }else{
                if (cover!=null&&cover.size()>0&&isNotDaUriPath(mGroundGlassImg, cover.get(0))){
                    ImgLoader.
                            with(mGroundGlassImg.getContext()).
                            load(cover.get(0)).
                            placeholder(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                            error(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                            override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                            into(mGroundGlassImg);
                }
            }
        }else {
            if (cover!=null&&cover.size()>0&&isNotDaUriPath(mGroundGlassImg, cover.get(0))){
                ImgLoader.
                        with(mGroundGlassImg.getContext()).
                        load(cover.get(0)).
                        placeholder(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                        error(ContextCompat.getDrawable(context,R.mipmap.general_im)).
                        override(mGroundGlassImg.getWidth(), mGroundGlassImg.getHeight()).
                        into(mGroundGlassImg);
            }
        }

    }
    /**
     * Returns true only for a non-empty uri when the tag stored under the ta_ground_glass id,
     * turned into text, is non-empty and differs from it. With no tag set, the concatenation
     * yields the text null, so any non-empty uri other than "null" passes. An identical tag
     * returns false and skips the reload.
     */
    public boolean isNotDaUriPath(ImageView view, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String newUri = uri;
            String oldUri = "" + view.getTag(R.id.ta_ground_glass);
            if (!TextUtils.isEmpty(oldUri) && !oldUri.equals(newUri))
                return true;
        }
        return false;
    }
}
