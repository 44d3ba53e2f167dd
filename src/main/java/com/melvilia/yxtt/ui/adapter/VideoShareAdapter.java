/*
 * Fills a share panel in which each item is an integer code. The code picks the icon and the
 * label: codes 1–5 are social targets, 6 and 7 are copy link and save local, and 8–10 are not
 * interested, delete and report. Any code outside 1–10 leaves the cell's views as they were.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;

import java.util.List;

public class VideoShareAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    //作者id
    private int author_id;
    private Context context;

    /**
     * The list of codes passed in becomes the adapter's data, so its order sets the order in which
     * actions appear.
     */
    public VideoShareAdapter(int layoutResId, @Nullable List<Integer> data, int author_id, Context context) {
        super(layoutResId, data);
        this.author_id = author_id;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {

        ImageView shareIm = helper.getView(R.id.share_im);
        TextView shareTitle = helper.getView(R.id.share_title);
        LinearLayout shareItemLl = helper.getView(R.id.share_item_ll);

        // There is no default branch. An unmatched code skips every setter, so a recycled cell
        // would keep the icon and title of the item it last showed.
        switch (item) {
            case 1:
                shareIm.setBackgroundResource(R.mipmap.share_wechat);
                shareTitle.setText("微信好友");
                break;
            case 2:
                shareIm.setBackgroundResource(R.mipmap.share_wechat_circle);
                shareTitle.setText("朋友圈");
                break;
            case 3:
                shareIm.setBackgroundResource(R.mipmap.share_qq);
                shareTitle.setText("QQ");
                break;
            case 4:
                shareIm.setBackgroundResource(R.mipmap.share_qq_zone);
                shareTitle.setText("空间");
                break;
            case 5:
                shareIm.setBackgroundResource(R.mipmap.share_sina);
                shareTitle.setText("微博");
                break;
            case 6:
                shareIm.setBackgroundResource(R.mipmap.replicationlink);
                shareTitle.setText("复制链接");
                break;
            case 7:
                shareIm.setBackgroundResource(R.mipmap.savelocal);
                shareTitle.setText("保存本地");
                break;
            case 8:
                shareIm.setBackgroundResource(R.mipmap.uninterested);
                shareTitle.setText("不感兴趣");
                break;
            case 9:
                shareIm.setBackgroundResource(R.mipmap.deletevideo);
                shareTitle.setText("删除");
                break;
            case 10:
                shareIm.setBackgroundResource(R.mipmap.report);
                shareTitle.setText("举报");
                break;
        }


    }

}
