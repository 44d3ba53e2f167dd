/*
 * Binds recommended-video entries to rows with a cover image, title, author name, publish time and
 * a circular avatar. For the cover, convert first loads a default drawable for the item's
 * orientation. It then loads a real cover chosen by the YXTT_dynamic_dover preference: the first
 * dynamic cover when the value equals "1", otherwise the first static cover. Each real cover load
 * is gated by isNotDaUriPath, which compares the URL with the tag stored on the image view under
 * R.id.express_img.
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
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Context passed to the constructor, used to build the theme-color placeholder and error
     * drawables for the cover loads.
     */
    Context context;

    public ExpressAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper,  RecommendResult.DataBeanX.DataBean item) {
        /**
         *视频封面
         * 加载图片
         */

        List<String> cover = item.getCover();
        List<String> dynamic_cover = item.getDynamic_cover();

        final ScaleImageView imCover = helper.getView(R.id.express_img);
        // is_horizontal equal to 1 sets ratio 1.8 with the vertical_occupancy default, and any
        // other value sets 0.8 with general_im. This default is loaded on every bind, so a
        // recycled row does not keep the previous item's cover when no real cover is loaded below.
        if (item.getIs_horizontal()==1){
            imCover.setScaleRadio(1.8f);
            ImgLoader.with(imCover.getContext()).load(R.mipmap.vertical_occupancy).into(imCover);
        }else {
            imCover.setScaleRadio(0.8f);
            ImgLoader.with(imCover.getContext()).load(R.mipmap.general_im).into(imCover);
        }
        /**
         * 是否开启启动视频播放
         * --------------动态封面---
         */
        String dynamic_dover =  PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_dynamic_dover");
        // Only the exact string "1" selects the dynamic path. Within it, the static list is tried
        // only when the dynamic list is null or empty, not when its first entry is rejected by
        // isNotDaUriPath.
        if (dynamic_dover.equals("1")){

            if (dynamic_cover!=null&&dynamic_cover.size()>0){

                if (isNotDaUriPath(imCover,dynamic_cover.get(0))){
                    ImgLoader.with(imCover.getContext())
                            .load(dynamic_cover.get(0))
                            .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .into(imCover);
                }


            }else {

                if (cover!=null&&cover.size()>0){
                    if (isNotDaUriPath(imCover,cover.get(0))){
                        ImgLoader.with(imCover.getContext())
                                .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                                .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                                .load(cover.get(0))
                                .into(imCover);
                    }

                }

            }

        }else {
            /**
             * --------------静态封面---
             */

            if (cover!=null&&cover.size()>0){
                if (isNotDaUriPath(imCover, cover.get(0))) {
                    ImgLoader.with(imCover.getContext())
                            .load(cover.get(0))
                            .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .into(imCover);
                }
            }


        }
        /**
         * 标题名称
         */

        helper.setText(R.id.express_title, item.getTitle());
        helper.setText(R.id.express_item_name, item.getAuthor_nickname());
        helper.setText(R.id.express_item_time, DateUtils.getStandardDate(item.getPublish_time()));


        /**
         * 头像
         */
        RoundedImageView rivAvatar = helper.getView(R.id.express_avatar_iv);
        ImgLoader.with(rivAvatar.getContext())
                .circle()
                .load(item.getAuthor_avatar())
                .placeholder(ContextCompat.getDrawable(rivAvatar.getContext(), R.mipmap.me_im))
                .error(ContextCompat.getDrawable(rivAvatar.getContext(), R.mipmap.me_im))
                .override(rivAvatar.getWidth(), rivAvatar.getHeight())
                .into(rivAvatar);


    }


    /**
     * Returns true when path is non-empty and differs from the view's tag under R.id.express_img,
     * with both turned into text by concatenation. A null tag becomes the text "null", which is
     * not empty. For example, path "a.jpg" with no tag returns true and the cover loads. A tag
     * already equal to "a.jpg" returns false and the load is skipped, and an empty path always
     * returns false.
     */
    public boolean isNotDaUriPath(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String nameNew = path + "";
        String nameOld = view.getTag(R.id.express_img) + "";

        if (TextUtils.isEmpty(nameOld)) {
            return false;
        }

        if (!nameOld.equals(nameNew)) {

            return true;
        }
        return false;
    }

}
