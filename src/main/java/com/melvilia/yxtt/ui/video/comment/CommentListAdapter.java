/*
 * Expandable RecyclerView adapter for a two-level comment thread: each ComentBean in mList is a
 * group row, and its comment_list replies are child rows. Binding fills avatar, nickname, time,
 * text, author tag and like icon, and forwards taps and long presses to an optional
 * OnCommentClickListener. The group's button and the footer on a group's last loaded reply drive
 * paging: they call AddCommentChildBean, which requests the next reply page, appends it to that
 * group's list and refreshes, or they expand or fold the group. Groups only enter through
 * addComentData, and getComentData hands out the same live list.
 */
package com.melvilia.yxtt.ui.video.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.ComentBean;
import com.melvilia.yxtt.common.entity.CommentChildBean;
import com.melvilia.yxtt.common.entity.SubCommentBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BaseExpandableRecyclerViewAdapter;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.ui.API.CommentListApi;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 评论的RecyclerAdapter
 */

public class CommentListAdapter extends BaseExpandableRecyclerViewAdapter<ComentBean, CommentChildBean, CommentListAdapter.GroupViewHolder, CommentListAdapter.ChildViewHolder> {
    /**
     * Groups in display order; the group count and items are read from here, and reply paging
     * finds a group's slot with mList.indexOf.
     */
    private List<ComentBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Overwritten with the like view of each group row as it is bound, so it only ever refers to
     * the most recently bound one.
     */
    private TextView commentLike;
    /**
     * Private and assigned nowhere in this class, so every reply page request sends its default of
     * 0.
     */
    private int from_comment_id;

