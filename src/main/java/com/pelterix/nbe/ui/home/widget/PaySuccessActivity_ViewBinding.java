/*
 * Binds the payment-success screen's text views to fields of PaySuccessActivity and sends clicks
 * on three views to its onViewClicked, which tells them apart by view id. unbind reverses each
 * step. The one-argument constructor searches the window's decor view, so the activity must
 * already have set its content view; if a required id is missing, the lookup throws.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Holds the back-home view so that unbind can detach its click listener. The next two fields do
   * the same for the back icon and the watch-order view.
   */
  private View view2131297479;

  private View view2131296696;

  private View view2131297823;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    // tv_back_home is both a field and a click target, so it is looked up once as a plain View.
    // That View is cast for the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // iv_back and tv_watch_order only take clicks. The activity has no field for them, so only the
    // listener and the stored reference refer to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_order, "method 'onViewClicked'");
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared before any other step, so a second call throws instead of running again.
   * Removing the listeners stops the views from calling into an activity that is gone.
   */
  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMoney = null;
    target.tvClassName = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvBackHome = null;
    target.tvPayWay = null;

    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
  }
}
