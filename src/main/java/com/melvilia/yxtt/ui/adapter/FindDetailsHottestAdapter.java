/*
 * Binds hottest-video entries to rows with a cover, title, author name, play count and a circular
 * author avatar. convert first loads a default image for the item's orientation, then a real cover
 * chosen by the YXTT_dynamic_dover preference. When the value equals "1" it uses the first dynamic
 * cover, falling back to the first static cover if the dynamic list is null or empty; otherwise it
 * uses the first static cover. Each real load passes through isNotDaUriPath, which compares the
 * URL with the image view's tag under R.id.nearby_img. Tapping the avatar passes the author id to
 * TaHomenActivity.launch when ButtonUtils allows the click.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FindDetailsHottestAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Context from the constructor. It supplies the theme-color and me_im placeholder and error
     * drawables, and is the context passed to TaHomenActivity.launch.
     */
    Context context;

    public FindDetailsHottestAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RecommendResult.DataBeanX.DataBean item) {
        /**
         *视频封面
         * 加载图片
         */
        List<String> cover = item.getCover();
        List<String> dynamic_cover = item.getDynamic_cover();
        final ScaleImageView ivImg = helper.getView(R.id.nearby_img);
        // is_horizontal 1 gives ratio 1.8 with vertical_occupancy, and any other value gives 0.8
        // with general_im. Loading this default on every bind keeps a recycled row from showing
        // the previous item's cover when no real cover is loaded.
        if (item.getIs_horizontal()==1){
            ivImg.setScaleRadio(1.8f);
            ImgLoader.with(ivImg.getContext()).load(R.mipmap.vertical_occupancy).into(ivImg);
        }else {
            ivImg.setScaleRadio(0.8f);
            ImgLoader.with(ivImg.getContext()).load(R.mipmap.general_im).into(ivImg);
        }
        /**
         * 是否开启启动视频播放
         * --------------动态封面---
         */
        String dynamic_dover = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_dynamic_dover");
        if (dynamic_dover.equals("1")){

            // If the first dynamic cover is rejected by isNotDaUriPath, nothing more is loaded.
            // The static list is consulted only when the dynamic list is null or empty.
            if (dynamic_cover!=null&&dynamic_cover.size()>0){

                if (isNotDaUriPath(ivImg, dynamic_cover.get(0))) {
                    ImgLoader.with(ivImg.getContext())
                            .load(dynamic_cover.get(0))
                            .override(ivImg.getWidth(), ivImg.getHeight())
                            .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .into(ivImg);
                }



            }else {

                if (cover!=null&&cover.size()>0){
                    if (isNotDaUriPath(ivImg, cover.get(0))) {

                        ImgLoader.with(ivImg.getContext())
                                .load(cover.get(0))
                                .override(ivImg.getWidth(), ivImg.getHeight())
                                .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                                .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                                .into(ivImg);
                    }

                }

            }

        }else {
            /**
             * --------------静态封面---
             */
            if (cover!=null&&cover.size()>0){

                if (isNotDaUriPath(ivImg, cover.get(0))) {

                    ImgLoader.with(ivImg.getContext())
                            .load(cover.get(0))
                            .override(ivImg.getWidth(), ivImg.getHeight())
                            .placeholder(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .error(context.getResources().getDrawable(R.color.themeBackgroundColor))
                            .into(ivImg);
                }
            }


        }
        /**
         * 标题名称
         */

        helper.setText(R.id.hottest_item_viedeo_title, item.getTitle());
        helper.setText(R.id.hottest_item_name, item.getAuthor_nickname());
        // The play count is passed to setText exactly as the getter returns it.
        helper.setText(R.id.hottest_item_play_unmber, item.getPlay_count());


        /**
         * 头像
         */
        RoundedImageView rivAvatar = helper.getView(R.id.hottest_avatar_iv);
        ImgLoader.with(rivAvatar.getContext())
                .circle()
                .load(item.getAuthor_avatar())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .into(rivAvatar);

        // The listener is replaced on each bind, so the final item it captures is always the row's
        // current entry.
        rivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when isClickAllowed returns true. Otherwise it is
                // dropped without opening the home page.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                int author_id = item.getAuthor_id();
                TaHomenActivity.launch(context,author_id);
            }
        });


    }


    /**
     * Returns true only for a non-empty path that differs from the tag's text. The tag is turned
     * into text by concatenation, so a null tag becomes "null". A path "b.jpg" with no tag returns
     * true and loads, a tag already equal to "b.jpg" returns false and skips, and an empty path
     * returns false.
     */
    public boolean isNotDaUriPath(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String nameNew = path + "";
        String nameOld = view.getTag(R.id.nearby_img) + "";

        if (TextUtils.isEmpty(nameOld)) {
            return false;
        }

        if (!nameOld.equals(nameNew)) {

            return true;
        }
        return false;
    }
}
