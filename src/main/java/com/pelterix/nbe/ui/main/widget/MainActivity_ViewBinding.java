/*
 * Binds MainActivity's five bottom-tab rows, each an ImageView, a TextView and a clickable
 * LinearLayout, into the activity's fields, looked up by resource id under a root view. Every row
 * gets a click listener that calls the activity's single onViewClicked handler. The activity's
 * fields are only valid between construction and unbind(). unbind() nulls them and detaches the
 * row listeners, and it may be called only once.
 */
package com.pelterix.nbe.ui.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

/**
 * Describe: MainActivity的控件绑定
 */
public class MainActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind(); unbind() treats null as the sign that the
     * bindings were already cleared.
     */
    private MainActivity target;

    /**
     * These keep the five tab rows that got click listeners, so unbind() can detach those
     * listeners even after the activity's own fields are nulled.
     */
    private View view2131296974;
    private View view2131296975;
    private View view2131296976;
    private View view2131296977;
    private View view2131296978;

    public MainActivity_ViewBinding(MainActivity target)
    {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout, not just one subtree.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source)
    {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class ends in an exception rather than a null field;
        // the quoted description names the field in that error.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        // The row is fetched as a plain View first because the same reference feeds the typed
        // field, the listener and the saved field for unbind().
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        view2131296974 = view;
        // The debouncing listener drops a repeated click that arrives before the earlier one is
        // handled, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // All five rows share one handler, so the activity must tell tabs apart from the
                // clicked view, for example by its id.
                target.onViewClicked(clicked);
            }
        });

        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });

        target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
        target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });

        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
        target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
        target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab5, "field 'llTab5' and method 'onViewClicked'");
        target.llTab5 = Utils.castView(view, R.id.ll_tab5, "field 'llTab5'", LinearLayout.class);
        view2131296978 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        MainActivity target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the saved target first makes any later unbind() hit the check above.
        this.target = null;

        target.ivTab1 = null;
        target.tvTab1 = null;
        target.llTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;
        target.llTab2 = null;
        target.ivTab3 = null;
        target.tvTab3 = null;
        target.llTab3 = null;
        target.ivTab4 = null;
        target.tvTab4 = null;
        target.llTab4 = null;
        target.ivTab5 = null;
        target.tvTab5 = null;
        target.llTab5 = null;

        // Removing the listeners drops the anonymous listener objects, which hold the activity,
        // from views that may outlive it.
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
        view2131296978.setOnClickListener(null);
        view2131296978 = null;
    }
}
