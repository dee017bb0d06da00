/*
 * Pages a fixed list of BaseFragment instances with matching titles and records each fragment's
 * FragmentManager tag as it is instantiated. The tags let callers fetch the live fragment at a
 * position. Removing a tag through notifyFragmentByPosition makes getItemPosition report that page
 * as POSITION_NONE, so the pager recreates it.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelterix.nbe.base.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> list;
    private String[] titles;

    /**
     * Maps a position to its fragment tag. It is filled in instantiateItem and read by
     * getFragmentByPosition and getItemPosition.
     */
    protected SparseArray<String> tags = new SparseArray<>();
    private FragmentManager mFragmentManager;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
        mFragmentManager = fm;
    }

    @Override
    public BaseFragment getItem(int item) {
        return list.get(item);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as list, because getCount uses list.size().
        return titles[position];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment returned by super is the one the manager holds, so the tag recorded here is
        // one findFragmentByTag can resolve.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        tags.put(position, tag);
        return fragment;
    }

    public Fragment getFragmentByPosition(int position) {
        return mFragmentManager.findFragmentByTag(tags.get(position));
    }

    public List<Fragment> getFragments() {
        return mFragmentManager.getFragments();
    }

    public void notifyFragmentByPosition(int position) {
        // removeAt drops the entry stored at that index of the array, so its tag is no longer
        // found by indexOfValue below.
        tags.removeAt(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        String tag = fragment.getTag();
        if (tags.indexOfValue(tag) > -1) {
            return super.getItemPosition(object);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
