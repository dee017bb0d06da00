/*
 * Binds the pay-method screen to SelectPayWayActivity: four text fields, two check-mark images,
 * and click listeners on the two channel rows and the pay button. All three listeners forward to
 * onViewClicked, which switches on the view id. unbind clears the fields and listeners and may run
 * only once.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class SelectPayWayActivity_ViewBinding implements Unbinder {
  private SelectPayWayActivity target;

  private View view2131297303;

  private View view2131297224;

  private View view2131297654;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. A missing
   * required id, or a view of the wrong type, makes the lookup throw.
   */
  public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayWayActivity_ViewBinding(final SelectPayWayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.ivWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    // The click-only views are kept in fields just so unbind can remove their listeners; the
    // activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call fails with IllegalStateException
   * instead of touching the views again.
   */
  @Override
  public void unbind() {
    SelectPayWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvClassName = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.ivWxCheck = null;
    target.ivAlipayCheck = null;

    // Removing each listener ends the views' references to the activity through the anonymous
    // listeners.
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
  }
}
