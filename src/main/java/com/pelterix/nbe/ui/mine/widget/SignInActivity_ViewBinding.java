/*
 * Binds the sign-in screen's views under a root view into SignInActivity's fields and sends clicks
 * on the previous-month, next-month and sign-in controls to its onViewClicked through debounced
 * listeners. Construction looks up every id at once and throws on any absent one. unbind reverses
 * this a single time, clearing the fields and detaching the three listeners.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.calendarview.weiget.CalendarView;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private SignInActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these three views.
     */
    private View ivLastMonthView;
    private View ivNextMonthView;
    private View btToSignInView;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // Searches from the decor view, so the content view must be set before this is called.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        target.tvMonthTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_month_total_days, "field 'tvMonthTotalDays'", TextView.class);

        // The description names both the field and the handler, so a lookup failure reports each
        // use.
        View view = Utils.findRequiredView(source, R.id.iv_lastMonth, "field 'ivLastMonth' and method 'onViewClicked'");

        target.ivLastMonth = Utils.castView(view, R.id.iv_lastMonth, "field 'ivLastMonth'", ImageView.class);
        ivLastMonthView = view;
        // Debounced, so taps that arrive in quick succession reach onViewClicked once instead of
        // each paging or signing in again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvMonthDays = Utils.findRequiredViewAsType(source, R.id.tv_month_days, "field 'tvMonthDays'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_nextMonth, "field 'ivNextMonth' and method 'onViewClicked'");

        target.ivNextMonth = Utils.castView(view1, R.id.iv_nextMonth, "field 'ivNextMonth'", ImageView.class);
        ivNextMonthView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.bt_to_sign_in, "field 'btToSignIn' and method 'onViewClicked'");

        target.btToSignIn = Utils.castView(view2, R.id.bt_to_sign_in, "field 'btToSignIn'", Button.class);
        btToSignInView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // CalendarView gets no click listener here; page changes reach the activity through the
        // OnPagerChangeListener it registers itself.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonthTotalDays = null;
        target.ivLastMonth = null;
        target.tvMonth = null;
        target.tvMonthDays = null;
        target.ivNextMonth = null;
        target.btToSignIn = null;
        target.calendarView = null;

        // Detaching the listeners drops the reference to the activity that each of them captured.
        ivLastMonthView.setOnClickListener(null);
        ivLastMonthView = null;
        ivNextMonthView.setOnClickListener(null);
        ivNextMonthView = null;
        btToSignInView.setOnClickListener(null);
        btToSignInView = null;
    }
}
