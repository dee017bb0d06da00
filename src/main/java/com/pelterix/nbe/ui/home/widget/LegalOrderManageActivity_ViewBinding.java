/*
 * Binds LegalOrderManageActivity's tab layout and view pager to views found by id, throwing if
 * either is missing or of the wrong type. With no click handlers, unbind only clears those two
 * fields.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class LegalOrderManageActivity_ViewBinding implements Unbinder {
    private LegalOrderManageActivity target;

    public LegalOrderManageActivity_ViewBinding(LegalOrderManageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content has to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public LegalOrderManageActivity_ViewBinding(LegalOrderManageActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LegalOrderManageActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
