/*
 * Shows a bottom popup with a text field for writing either a top-level comment on a video or a
 * reply to an existing comment. onCreate looks up the views, picks the hint and restores any
 * draft, then wires the send view. A tap sends the trimmed text through CommentListApi and closes
 * the popup without waiting for the answer. A positive id selects the reply request; any other id
 * selects the top-level one. On an OK response the new comment and the server's updated comment
 * count are posted on the default EventBus, so that lists elsewhere can update without a reference
 * to this popup.
 */
package com.melvilia.yxtt.ui.video.comment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.AddCommentBean;
import com.melvilia.yxtt.common.entity.AddCommentChildBean;
import com.melvilia.yxtt.common.entity.ComentBean;
import com.melvilia.yxtt.common.entity.CommentChildBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.CommentListApi;
import com.lxj.xpopup.core.BottomPopupView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import org.greenrobot.eventbus.EventBus;

public class CustomEditTextBottomPopup extends BottomPopupView {
    EditText commentEt;
    LinearLayout root_view;
    Context context;
    ImageView emojiFaceIv;
    ImageView emojiKeyboardIv;
    LinearLayout homePageFollow;
    ViewPager viewPager;
    WormDotsIndicator wormDotsIndicator;
    RelativeLayout emojiLayout;
    /**
     * id is the comment being replied to. Only a value above zero makes SendComments send a reply,
     * so 0 or a negative value posts a top-level comment on video_id.
     */
    int video_id,id;
    /**
     * position is not used here except to be echoed in the reply's COMMENT_POSTED event, alongside
     * comentBean, so a receiver can locate the parent comment.
     */
    int position;
    String conment;
    String name;
    ComentBean comentBean;
    /**
     * comment_conment is a draft to prefill, and name is the user being replied to. onCreate
     * checks each with StringUtils.IsString before using it.
     */
    public CustomEditTextBottomPopup(@NonNull Context context,String comment_conment,int video_id,int id,int position,String name,ComentBean comentBean) {
        super(context);
        this.context = context;
        this.video_id = video_id;
        this.id = id;
        this.position = position;
        this.conment = comment_conment;
        this.name = name;
        this.comentBean = comentBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout from getImplLayoutId must contain every id looked up here. commentEt and
        // homePageFollow are dereferenced right away, in this method and in initListener.
        commentEt = findViewById(R.id.comment_et);
        root_view = findViewById(R.id.root_view);
        emojiFaceIv = findViewById(R.id.emoji_face_iv);
        emojiKeyboardIv = findViewById(R.id.emoji_keyboard_iv);
        homePageFollow = findViewById(R.id.home_page_follow);
        viewPager = findViewById(R.id.view_pager);
        wormDotsIndicator = findViewById(R.id.worm_dots_indicator);
        emojiLayout = findViewById(R.id.emoji_layout);
        if (StringUtils.IsString(name)) {
            commentEt.setHint("回复@" + name);
        } else {
            commentEt.setHint("留下你的精彩评论吧。");
        }
        // Restoring a draft moves the cursor to the end of the text, so typing continues after it
        // rather than at the start.
        if (StringUtils.IsString(conment)) {
            commentEt.setText(conment);
            commentEt.setSelection(commentEt.getText().length());
        }
        initListener();
    }


    private void initListener() {
        homePageFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SendComments only starts the request, so dismiss runs before any answer arrives.
                // The callbacks below still touch commentEt and call dismiss again once it does.
                SendComments();
                dismiss();
            }
        });
    }

    private void SendComments() {
        if (id > 0){
            new CommentListApi().Comment(video_id, id, commentEt.getText().toString().trim(), new OkHttpCallback(){
                @Override
                public void onSuccess(String result) {
                    if (JSONUtils.isResponseOK(result)) {
                        AddCommentChildBean addCommentChildBean = JSONUtils.fromJsonObject(result, AddCommentChildBean.class);
                        if (addCommentChildBean != null) {
                            CommentChildBean commentChildBean = addCommentChildBean.getData();
                            // A reply event carries the new child comment plus the parent's
                            // position and bean. The count event carries the video id and the
                            // total the server reports, not a local increment.
                            EventBus.getDefault().post(new BaseEvent(EventConstants.COMMENT_POSTED,commentChildBean,position,comentBean));
                            EventBus.getDefault().post(new BaseEvent(EventConstants.COMMENT_COUNT_CHANGED,commentChildBean.getVideo_id(),commentChildBean.getVideo_comment_nums()));
                            ToastUtils.showShort(JSONUtils.getMessage(result));
                            // Clearing the field after a successful post leaves no draft for
                            // getComment to return.
                            commentEt.setText("");
                            EventApiUtlis.comment_success();
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(result));
                    }
                    dismiss();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    ToastUtils.showShort(errorMessage);
                }
            });
        }else {
            new CommentListApi().CommentNoId(video_id, commentEt.getText().toString().trim(), new OkHttpCallback(){
                @Override
                public void onSuccess(String result) {
                    if (JSONUtils.isResponseOK(result)) {
                        AddCommentBean addCommentBean = JSONUtils.fromJsonObject(result, AddCommentBean.class);
                        if (addCommentBean != null) {
                            // This local comentBean shadows the field: it is the newly created
                            // comment. Its event uses position -1 because there is no parent
                            // entry.
                            ComentBean comentBean = addCommentBean.getData();
                            EventBus.getDefault().post(new BaseEvent(EventConstants.COMMENT_POSTED,comentBean,-1));
                            EventBus.getDefault().post(new BaseEvent(EventConstants.COMMENT_COUNT_CHANGED,comentBean.getVideo_id(),comentBean.getVideo_comment_nums()));
                            ToastUtils.showShort(JSONUtils.getMessage(result));
                            commentEt.setText("");
                            EventApiUtlis.comment_success();
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(result));
                    }
                    dismiss();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    ToastUtils.showShort(errorMessage);
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Returns the raw, untrimmed text, which a caller can hand back as comment_conment to reopen
     * with the same draft.
     */
    public String getComment() {
        return commentEt.getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }
}
