/*
 * Binds the five views PushActivity uses, looked up by id in the window's decor view or a given
 * root, and clears them in unbind. findRequiredViewAsType throws when a view is missing or of
 * another type, so the layout must contain all five ids.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(PushActivity target, View source) {
    this.target = target;

    target.setPushSwitch = Utils.findRequiredViewAsType(source, R.id.set_push_switch, "field 'setPushSwitch'", SwitchCompat.class);
    target.setCommentSwitch = Utils.findRequiredViewAsType(source, R.id.set_comment_switch, "field 'setCommentSwitch'", SwitchCompat.class);
    target.setFabulousSwitch = Utils.findRequiredViewAsType(source, R.id.set_fabulous_switch, "field 'setFabulousSwitch'", SwitchCompat.class);
    target.setFollowSwitch = Utils.findRequiredViewAsType(source, R.id.set_follow_switch, "field 'setFollowSwitch'", SwitchCompat.class);
    target.setNoticeList = Utils.findRequiredViewAsType(source, R.id.set_notice_list, "field 'setNoticeList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.setPushSwitch = null;
    target.setCommentSwitch = null;
    target.setFabulousSwitch = null;
    target.setFollowSwitch = null;
    target.setNoticeList = null;
  }
}
