/*
 * Gives a FragmentPagerAdapter a fixed page count. Each page's fragment comes from a
 * TabPagerListener callback and each title from a list. The listener must be set before the pager
 * first asks for a page, because getItem returns null without it.
 */
package com.pelterix.nbe.ui.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的 tab + ViewPager 适配器：页面由 TabPagerListener.getFragment(position) 提供，标题来自 titles
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    /**
     * Fixed when the adapter is built; it does not follow the size of the titles list.
     */
    private final int count;
    private final List<String> titles;
    private final Context context;
    private TabPagerListener listener;

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.context = context;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener != null ? listener.getFragment(position) : null;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, or a position past its end, gives an empty title instead of an exception,
        // so 3 pages with 2 titles leave the third tab blank.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
