/*
 * Attaches the top-level comment row views of an inflated layout to a
 * CommentListAdapter.GroupViewHolder and detaches them again. The constructor resolves ten ids in
 * source and assigns each view to its holder field. unbind clears the stored target first, so
 * calling it twice throws instead of nulling the fields again.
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

public class CommentListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null once unbind has run, which is how a repeated unbind is detected.
   */
  private CommentListAdapter.GroupViewHolder target;

  @UiThread
  public CommentListAdapter$GroupViewHolder_ViewBinding(CommentListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is missing from source or the view has another class, naming the
    // field from the quoted text.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", RoundedImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.parentAuthor = Utils.findRequiredViewAsType(source, R.id.parent_author, "field 'parentAuthor'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.commentLike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'commentLike'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'commentRl'", RelativeLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", TextView.class);
    target.commentIm = Utils.findRequiredViewAsType(source, R.id.comment_im, "field 'commentIm'", ImageView.class);
    target.commentBt = Utils.findRequiredViewAsType(source, R.id.comment_bt, "field 'commentBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.GroupViewHolder target = this.target;
    // Reached on a second unbind, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the holder's references to the row's views.
    target.avatarIv = null;
    target.nicknameTv = null;
    target.parentAuthor = null;
    target.content_tv = null;
    target.commentLike = null;
    target.commentTime = null;
    target.commentRl = null;
    target.commentList = null;
    target.commentIm = null;
    target.commentBt = null;
  }
}
