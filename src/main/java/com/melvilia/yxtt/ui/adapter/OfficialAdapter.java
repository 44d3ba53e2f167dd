/*
 * Shows official messages in a RecyclerView with three row layouts chosen by each item's
 * content_type. getItemViewType maps the type to a view-type constant, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills the holder after checking its class.
 * The first layout takes its time from read_time; the other two use created and open the item's
 * message_url in WebViewActivity when tapped. The constructor keeps a reference to the list it is
 * given, so addData appends to the caller's list.
 */
package com.melvilia.yxtt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.MSgOfficialBean;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class OfficialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The initial empty list is always replaced by the constructor's argument, so the caller owns
     * the backing list.
     */
    private List<MSgOfficialBean.DataBean> mData = new ArrayList<>();

    public OfficialAdapter(Context context, List<MSgOfficialBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * View-type constants returned by getItemViewType; content_type 2 maps to THREE, not to
     * ITEMTWO.
     */
    public static final int ITEMONE = 1;
    public static final int ITEMTWO = 2;
    public static final int THREE = 3;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mVh = null;
        // Each case creates the holder class that onBindViewHolder tests for, so the constant, the
        // layout and the holder must stay paired.
        switch (viewType) {
            case ITEMONE:
                View rootview = LayoutInflater.from(context).inflate(R.layout.official_item_view1, parent, false);
                mVh = new OneItemHolder(rootview);
                break;
            case ITEMTWO:
                View rootview2 = LayoutInflater.from(context).inflate(R.layout.official_item_view2, parent, false);
                mVh = new TwoItemHolder(rootview2);
                break;
            case THREE:
                View rootview3 = LayoutInflater.from(context).inflate(R.layout.official_item_view3, parent, false);
                mVh = new ThreeItemHolder(rootview3);
                break;
        }
        return mVh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MSgOfficialBean.DataBean dataBean = mData.get(position);
        // The holder's class, not the view type, decides which branch binds; the item at this
        // position is fetched once for all three branches.
        if (holder instanceof OneItemHolder) {
            OneItemHolder holder1 = (OneItemHolder) holder;
            holder1.official_item_tv.setText(DateUtils.getStandardDate(dataBean.getRead_time()));
            TextView official_comment =holder1.official_comment;
            TextView official_title =holder1.official_title;
            official_comment.setText(dataBean.getContent());
            official_title.setText(dataBean.getTitle());
        } else if (holder instanceof TwoItemHolder) {
            TwoItemHolder holder2 = (TwoItemHolder) holder;
            TextView tv2 =holder2.official_item_tv2;
            TextView coments2 =holder2.official_comment2;
            TextView title2 =holder2.officia2_title;
            // The URL is captured at bind time, while the title is read from the captured item
            // when the click happens.
            final String  message_url =  dataBean.getMessage_url();
            coments2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.launch(context, message_url,  dataBean.getTitle());

                }
            });
            tv2.setText(DateUtils.getStandardDate(dataBean.getCreated()));
            title2.setText(dataBean.getTitle());
            String content =  dataBean.getContent();
            // Worked span: content "Hi" (length 2) plus three spaces plus the four-character link
            // text gives nine characters; the span runs from 5 to 9, exclusive at the end, so only
            // the link text turns blue and the spaces stay plain. Changing the spacer or the link
            // text means changing both offsets.
            String mCommentContent = content + "   查看详情";
            SpannableString  mContentSpan = new SpannableString(mCommentContent);
            mContentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#44B7FF")),content.length()+3, content.length()+7,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            coments2.setText(mContentSpan);

        } else if (holder instanceof ThreeItemHolder) {
            ThreeItemHolder holder3 = (ThreeItemHolder) holder;
            RelativeLayout official_item3 = holder3.official_item3;
            TextView official_item_tv3 =holder3.official_item_tv3;
            TextView official_item_title3 =holder3.official_item_title3;
            TextView official_item_coment3 =holder3.official_item_coment3;
            official_item_title3.setText(dataBean.getTitle());
            official_item_coment3.setText(dataBean.getContent());
            ScaleImageView official_item_im3 =holder3.official_item_im3;
            official_item_tv3.setText(DateUtils.getStandardDate(dataBean.getCreated()));
            // The image loads with no placeholder, no error drawable and no size override.
            ImgLoader.with(official_item_im3.getContext()).load(dataBean.getImage_url()).into(official_item_im3);
            final String   url = dataBean.getMessage_url();
            // In this layout the whole row is clickable, while the second layout listens only on
            // its content text.
            official_item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.launch(context, url,  dataBean.getTitle());

                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Worked mapping: content_type 1 gives ITEMONE (layout 1), 2 gives THREE (layout 3), and
        // every other value, including 0, falls through to ITEMTWO (layout 2). So
        // onCreateViewHolder only ever sees one of its three cases.
        int contentType  = mData.get(position).getContent_type();
        if (contentType == 1) {
            return ITEMONE;
        } else if (contentType == 2) {
            return THREE;
        } else {
            return ITEMTWO;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class OneItemHolder extends RecyclerView.ViewHolder {
         TextView official_item_tv   ;
        TextView official_comment   ;
        TextView official_title   ;


        public OneItemHolder(@NonNull View itemView) {
            super(itemView);
            official_item_tv = itemView.findViewById(R.id.official_item_tv);
            official_comment =     itemView.findViewById(R.id.official_comment);
            official_title =     itemView.findViewById(R.id.official_title);

        }
    }


    class TwoItemHolder extends RecyclerView.ViewHolder {
        TextView official_item_tv2   ;
        TextView  official_comment2  ;
        TextView  officia2_title  ;

        public TwoItemHolder(@NonNull View itemView) {
            super(itemView);
            official_item_tv2  = itemView.findViewById(R.id.official_item_tv2);
            official_comment2 =itemView.findViewById(R.id.official_comment2);
            officia2_title =    itemView.findViewById(R.id.officia2_title);


        }
    }


    class ThreeItemHolder extends RecyclerView.ViewHolder {
        TextView official_item_tv3   ;
        ScaleImageView official_item_im3   ;
        TextView   official_item_coment3  ;
        TextView  official_item_title3  ;
        RelativeLayout official_item3 ;
        public ThreeItemHolder(@NonNull View itemView) {
            super(itemView);
            official_item_tv3  = itemView.findViewById(R.id.official_item_tv3);
            official_item_im3 = itemView.findViewById(R.id.official_item_im3);
            official_item_coment3  = itemView.findViewById(R.id.official_item_coment3);
            official_item_title3  = itemView.findViewById(R.id.official_item_title3);
            official_item3  = itemView.findViewById(R.id.official_item3);
        }
    }


    public void addData(List<MSgOfficialBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            mData.addAll(list);
            // The start index is the first new item; the second argument is passed as the full
            // size, so with 5 existing items and 3 added the start is 5 and the count is 8. The
            // string is the change payload handed to partial binds.
            notifyItemRangeChanged(mData.size() - list.size(), mData.size(), "partoffcia");
        }
    }
}
