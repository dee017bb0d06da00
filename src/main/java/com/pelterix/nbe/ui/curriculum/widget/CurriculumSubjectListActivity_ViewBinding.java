/*
 * Binds the tab bar, navigation bar, pager and the frames around the tab bar to the activity's
 * fields. unbind nulls them all and may be called only once.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.CustomViewPager;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class CurriculumSubjectListActivity_ViewBinding implements Unbinder {
    private CurriculumSubjectListActivity target;

    public CurriculumSubjectListActivity_ViewBinding(CurriculumSubjectListActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public CurriculumSubjectListActivity_ViewBinding(CurriculumSubjectListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from source, which leaves earlier fields
        // assigned.
        target.flTablayoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'flTablayoutLeft'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
        target.flTablayoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'flTablayoutRight'", FrameLayout.class);
        target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
        target.tablayoutNaviBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'tablayoutNaviBar'", TabLayoutNaviBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.curriculum_subject_list_vp, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        CurriculumSubjectListActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTablayoutLeft = null;
        target.mTabLayout = null;
        target.flTablayoutRight = null;
        target.naviBottomLineV = null;
        target.tablayoutNaviBar = null;
        target.mViewPager = null;
    }
}
