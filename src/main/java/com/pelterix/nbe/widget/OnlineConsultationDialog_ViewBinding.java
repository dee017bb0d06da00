/*
 * Binds a tap on the dialog's iv_close view to target.onViewClicked through a debouncing listener
 * that ignores rapid repeat taps, and undoes this in unbind. The one-argument constructor looks up
 * views in the dialog window's decor view.
 */
package com.pelterix.nbe.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class OnlineConsultationDialog_ViewBinding implements Unbinder {
  private OnlineConsultationDialog target;

  private View view2131296708;

  public OnlineConsultationDialog_ViewBinding(OnlineConsultationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineConsultationDialog_ViewBinding(final OnlineConsultationDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the source view has no iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its hold on the dialog.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
