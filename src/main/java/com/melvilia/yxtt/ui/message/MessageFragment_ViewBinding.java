/*
 * Connects MessageFragment's fields to views found under a root view passed in by the caller, and
 * routes taps on five of them to the fragment's onViewClicked. The constructor looks up each id,
 * casts it to the field's type, and also stores the clickable views here. unbind clears the
 * fragment's fields, detaches those listeners and may run only once. Unlike the activity binding,
 * it also fills fanLl and has no constructor that finds a root view by itself, so the caller must
 * pass the fragment's inflated view.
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

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind nulls it, so a repeated unbind call is caught.
   */
  private MessageFragment target;

  /**
   * Held apart from the fragment's fields so unbind can detach listeners after it has nulled those
   * fields.
   */
  private View zanIvView;

  private View commentIvView;

  private View fansIvView;

  private View officialBtView;

  private View systemBtView;

  /**
   * source must be the root of the fragment's inflated layout. Each required lookup throws
   * IllegalStateException naming the field when its id is missing, so the layout must contain all
   * twenty-two ids bound here.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // A clickable view is fetched once as a View and then cast, so the field, the stored reference
    // and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.zan_iv, "field 'zanIv' and method 'onViewClicked'");
    target.zanIv = Utils.castView(view, R.id.zan_iv, "field 'zanIv'", ImageView.class);
    zanIvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap launches one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zanLl = Utils.findRequiredViewAsType(source, R.id.zan_ll, "field 'zanLl'", LinearLayout.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'zanNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onViewClicked'");
    target.commentIv = Utils.castView(view, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fans_iv, "field 'fansIv' and method 'onViewClicked'");
    target.fansIv = Utils.castView(view, R.id.fans_iv, "field 'fansIv'", ImageView.class);
    fansIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fan_ll is bound here although the activity binding does not bind it. MessageFragment
    // declares the field with @BindView, so the id must exist in the layout.
    target.fanLl = Utils.findRequiredViewAsType(source, R.id.fan_ll, "field 'fanLl'", LinearLayout.class);
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    target.officialIv = Utils.findRequiredViewAsType(source, R.id.official_iv, "field 'officialIv'", ImageView.class);
    target.officialComment = Utils.findRequiredViewAsType(source, R.id.official_comment, "field 'officialComment'", TextView.class);
    target.officialTime = Utils.findRequiredViewAsType(source, R.id.official_time, "field 'officialTime'", TextView.class);
    target.officialTimeNumber = Utils.findRequiredViewAsType(source, R.id.official_time_number, "field 'officialTimeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.official_bt, "field 'officialBt' and method 'onViewClicked'");
    target.officialBt = Utils.castView(view, R.id.official_bt, "field 'officialBt'", RelativeLayout.class);
    officialBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemIv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'systemIv'", ImageView.class);
    target.systemComment = Utils.findRequiredViewAsType(source, R.id.system_comment, "field 'systemComment'", TextView.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.system_time, "field 'systemTime'", TextView.class);
    target.systemTimeNumber = Utils.findRequiredViewAsType(source, R.id.system_time_number, "field 'systemTimeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_bt, "field 'systemBt' and method 'onViewClicked'");
    target.systemBt = Utils.castView(view, R.id.system_bt, "field 'systemBt'", RelativeLayout.class);
    systemBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again, because target is nulled before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleTv = null;
    target.rightTitle = null;
    target.zanIv = null;
    target.zanLl = null;
    target.zanNumber = null;
    target.commentIv = null;
    target.commentLl = null;
    target.commentNumber = null;
    target.fansIv = null;
    target.fanLl = null;
    target.fansNumber = null;
    target.officialIv = null;
    target.officialComment = null;
    target.officialTime = null;
    target.officialTimeNumber = null;
    target.officialBt = null;
    target.systemIv = null;
    target.systemComment = null;
    target.systemTime = null;
    target.systemTimeNumber = null;
    target.systemBt = null;

    // Removing each listener breaks the link from these views to the fragment through the
    // anonymous listener. The stored view references are then cleared too.
    zanIvView.setOnClickListener(null);
    zanIvView = null;
    commentIvView.setOnClickListener(null);
    commentIvView = null;
    fansIvView.setOnClickListener(null);
    fansIvView = null;
    officialBtView.setOnClickListener(null);
    officialBtView = null;
    systemBtView.setOnClickListener(null);
    systemBtView = null;
  }
}
