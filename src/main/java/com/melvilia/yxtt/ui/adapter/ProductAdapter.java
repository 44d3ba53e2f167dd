/*
 * Binds a cell for a recommended item: its like count and one cover image. A stored preference
 * decides whether the first dynamic cover is tried before the first static cover. isNotDaUriPath
 * gates every load by comparing the new URL with a tag string read from the image view. When no
 * cover list has entries, no load is started for that row.
 */
package com.melvilia.yxtt.ui.adapter;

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

public class ProductAdapter extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {

    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendResult.DataBeanX.DataBean item) {
        // Concatenating with an empty string makes the count text, e.g. 12 becomes "12".
        holder.setText(R.id.product_item_play_unmber, item.getLike_count() + "");
        ImageView img = holder.getView(R.id.product_item_im);
        List<String> cover = item.getCover();
        List<String> dynamic_cover = item.getDynamic_cover();
        PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
        String ifPlay = prefs.getString("YXTT_dynamic_dover");
        // Only the exact value "1" enables dynamic covers: the first dynamic cover is then used
        // when that list has entries, otherwise the first static cover. Any other value uses only
        // the first static cover.
        if (ifPlay.equals("1")) {
            if (dynamic_cover != null && dynamic_cover.size() > 0) {
                if(  isNotDaUriPath(img,dynamic_cover.get(0))){
                    ImgLoader.with(img.getContext())
                            .load( dynamic_cover.get(0))
                            .placeholder( ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .error(ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .override(img.getWidth(), img.getHeight())
                            .into(img);
                }

            } else if (cover != null && cover.size() > 0) {
                if(  isNotDaUriPath(img,cover.get(0))){
                    ImgLoader.with(img.getContext())
                            .load( cover.get(0))
                            .placeholder( ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .error(ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .override(img.getWidth(), img.getHeight())
                            .into(img);
                }

            }
        } else {
            if (cover != null && cover.size() > 0) {
                if(  isNotDaUriPath(img,cover.get(0))){
                    ImgLoader.with(img.getContext())
                            .load( cover.get(0))
                            .placeholder( ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .error(ContextCompat.getDrawable(img.getContext(), R.mipmap.general_im))
                            .override(img.getWidth(), img.getHeight())
                            .into(img);
                }

            }
        }
    }

    /**
     * Returns true only when newUrl is non-empty, the tag string is non-empty and the two differ.
     */
    public boolean isNotDaUriPath(ImageView img,String  newUrl) {
        boolean load = true;
        if (TextUtils.isEmpty(newUrl)) {
            load = false;
        }
        // The tag becomes a string by concatenation, so a view with no tag gives "null", which is
        // not empty. Example: no tag and new URL "a.jpg" gives true; a tag equal to "a.jpg" gives
        // false and the view is left as it is.
        String oldUrl = img.getTag(R.id.product_item_im)+"";
        if (TextUtils.isEmpty(oldUrl)) {
            load = false;
        }
        if (oldUrl.equals(newUrl)) {
            load = false;
        }
        if (load){
            return true;
        }else{
            return false;
        }
    }
}
