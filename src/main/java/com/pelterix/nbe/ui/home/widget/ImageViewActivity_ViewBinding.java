/*
 * Assigns ImageViewActivity's ViewPager, two TextViews and RecyclerView by looking up ids in a
 * source view; the one-argument constructor defaults to the activity's window decor view. No click
 * listeners are set, so unbind only clears the four fields and the target reference, and it throws
 * IllegalStateException on a repeat call.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // The decor view covers the whole window, so this works only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.imagesVp = Utils.findRequiredViewAsType(source, R.id.images_vp, "field 'imagesVp'", ViewPager.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.imageView_current_tv, "field 'currentTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.imageView_total_tv, "field 'totalTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.imagesVp = null;
    target.currentTv = null;
    target.totalTv = null;
    target.mRecyclerView = null;
  }
}
