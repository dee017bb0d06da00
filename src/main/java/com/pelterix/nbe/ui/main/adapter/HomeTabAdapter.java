/*
 * Supplies fragments from a replaceable list to a ViewPager. addHomeTab or setList installs the
 * list and clearHomeTab empties it. Because getItemPosition reports every page as gone, the pager
 * rebuilds its pages after the list changes.
 */
package com.pelterix.nbe.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelterix.nbe.base.BaseFragment;

import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {


    // 动态加载tab
    private List<BaseFragment> list;

    /**
     * Only the reference is stored, so this empties the list object the caller handed in.
     */
    public void clearHomeTab(){
        if (list != null && list.size() > 0){
            list.clear();
        }
    }

    public void addHomeTab(List<BaseFragment> list){
        this.list = list;
    }
    public HomeTabAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // 根据位置获取内容
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages, so the pager asks for no items before a list
        // is installed.
        return list!=null&&list.size()>0?list.size():0;
    }

    public List<BaseFragment> getList() {
        return list;
    }

    public void setList(List<BaseFragment> list) {
        this.list = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE,强制每个标题都会刷新
        return POSITION_NONE;
    }
}
