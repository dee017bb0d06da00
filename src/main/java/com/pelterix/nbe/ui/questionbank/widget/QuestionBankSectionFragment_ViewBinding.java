/*
 * Binds the tab strip and the ViewPager of the section fragment, and later clears them. The
 * constructor looks each view up by id under the root view and casts it. unbind nulls both fields;
 * a second call throws because the stored target is already null.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class QuestionBankSectionFragment_ViewBinding implements Unbinder {
    private QuestionBankSectionFragment target;

    public QuestionBankSectionFragment_ViewBinding(QuestionBankSectionFragment
                                                                  target, View source) {
        this.target = target;

        // The lookup fails if the id is absent or the view is of another class.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.free_trail_tab_section, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_subject_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QuestionBankSectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
