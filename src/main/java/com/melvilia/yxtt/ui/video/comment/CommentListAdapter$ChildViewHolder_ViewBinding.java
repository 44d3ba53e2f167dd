/*
 * Attaches the child-row views of an inflated reply layout to a CommentListAdapter.ChildViewHolder
 * and detaches them again. The constructor looks up eleven ids in source and writes each view into
 * the matching holder field. unbind must be called at most once per binding, because it clears the
 * stored target before nulling the fields.
 */
package com.melvilia.yxtt.ui.video.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which then serves as the marker that
   * bindings were already cleared.
   */
  private CommentListAdapter.ChildViewHolder target;

  @UiThread
  public CommentListAdapter$ChildViewHolder_ViewBinding(CommentListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.avatarIvItem = Utils.findRequiredViewAsType(source, R.id.avatar_iv_item, "field 'avatarIvItem'", RoundedImageView.class);
    target.nicknameTvItem = Utils.findRequiredViewAsType(source, R.id.nickname_tv_item, "field 'nicknameTvItem'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.contentTvItem = Utils.findRequiredViewAsType(source, R.id.content_tv_item, "field 'contentTvItem'", TextView.class);
    target.commentItemLike = Utils.findRequiredViewAsType(source, R.id.comment_item_like, "field 'commentItemLike'", TextView.class);
    target.commentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'commentItemTime'", TextView.class);
    target.commentItemSub = Utils.findRequiredViewAsType(source, R.id.comment_item_sub, "field 'commentItemSub'", RelativeLayout.class);
    target.commentItemRl = Utils.findRequiredViewAsType(source, R.id.comment_item_rl, "field 'commentItemRl'", LinearLayout.class);
    target.itemCommentList = Utils.findRequiredViewAsType(source, R.id.item_comment_list, "field 'itemCommentList'", TextView.class);
    target.itemCommentIm = Utils.findRequiredViewAsType(source, R.id.item_comment_im, "field 'itemCommentIm'", ImageView.class);
    target.itemCommentBt = Utils.findRequiredViewAsType(source, R.id.item_comment_bt, "field 'itemCommentBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ChildViewHolder target = this.target;
    // A second unbind call lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.avatarIvItem = null;
    target.nicknameTvItem = null;
    target.author = null;
    target.contentTvItem = null;
    target.commentItemLike = null;
    target.commentItemTime = null;
    target.commentItemSub = null;
    target.commentItemRl = null;
    target.itemCommentList = null;
    target.itemCommentIm = null;
    target.itemCommentBt = null;
  }
}
