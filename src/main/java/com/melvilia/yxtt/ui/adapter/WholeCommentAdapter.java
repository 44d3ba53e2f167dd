/*
 * Binds rows of comment notifications. Each row gets an unread marker when status is 0 and the
 * sender's avatar in a circle, and tapping the avatar opens TaHomenActivity for that sender. The
 * row also shows the sender's name, the comment text, its time, the cover of the video involved
 * and a label. The label reads as a reply when is_comment is 0 and as a comment otherwise.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MsgCommentBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WholeCommentAdapter extends BaseQuickAdapter<MsgCommentBean.DataBean, BaseViewHolder> {

    Context context;

    public WholeCommentAdapter(int LayoutId, Context context) {
        super(LayoutId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MsgCommentBean.DataBean item) {
        View view = helper.getView(R.id.whole_comment_item_sign);
        TextView type_tv = helper.getView(R.id.whole_comment_item_type);
        RoundedImageView avatar_iv = helper.getView(R.id.whole_comment_item_avatar_iv);
        ImageView img = helper.getView(R.id.whole_comment_item_h);

        // Both branches set visibility, so a recycled row doesn't keep the marker of a previous
        // unread item.
        if (item.getStatus() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // The image is cropped to a circle. The default avatar is shown while it loads and if
        // loading fails.
        ImgLoader.with(avatar_iv.getContext()).circle().load(item.getUser_avatar())
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .error(ContextCompat.getDrawable(context, R.mipmap.me_im))
                .override(avatar_iv.getWidth(), avatar_iv.getHeight()).into(avatar_iv);
        avatar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int user_id = item.getUser_id();
                // Reads the user id when the tap happens and opens that user's page using the
                // adapter's context.
                TaHomenActivity.launch(context, user_id);
            }
        });
        helper.setText(R.id.whole_comment_item_name, item.getUser_nickname())
                .setText(R.id.whole_comment_item_comment, item.getContent())
                .setText(R.id.whole_comment_item_time, DateUtils.getStandardDate(item.getCreated() ));
        // video_info must be present, since getCover is called on it directly. A cover list that
        // is null or empty falls back to the default image.
        List<String> covers = item.getVideo_info().getCover();
        if (covers != null && covers.size() > 0) {
            ImgLoader.with(img.getContext()).load(covers.get(0))
                    .placeholder(ContextCompat.getDrawable(context, R.mipmap.general_im))
                    .error(ContextCompat.getDrawable(context, R.mipmap.general_im))
                    .override(img.getWidth(), img.getHeight()).into(img);
        } else {
            // No placeholder or error drawable is set here because the loaded image is itself the
            // default.
            ImgLoader.with(img.getContext()).load(R.mipmap.general_im)
                    .override(img.getWidth(), img.getHeight()).into(img);
        }

        // An is_comment of 0 shows the reply label. Any other value, not only 1, shows the comment
        // label.
        if (item.getIs_comment() == 0) {
            type_tv.setText("回复了你");
        } else {
            type_tv.setText("评论了你");
        }
    }
}
