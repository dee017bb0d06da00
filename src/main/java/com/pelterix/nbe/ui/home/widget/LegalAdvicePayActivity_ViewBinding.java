/*
 * Connects LegalAdvicePayActivity to its layout using ButterKnife. The constructor looks up seven
 * display views by id and assigns them to the activity's fields. It attaches debouncing click
 * listeners to the two payment rows and the pay button, and all three forward to onViewClicked.
 * The three clickable views are kept so that unbind, which may run only once, can remove their
 * listeners after nulling the activity fields.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class LegalAdvicePayActivity_ViewBinding implements Unbinder {
    private LegalAdvicePayActivity target;

    private View rlWxView;
    private View rlAlipayView;
    private View tvPayNowView;

    /**
     * Binds against the decor view of the activity's window, so the activity's content must
     * already be in place.
     */
    public LegalAdvicePayActivity_ViewBinding(LegalAdvicePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing from source or has the wrong view type, so
     * the layout must contain all ten ids.
     */
    public LegalAdvicePayActivity_ViewBinding(final LegalAdvicePayActivity target, View source) {
        this.target = target;

        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'tvSubscribeTime'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.ivWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        rlWxView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
        rlAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
        tvPayNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * target is cleared first, so a second call throws. Removing the listeners stops the views
     * from keeping a reference to the activity.
     */
    @Override
    public void unbind() {
        LegalAdvicePayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPayMoney = null;
        target.tvServiceType = null;
        target.tvOrderNumber = null;
        target.tvSubscribeTime = null;
        target.tvOrderCreateTime = null;
        target.ivWxCheck = null;
        target.ivAlipayCheck = null;

        rlWxView.setOnClickListener(null);
        rlWxView = null;
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        tvPayNowView.setOnClickListener(null);
        tvPayNowView = null;
    }
}
