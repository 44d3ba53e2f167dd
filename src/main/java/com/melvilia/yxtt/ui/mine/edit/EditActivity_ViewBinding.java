/*
 * Connects EditActivity's view fields to layout views by id and sends clicks on eight of those
 * views to onViewClicked; unbind undoes both. The constructor looks up each id in the source view,
 * which defaults to the window's decor view, and the required lookups throw if an id is missing or
 * has the wrong type, quoting the field description. The clickable views are also kept in private
 * fields so unbind can detach their listeners. Unbinding works once; a second call throws.
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilia.yxtt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EditActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these eight views.
   */
  private View editNameeRlView;
  private View editGenderRlView;
  private View editBirthdayRlView;
  private View editAutographRlView;
  private View titleTvView;
  private View editAvatarIvView;
  private View editImrlView;
  private View editTvView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Binds against the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it into the activity field,
    // remember it, and attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_namee_rl, "field 'editNameeRl' and method 'onViewClicked'");
    target.editNameeRl = Utils.castView(view, R.id.edit_namee_rl, "field 'editNameeRl'", RelativeLayout.class);
    editNameeRlView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap does not launch a screen or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gender_rl, "field 'editGenderRl' and method 'onViewClicked'");
    target.editGenderRl = Utils.castView(view, R.id.edit_gender_rl, "field 'editGenderRl'", RelativeLayout.class);
    editGenderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_birthday_rl, "field 'editBirthdayRl' and method 'onViewClicked'");
    target.editBirthdayRl = Utils.castView(view, R.id.edit_birthday_rl, "field 'editBirthdayRl'", RelativeLayout.class);
    editBirthdayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_autograph_rl, "field 'editAutographRl' and method 'onViewClicked'");
    target.editAutographRl = Utils.castView(view, R.id.edit_autograph_rl, "field 'editAutographRl'", RelativeLayout.class);
    editAutographRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backLayout is bound as a field only and gets no click listener here.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_avatar_iv, "field 'editAvatarIv' and method 'onViewClicked'");
    target.editAvatarIv = Utils.castView(view, R.id.edit_avatar_iv, "field 'editAvatarIv'", RoundedImageView.class);
    editAvatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Imlpha is only looked up and typed; it receives no listener.
    target.Imlpha = Utils.findRequiredViewAsType(source, R.id.Imlpha, "field 'Imlpha'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_imrl, "field 'editImrl' and method 'onViewClicked'");
    target.editImrl = Utils.castView(view, R.id.edit_imrl, "field 'editImrl'", RelativeLayout.class);
    editImrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views only display values and are bound without listeners.
    target.mine_edit_gender = Utils.findRequiredViewAsType(source, R.id.mine_edit_gender, "field 'mine_edit_gender'", TextView.class);
    target.mine_edit_time = Utils.findRequiredViewAsType(source, R.id.mine_edit_time, "field 'mine_edit_time'", TextView.class);
    target.editPhotographIm = Utils.findRequiredViewAsType(source, R.id.edit_photograph_im, "field 'editPhotographIm'", ImageView.class);
    target.mine_edit_nickname = Utils.findRequiredViewAsType(source, R.id.mine_edit_nickname, "field 'mine_edit_nickname'", TextView.class);
    target.mine_edit_qm = Utils.findRequiredViewAsType(source, R.id.mine_edit_qm, "field 'mine_edit_qm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Fails fast on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so none remain reachable
    // through it after unbinding.
    target.editNameeRl = null;
    target.editGenderRl = null;
    target.editBirthdayRl = null;
    target.editAutographRl = null;
    target.backLayout = null;
    target.titleTv = null;
    target.editAvatarIv = null;
    target.Imlpha = null;
    target.editImrl = null;
    target.editTv = null;
    target.mine_edit_gender = null;
    target.mine_edit_time = null;
    target.editPhotographIm = null;
    target.mine_edit_nickname = null;
    target.mine_edit_qm = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity.
    editNameeRlView.setOnClickListener(null);
    editNameeRlView = null;
    editGenderRlView.setOnClickListener(null);
    editGenderRlView = null;
    editBirthdayRlView.setOnClickListener(null);
    editBirthdayRlView = null;
    editAutographRlView.setOnClickListener(null);
    editAutographRlView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    editAvatarIvView.setOnClickListener(null);
    editAvatarIvView = null;
    editImrlView.setOnClickListener(null);
    editImrlView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
  }
}
