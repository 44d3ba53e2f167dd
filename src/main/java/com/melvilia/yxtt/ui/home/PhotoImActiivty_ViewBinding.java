/*
 * Binds PhotoImActiivty's three views and sends clicks on each of them to its onViewClicked. Each
 * view is looked up as required and cast to its field's type, and it is kept in a private field so
 * that unbind() can later null the fields and detach the listeners.
 */
package com.melvilia.yxtt.ui.home;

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

public class PhotoImActiivty_ViewBinding implements Unbinder {
  private PhotoImActiivty target;

  private View photoHeadImView;

  private View photoGhView;

  private View photoRlView;

  /**
   * For an activity the whole window's decor view is the search root, so ids anywhere in the
   * content layout are found.
   */
  @UiThread
  public PhotoImActiivty_ViewBinding(PhotoImActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoImActiivty_ViewBinding(final PhotoImActiivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photo_head_im, "field 'photoHeadIm' and method 'onViewClicked'");
    target.photoHeadIm = Utils.castView(view, R.id.photo_head_im, "field 'photoHeadIm'", ImageView.class);
    photoHeadImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_gh, "field 'photoGh' and method 'onViewClicked'");
    target.photoGh = Utils.castView(view, R.id.photo_gh, "field 'photoGh'", TextView.class);
    photoGhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_rl, "field 'photoRl' and method 'onViewClicked'");
    target.photoRl = Utils.castView(view, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    photoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoImActiivty target = this.target;
    // A second unbind() finds target already null and throws, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoHeadIm = null;
    target.photoGh = null;
    target.photoRl = null;

    // Removing the listeners stops clicks on views that outlive the binding from reaching
    // onViewClicked on the cleared activity.
    photoHeadImView.setOnClickListener(null);
    photoHeadImView = null;
    photoGhView.setOnClickListener(null);
    photoGhView = null;
    photoRlView.setOnClickListener(null);
    photoRlView = null;
  }
}
