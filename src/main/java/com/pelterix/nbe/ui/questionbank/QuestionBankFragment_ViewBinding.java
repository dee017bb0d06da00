/*
 * Binds the six views QuestionBankFragment declares, looking each one up by resource ID inside the
 * given root view, and clears them again on unbind.
 */
package com.pelterix.nbe.ui.questionbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class QuestionBankFragment_ViewBinding implements Unbinder {
    private QuestionBankFragment target;

    /**
     * The caller passes in the root view, and every lookup searches only inside it.
     */
    @UiThread
    public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view has another type, so a
        // mismatch surfaces at bind time.
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'layoutLeft'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'layoutRight'", FrameLayout.class);
        // Uses the untyped lookup because mLineView is declared as a plain View.
        target.mLineView = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'mLineView'");
        target.mTablayoutBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'mTablayoutBar'", TabLayoutNaviBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.questionbank_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionBankFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutLeft = null;
        target.mTabLayout = null;
        target.layoutRight = null;
        target.mLineView = null;
        target.mTablayoutBar = null;
        target.mViewPager = null;
    }
}