    /**
     * The context is kept for inflating both row layouts.
     */
    public CommentListAdapter(Context context) {
        super();
        this.mContext = context;
    }


    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public ComentBean getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }




    @Override
    public CommentListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.comment_comment_item, parent, false);
        return new CommentListAdapter.GroupViewHolder(itemView);
    }


    @Override
    public void onBindGroupViewHolder(CommentListAdapter.GroupViewHolder holder, ComentBean groupBean, boolean isExpand) {
        // Layout position is read once here; the group listeners below report this captured value
        // rather than the position at tap time.
        final int Position = holder.getLayoutPosition();
        holder.content_tv.setText(groupBean.getContent());
        LinearLayout commentBt = holder.commentBt;
        RoundedImageView avatarIv = holder.avatarIv;
        ImgLoader.with(avatarIv.getContext()).circle().load(groupBean.getAvatar())
                .placeholder(ContextCompat.getDrawable(avatarIv.getContext(), R.mipmap.me_im))
                .error(ContextCompat.getDrawable(avatarIv.getContext(), R.mipmap.me_im))
                .into(avatarIv);
        holder.nicknameTv.setText(groupBean.getNickname());
        // The creation time arrives as a string; Integer.parseInt throws NumberFormatException if
        // it is not a plain integer.
        holder.commentTime.setText(DateUtils.getStandardDate(Integer.parseInt(groupBean.getCreated())));
        holder.content_tv.setText(groupBean.getContent());
        // An is_author of 0 hides the author tag; any other value shows it.
        if (groupBean.getIs_author() == 0) {
            holder.parentAuthor.setVisibility(View.GONE);
        } else {
            holder.parentAuthor.setVisibility(View.VISIBLE);
        }
        commentLike = holder.commentLike;
        commentLike.setText(groupBean.getLike_count());
        // An is_like of 0 shows the unselected icon, any other value the selected one.
        if (groupBean.getIs_like() == 0) {
            ViewUtils.setTextViewDrawableTop(commentLike, R.mipmap.comment_red_nor);
        } else {
            ViewUtils.setTextViewDrawableTop(holder.commentLike, R.mipmap.comment_red_select);
        }
        // A like tap only reports to the listener; the count and icon stay as bound until the row
        // is bound again.
        commentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onOneLikeListener(groupBean, Position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onCommentClickListener != null) {
                    onCommentClickListener.onOneItemListener(view, Position, groupBean);
                }
            }
        });
        //一级长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onOneItemLongListener(view,Position,groupBean);
                }
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                return true;
            }
        });
        List<CommentChildBean> comment_list = groupBean.getComment_list();
        int rest_comment_nums = groupBean.getRest_comment_nums();
        int comment_nums = groupBean.getComment_nums();
        // More replies exist on the server but none are loaded: the button fetches a page and
        // expands. Example: rest 5 and an empty list make it visible; a tap starts the request,
        // hides the button and expands at once, and the replies appear only when the response
        // appends them and refreshes.
        if (rest_comment_nums > 0 && comment_list.size() == 0) {
            commentBt.setVisibility(View.VISIBLE);
            holder.commentBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCommentChildBean(mList.indexOf(groupBean));
                    holder.commentBt.setVisibility(View.GONE);
                    expandGroup(groupBean);
                }
            });

        } else {
            // Replies are already loaded: the button shows only while the group is collapsed, and
            // a tap expands without any request. Example: two loaded replies, collapsed, gives a
            // visible button.
            if (!isExpand && groupBean.getComment_list().size() > 0) {
                commentBt.setVisibility(View.VISIBLE);
            } else {
                commentBt.setVisibility(View.GONE);
            }
            // The listener is set on every bind so a recycled holder never keeps the handler from
            // the other branch.
            holder.commentBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.commentBt.setVisibility(View.GONE);
                    expandGroup(groupBean);
                }
            });
        }

    }

    @Override
    public CommentListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_reply_item, parent, false);
        return new CommentListAdapter.ChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(CommentListAdapter.ChildViewHolder holder, ComentBean groupBean, CommentChildBean childBean) {
        // indexOf returns the first element equal to childBean, or -1 when it is absent; that
        // value goes to the child listeners and the last-row checks below.
        int childIndex = groupBean.getComment_list().indexOf(childBean);
        holder.contentTvItem.setText(childBean.getContent());
        RoundedImageView avatarIvItem = holder.avatarIvItem;
        ImgLoader.with(avatarIvItem.getContext()).circle().load(childBean.getAvatar())
                .placeholder(ContextCompat.getDrawable(avatarIvItem.getContext(), R.mipmap.me_im))
                .error(ContextCompat.getDrawable(avatarIvItem.getContext(), R.mipmap.me_im))
                .into(avatarIvItem);
        holder.nicknameTvItem.setText(childBean.getNickname());
        holder.commentItemLike.setText(childBean.getLike_count());
        String standardDate = DateUtils.getStandardDate(Integer.parseInt(childBean.getCreated()));
        holder.commentItemTime.setText(standardDate);


        String parent_nickname = childBean.getParent_nickname();
        String content = childBean.getContent();




        // When StringUtils.IsString accepts both names, the text is shown as a reply with the
        // parent's name tinted.
        if (StringUtils.IsString(parent_nickname) && StringUtils.IsString(childBean.getNickname())) {
            String comment_s=" 回复 "+parent_nickname+": "+content;
            SpannableString string = new SpannableString(comment_s);
            ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#8F8C9B"));
            // The prefix " 回复 " has four characters, so the name starts at index 4; the span
            // starts at 3 to include the space before it. Example: name "Ann" gives span [3, 7),
            // and the colon at 7 keeps the default color.
            string.setSpan(greySpan, 3, parent_nickname.length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTvItem.setText(string);
        } else {
            holder.contentTvItem.setText(content);
        }


        if (childBean.getIs_author() == 0) {
            holder.author.setVisibility(View.GONE);
        } else {
            holder.author.setVisibility(View.VISIBLE);
        }
        if (childBean.getIs_like() == 0) {
            ViewUtils.setTextViewDrawableTop(holder.commentItemLike, R.mipmap.comment_red_nor);
        } else {
            ViewUtils.setTextViewDrawableTop(holder.commentItemLike, R.mipmap.comment_red_select);
        }
        holder.commentItemLike.setText(childBean.getLike_count());
        // Child like taps pass the group, the reply and its index within comment_list.
        holder.commentItemLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onCommentClickListener != null) {
                    onCommentClickListener.onTwoLikeListener(groupBean, childBean, childIndex);
                }
            }
        });
        //二级点击事件
        holder.commentItemSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onCommentClickListener != null) {
                    onCommentClickListener.onTwoItemListener(view, groupBean, childBean, childIndex);
                }
            }
        });
        //二级长按事件
        holder.commentItemSub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onTwoItemLongListener(view,groupBean,childBean,childIndex);
                }
                return true;
            }
        });

        TextView itemCommentList = holder.itemCommentList;
        LinearLayout itemCommentBt = holder.itemCommentBt;
        int rest_comment_nums = groupBean.getRest_comment_nums();
        int comment_nums = groupBean.getComment_nums();
        // Last loaded reply and none left on the server: the footer becomes a collapse link with
        // the up arrow that hides itself and folds the group. Example: three replies, rest 0,
        // childIndex 2, and 2 + 1 == 3 takes this branch.
        if (rest_comment_nums == 0 && groupBean.getComment_list().size() > 0
                && (childIndex + 1  == groupBean.getComment_list().size())) {
            itemCommentBt.setVisibility(View.VISIBLE);
            holder.itemCommentIm.setBackgroundResource(R.mipmap.top);
            itemCommentList.setText("──收起回复");
            itemCommentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemCommentBt.setVisibility(View.GONE);
                    foldGroup(groupBean);
                }
            });
        } else {
            // The group has comments and this is its last loaded reply, so the footer offers to
            // load rest_comment_nums more; a tap requests the next page and hides the footer, and
            // the appended rows show after the refresh.
            if(comment_nums>0){
                if(childIndex+1==groupBean.getComment_list().size()){
                    itemCommentBt.setVisibility(View.VISIBLE);
                    // A recycled row may still carry the collapse link's arrow.
                    holder.itemCommentIm.setBackgroundResource(0);
                    itemCommentList.setText("──展开"+rest_comment_nums+"回复");
                    itemCommentList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AddCommentChildBean(mList.indexOf(groupBean));
                            itemCommentBt.setVisibility(View.GONE);
                        }
                    });

                }else {
                    // Every other row hides the footer so a recycled holder does not keep a footer
                    // from its last bind.
                    itemCommentBt.setVisibility(View.GONE);
                }
            }else {
                itemCommentBt.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Appends without removing duplicates and refreshes the whole list, which also rebinds every
     * visible row.
     */
    public void addComentData(List<ComentBean> dateList) {
        mList.addAll(dateList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public List<ComentBean> getComentData() {
        return mList;
    }

    /**
     * Top-level comment row; its fields are filled by ButterKnife.bind in the constructor.
     */
    public class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        @BindView(R.id.avatar_iv)
        RoundedImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.parent_author)
        TextView parentAuthor;
        @BindView(R.id.content_tv)
        TextView content_tv;
        @BindView(R.id.comment_like)
        TextView commentLike;
        @BindView(R.id.comment_time)
        TextView commentTime;
        @BindView(R.id.comment_rl)
        RelativeLayout commentRl;
        @BindView(R.id.comment_list)
        TextView commentList;
        @BindView(R.id.comment_im)
        ImageView commentIm;
        @BindView(R.id.comment_bt)
        LinearLayout commentBt;


        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            Log.d("isExpanding", "isExpanding : " + isExpanding);
        }
    }



    /**
     * Reply row; it is a plain RecyclerView.ViewHolder with fields filled by ButterKnife.bind.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_iv_item)
        RoundedImageView avatarIvItem;
        @BindView(R.id.nickname_tv_item)
        TextView nicknameTvItem;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.content_tv_item)
        TextView contentTvItem;
        @BindView(R.id.comment_item_like)
        TextView commentItemLike;
        @BindView(R.id.comment_item_time)
        TextView commentItemTime;
        @BindView(R.id.comment_item_sub)
        RelativeLayout commentItemSub;
        @BindView(R.id.comment_item_rl)
        LinearLayout commentItemRl;
        @BindView(R.id.item_comment_list)
        TextView itemCommentList;
        @BindView(R.id.item_comment_im)
        ImageView itemCommentIm;
        @BindView(R.id.item_comment_bt)
        LinearLayout itemCommentBt;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Requests the next reply page for the group at position. A page of 0 becomes 2 before the
     * first request, so fetches ask for pages 2, 3, 4 and so on. After any parsed response the
     * page goes up by one, even when the response held no replies, while the rest count and the
     * list change only when replies arrived.
     */
    private void AddCommentChildBean(int position) {
        ComentBean comentBean = getComentData().get(position);
        if (comentBean.getPage() == 0) {
            comentBean.setPage(2);
        }
        new CommentListApi().CommentItemListApi(comentBean.getId(), comentBean.getPage(),from_comment_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // A response that does not parse gives null here, and its message is shown in a
                // toast.
                SubCommentBean subCommentBean = JSONUtils.fromJsonObject(data, SubCommentBean.class);
                if (subCommentBean != null) {
                    SubCommentBean.DataBean dataBean = subCommentBean.getData();
                    List<CommentChildBean> commentChildBeans = dataBean.getComment_List();
                    if (commentChildBeans.size() > 0) {
                        comentBean.setRest_comment_nums(dataBean.getRest_comment_nums());
                        comentBean.getComment_list().addAll(commentChildBeans);
                        notifyDataSetChanged();

                    }
                    int page = comentBean.getPage();
                    page = page + 1;
                    comentBean.setPage(page);
                } else {

                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }

            }
            @Override
            public void onFailure(String code, String msg) {
                // The page is not advanced on failure, so the next tap asks for the same page.
                ToastUtils.showShort(msg);

            }
        });
    }

    /**
     * Optional; every call site checks it for null before use.
     */
    private OnCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }
    /**
     * The "One" methods report group rows with their bound layout position; the "Two" methods
     * report reply rows with their index within the group's comment_list.
     */
    public interface OnCommentClickListener {
        void onOneItemListener(View view, int position, ComentBean groupBean);

        void onOneItemLongListener(View view, int position, ComentBean groupBean);

        void onTwoItemListener(View view, ComentBean groupBean, CommentChildBean childBean, int position);

        void onTwoItemLongListener(View view, ComentBean groupBean, CommentChildBean childBean, int position);

        void onOneLikeListener(ComentBean groupBean, int position);

        void onTwoLikeListener(ComentBean groupBean, CommentChildBean childBean, int position);

    }


}
