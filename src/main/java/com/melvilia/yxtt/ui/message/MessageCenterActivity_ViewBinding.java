/*
 * Wires the views of the MessageCenterActivity layout into the activity's fields and connects five
 * of them to its onViewClicked handler. Either constructor looks up each id under a root view,
 * casts it to the field's type and stores it on the target. Each clickable view is also kept in a
 * private field here. unbind reverses this: it clears the target's fields, removes each click
 * listener and drops the stored views. Binding has to run on the UI thread before the activity
 * reads any bound field, and unbind may run only once.
 */
package com.melvilia.yxtt.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MessageCenterActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View zanIvView;

  private View commentIvView;

  private View fansIvView;

  private View systemBtView;

  private View officialBtView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's content. Call it after setContentView, or the required lookups fail.
   */
  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its id is not under source, and the
   * quoted field text goes into the message. A layout missing any of these ids therefore fails
   * here, not later with a null field.
   */
  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found once as a plain View, so the same instance is
    // cast into the field, stored for unbind and given a listener.
    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan_iv, "field 'zanIv' and method 'onViewClicked'");
    target.zanIv = Utils.castView(view, R.id.zan_iv, "field 'zanIv'", ImageView.class);
    zanIvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once. Each listener passes on the
    // clicked view, so the target can tell the five apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onViewClicked'");
    target.commentIv = Utils.castView(view, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_iv, "field 'fansIv' and method 'onViewClicked'");
    target.fansIv = Utils.castView(view, R.id.fans_iv, "field 'fansIv'", ImageView.class);
    fansIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // systemIv and officialIv get no listener. For those two entries, only systemBt and
    // officialBt, bound next, forward clicks.
    target.systemIv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'systemIv'", ImageView.class);
    target.officialIv = Utils.findRequiredViewAsType(source, R.id.official_iv, "field 'officialIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.system_bt, "field 'systemBt' and method 'onViewClicked'");
    target.systemBt = Utils.castView(view, R.id.system_bt, "field 'systemBt'", RelativeLayout.class);
    systemBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.official_bt, "field 'officialBt' and method 'onViewClicked'");
    target.officialBt = Utils.castView(view, R.id.official_bt, "field 'officialBt'", RelativeLayout.class);
    officialBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only display data and get no listener. None of them is stored here, so
    // unbind just nulls them on the target.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'zanNumber'", TextView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    target.officialTime = Utils.findRequiredViewAsType(source, R.id.official_time, "field 'officialTime'", TextView.class);
    target.systemTimeNumber = Utils.findRequiredViewAsType(source, R.id.system_time_number, "field 'systemTimeNumber'", TextView.class);
    target.officialTimeNumber = Utils.findRequiredViewAsType(source, R.id.official_time_number, "field 'officialTimeNumber'", TextView.class);
    target.zanLl = Utils.findRequiredViewAsType(source, R.id.zan_ll, "field 'zanLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.system_time, "field 'systemTime'", TextView.class);
    target.systemComment = Utils.findRequiredViewAsType(source, R.id.system_comment, "field 'systemComment'", TextView.class);
    target.officialComment = Utils.findRequiredViewAsType(source, R.id.official_comment, "field 'officialComment'", TextView.class);
  }

  /**
   * this.target is nulled first, so a repeated call fails at the null check with
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleTv = null;
    target.zanIv = null;
    target.commentIv = null;
    target.fansIv = null;
    target.systemIv = null;
    target.officialIv = null;
    target.systemBt = null;
    target.officialBt = null;
    target.rightTitle = null;
    target.zanNumber = null;
    target.commentNumber = null;
    target.fansNumber = null;
    target.officialTime = null;
    target.systemTimeNumber = null;
    target.officialTimeNumber = null;
    target.zanLl = null;
    target.commentLl = null;
    target.systemTime = null;
    target.systemComment = null;
    target.officialComment = null;

    // Setting each listener to null releases the anonymous listener, which refers to the activity,
    // so these views no longer keep the activity reachable. The stored reference is then dropped.
    zanIvView.setOnClickListener(null);
    zanIvView = null;
    commentIvView.setOnClickListener(null);
    commentIvView = null;
    fansIvView.setOnClickListener(null);
    fansIvView = null;
    systemBtView.setOnClickListener(null);
    systemBtView = null;
    officialBtView.setOnClickListener(null);
    officialBtView = null;
  }
}
