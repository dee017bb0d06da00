/*
 * Feeds the exam ViewPager from a fragment list that the exam page builds. The adapter keeps a
 * reference to that list rather than a copy.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 考试页面 ViewPager 的适配器：每道考题一个 fragment（fragment 由考试页面创建并保存在列表里）。
 */
public class QuestionBankExamFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public QuestionBankExamFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is not called on it.
        return fragments == null ? 0 : fragments.size();
    }
}
