/*
 * Connects QuestionBankSubjectFragment's view fields to views in its inflated layout by resource
 * id, and sends clicks on the three tile layouts to its onViewClicked. The constructor must
 * receive the inflated root as source; each required lookup throws if its id is missing or has the
 * wrong type. The error text passed with each lookup names the field, and the method where there
 * is one. unbind reverses everything: it clears the fields and listeners so the fragment's null
 * checks see the views as gone.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.NestedExpandaleListView;

public class QuestionBankSubjectFragment_ViewBinding implements Unbinder {
    private QuestionBankSubjectFragment target;

    /**
     * The tile views are kept here so unbind can detach their click listeners after the target's
     * fields have been cleared.
     */
    private View rlCenterLayout1View;
    private View rlCenterLayout2View;
    private View rlCenterLayout3View;

    public QuestionBankSubjectFragment_ViewBinding(final QuestionBankSubjectFragment target, View source) {
        this.target = target;

        target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
        target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
        target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
        target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top4, "field 'tvTop4'", TextView.class);
        target.ivCenter1 = Utils.findRequiredViewAsType(source, R.id.iv_center1, "field 'ivCenter1'", ImageView.class);
        target.tvCenter1 = Utils.findRequiredViewAsType(source, R.id.tv_center1, "field 'tvCenter1'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is a RelativeLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.rl_center_layout1, "field 'rlBtLayout1' and method 'onViewClicked'");
        target.rlBtLayout1 = Utils.castView(view, R.id.rl_center_layout1, "field 'rlBtLayout1'", RelativeLayout.class);
        rlCenterLayout1View = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCenter2 = Utils.findRequiredViewAsType(source, R.id.iv_center2, "field 'ivCenter2'", ImageView.class);
        target.tvCenter2 = Utils.findRequiredViewAsType(source, R.id.tv_center2, "field 'tvCenter2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_center_layout2, "field 'rlBtLayout2' and method 'onViewClicked'");
        target.rlBtLayout2 = Utils.castView(view, R.id.rl_center_layout2, "field 'rlBtLayout2'", RelativeLayout.class);
        rlCenterLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCenter3 = Utils.findRequiredViewAsType(source, R.id.iv_center3, "field 'ivCenter3'", ImageView.class);
        target.tvCenter3 = Utils.findRequiredViewAsType(source, R.id.tv_center3, "field 'tvCenter3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_center_layout3, "field 'rlBtrLayout3' and method 'onViewClicked'");
        target.rlBtrLayout3 = Utils.castView(view, R.id.rl_center_layout3, "field 'rlBtrLayout3'", RelativeLayout.class);
        rlCenterLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTopBottonContent = Utils.findRequiredViewAsType(source, R.id.ll_top_botton_content, "field 'llTopBottonContent'", LinearLayout.class);
        target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_question_bank_subject, "field 'mExListView'", NestedExpandaleListView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_question_bank, "field 'mScrollView'", ScrollView.class);
        target.load_empty_layout = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'load_empty_layout'", RelativeLayout.class);
        target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
        target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuestionBankSubjectFragment target = this.target;
        // A second unbind throws. The target is cleared first, so later calls fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's callbacks find null views and skip their updates rather than
        // touching a released layout.
        target.tvTop1 = null;
        target.tvTop2 = null;
        target.tvTop3 = null;
        target.tvTop4 = null;
        target.ivCenter1 = null;
        target.tvCenter1 = null;
        target.rlBtLayout1 = null;
        target.ivCenter2 = null;
        target.tvCenter2 = null;
        target.rlBtLayout2 = null;
        target.ivCenter3 = null;
        target.tvCenter3 = null;
        target.rlBtrLayout3 = null;
        target.llTopBottonContent = null;
        target.mExListView = null;
        target.mScrollView = null;
        target.load_empty_layout = null;
        target.loadEmptyIv = null;
        target.loadEmptyTv = null;
        target.refreshLayout = null;

        // Removing the listeners stops the tile views from holding a reference to the fragment
        // through the anonymous listener classes.
        rlCenterLayout1View.setOnClickListener(null);
        rlCenterLayout1View = null;
        rlCenterLayout2View.setOnClickListener(null);
        rlCenterLayout2View = null;
        rlCenterLayout3View.setOnClickListener(null);
        rlCenterLayout3View = null;
    }
}
