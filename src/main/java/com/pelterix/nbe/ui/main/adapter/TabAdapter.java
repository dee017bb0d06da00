/*
 * Serves a list of fragments supplied by the caller as ViewPager pages, with titles taken from a
 * parallel list.
 */
package com.pelterix.nbe.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的Fragment+标题 ViewPager适配器 (各个带tab的页面共用)
 */
public class TabAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives a count of 0, so the pager never requests an item from it here.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of an exception.
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * tab标题, 标题少于页面时为空
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
