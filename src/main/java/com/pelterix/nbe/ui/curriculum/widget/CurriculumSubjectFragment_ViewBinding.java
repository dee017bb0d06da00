/*
 * Binds the fragment's views to its fields and routes taps on three centre layouts to the
 * fragment's onViewClicked. The constructor looks up each view by id in the source hierarchy,
 * casts it, and assigns it to the matching field on the target. It keeps the three clickable views
 * itself so their listeners can be detached later. unbind must be called at most once: it nulls
 * every bound field, removes the listeners and forgets the target.
 */
package com.pelterix.nbe.ui.curriculum.widget;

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

public class CurriculumSubjectFragment_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private CurriculumSubjectFragment target;

    /**
     * The three clickable layouts are kept here, apart from the target's fields, so unbind can
     * still remove their listeners after the target's fields are nulled.
     */
    private View rlCenterLayout1View;
    private View rlCenterLayout2View;
    private View rlCenterLayout3View;

    /**
     * Every id looked up here must exist in source; the Butter Knife required-view helpers throw
     * as soon as one is missing, which leaves the fields before it already assigned.
     */
    public CurriculumSubjectFragment_ViewBinding(final CurriculumSubjectFragment target, View source) {
        this.target = target;

        target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
        target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
        target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top4, "field 'tvTop4'", TextView.class);
        target.ivCenter1 = Utils.findRequiredViewAsType(source, R.id.iv_center1, "field 'ivCenter1'", ImageView.class);
        target.tvCenter1 = Utils.findRequiredViewAsType(source, R.id.tv_center1, "field 'tvCenter1'", TextView.class);
        // The lookup and the cast are split because this one view serves as both a field and a
        // click source; the description names both for the error message.
        View child1 = Utils.findRequiredView(source, R.id.rl_center_layout1, "field 'rlBtLayout1' and method 'onViewClicked'");
        target.rlBtLayout1 = Utils.castView(child1, R.id.rl_center_layout1, "field 'rlBtLayout1'", RelativeLayout.class);
        rlCenterLayout1View = child1;
        // The debouncing listener drops rapid repeat taps; all three layouts call the same
        // handler, so onViewClicked must tell them apart by the view it receives.
        child1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivCenter2 = Utils.findRequiredViewAsType(source, R.id.iv_center2, "field 'ivCenter2'", ImageView.class);
        target.tvCenter2 = Utils.findRequiredViewAsType(source, R.id.tv_center2, "field 'tvCenter2'", TextView.class);
        View child2 = Utils.findRequiredView(source, R.id.rl_center_layout2, "field 'rlBtLayout2' and method 'onViewClicked'");
        target.rlBtLayout2 = Utils.castView(child2, R.id.rl_center_layout2, "field 'rlBtLayout2'", RelativeLayout.class);
        rlCenterLayout2View = child2;
        child2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivCenter3 = Utils.findRequiredViewAsType(source, R.id.iv_center3, "field 'ivCenter3'", ImageView.class);
        target.tvCenter3 = Utils.findRequiredViewAsType(source, R.id.tv_center3, "field 'tvCenter3'", TextView.class);
        View child3 = Utils.findRequiredView(source, R.id.rl_center_layout3, "field 'rlBtLayout3' and method 'onViewClicked'");
        target.rlBtLayout3 = Utils.castView(child3, R.id.rl_center_layout3, "field 'rlBtLayout3'", RelativeLayout.class);
        rlCenterLayout3View = child3;
        child3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llTopBottonContent = Utils.findRequiredViewAsType(source, R.id.ll_top_botton_content, "field 'llTopBottonContent'", LinearLayout.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
        target.tvPlayRight = Utils.findRequiredViewAsType(source, R.id.tv_play_right, "field 'tvPlayRight'", TextView.class);
        target.rlPlayContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'rlPlayContent'", RelativeLayout.class);
        target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_curriculum_subject, "field 'mExListView'", NestedExpandaleListView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_curriculum, "field 'mScrollView'", ScrollView.class);
        // No cast is needed here, as the field is declared as a plain View.
        target.viewContinueLine = Utils.findRequiredView(source, R.id.view_continue_line, "field 'viewContinueLine'");
        target.load_empty_layout = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'load_empty_layout'", RelativeLayout.class);
        target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
        target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CurriculumSubjectFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so even a failure partway through leaves this
        // binding marked as used.
        this.target = null;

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
        target.rlBtLayout3 = null;
        target.llTopBottonContent = null;
        target.ivPlayIcon = null;
        target.tvPlay = null;
        target.tvPlayTitle = null;
        target.tvPlayRight = null;
        target.rlPlayContent = null;
        target.mExListView = null;
        target.mScrollView = null;
        target.viewContinueLine = null;
        target.load_empty_layout = null;
        target.loadEmptyIv = null;
        target.loadEmptyTv = null;
        target.refreshLayout = null;

        // Each anonymous listener captures the fragment, so it is removed from the view here;
        // otherwise the view would keep the fragment reachable.
        rlCenterLayout1View.setOnClickListener(null);
        rlCenterLayout1View = null;
        rlCenterLayout2View.setOnClickListener(null);
        rlCenterLayout2View = null;
        rlCenterLayout3View.setOnClickListener(null);
        rlCenterLayout3View = null;
    }
}
