package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;

/**
 * Binds recommendation items as a cover image with the title and play count underneath.
 */
public class MatchAdpater extends BaseQuickAdapter<RecommendResult.DataBeanX.DataBean, BaseViewHolder> {

    Context context;
    public MatchAdpater(int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendResult.DataBeanX.DataBean item) {
        ImageView imageView = helper.getView(R.id.match_item_img);

        // Only index 0 of the cover list is read; a null or empty list loads no URL, so the error
        // mipmap shows. The same mipmap is shown while loading and on failure.
        ImgLoader.with(imageView.getContext())
                .load(item.getCover() != null && item.getCover().size() > 0 ? item.getCover().get(0) : null)
                .placeholder( ContextCompat.getDrawable(context, R.mipmap.general_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                .override(imageView.getWidth(), imageView.getHeight())
                .into(imageView);
        // setText returns the holder, so both labels are set in one chain.
        helper.setText(R.id.match_title, item.getTitle())
                .setText(R.id.match_item_play, item.getPlay_count());
    }
}
