/*
 * Shows one tab per cached project in a ViewPager linked to a SmartTabLayout, each page a
 * CurriculumSubjectFragment built from the project id and its position. initView reads a target
 * page index and a switch flag from the arguments. initData then loads the project list from
 * preferences and either builds the tabs or shows the empty view. onFragmentStart reads the
 * arguments again and jumps to the requested page when the pager already has tabs. The presenter
 * callbacks and progress hooks have empty bodies, so the screen depends only on the cached list.
 */
package com.pelterix.nbe.ui.curriculum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumPersenterImpl;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumSubjectFragment;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

public class CurriculumFragment extends MVPBaseFragment<CurriculumContract.CurriculumView, CurriculumContract.CurriculumPresenter> implements CurriculumContract.CurriculumView {

    /**
     * Assigned from the inflated layout by CurriculumFragment_ViewBinding and set back to null by
     * its unbind.
     */
    FrameLayout layoutLeft;
    SmartTabLayout mTabLayout;
    FrameLayout layoutRight;
    View mLineView;
    TabLayoutNaviBar mTablayoutBar;
    ViewPager mViewPager;

    /**
     * Target tab position; used only when isChange is true and the index is below the tab count.
     */
    private int currentPageIndex;
    private boolean isChange;

    public static CurriculumFragment newInstance() {
        Bundle bundle = new Bundle();
        CurriculumFragment fragment = new CurriculumFragment();
        // An empty bundle makes getArguments non-null, so the defaults 0 and false apply until a
        // caller puts currentPageIndex or isChange into it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        setLoadEmptyNoData("暂无数据！", R.mipmap.icon_empty_bg);
        //首页传递过来的参数
        if (getArguments() != null) {
            currentPageIndex = getArguments().getInt("currentPageIndex", 0);
            isChange = getArguments().getBoolean("isChange", false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        List<ProjectDataBean.ItemsBean> list = PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        // A null or empty cache shows the empty view and builds no tabs.
        if (null != list && !list.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(list);
        } else {
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
        }
    }

    @Override
    protected CurriculumContract.CurriculumPresenter createPresenter() {
        return new CurriculumPersenterImpl(getActivity(), this);
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        //处理首页传递过来的参数
        if (getArguments() != null) {
            // Read again on each start, so values put into the arguments bundle after creation
            // still take effect.
            currentPageIndex = getArguments().getInt("currentPageIndex", 0);
            isChange = getArguments().getBoolean("isChange", false);
        }
        if (isChange) {//设置跳转到指定的页面
            if (null != mViewPager) {
                TabAdapter tabAdapter = (TabAdapter) mViewPager.getAdapter();
                // The pager has no adapter when no tabs were built, and the bound check skips
                // indexes past the end, e.g. index 5 with 3 tabs is ignored.
                if (null != tabAdapter && currentPageIndex < tabAdapter.getCount()) {
                    // false switches pages without the smooth-scroll animation.
                    mViewPager.setCurrentItem(currentPageIndex,false);
                }
            }
        }
    }

    @Override
    public void onLoadCurriculumFailure(String failureCode, String memo) {
    }

    @Override
    public void onLoadCurriculumSuccess() {
    }

    /**
     * 设置tablayout
     **/
    private void setTabLayout(List<ProjectDataBean.ItemsBean> list) {
        // Both side containers are hidden, leaving only the middle tab strip.
        layoutRight.setVisibility(View.GONE);
        layoutLeft.setVisibility(View.GONE);
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ProjectDataBean.ItemsBean itemsBean = list.get(i);
                // Null entries are skipped in both lists together, so each title stays paired with
                // its page.
                if (null != itemsBean) {
                    String name = itemsBean.getName();
                    int id = itemsBean.getId();
                    LogUtil.d(TAG, " set view name " + name + " , id  " + id);
                    tabList.add(name);
                    fragmentList.add(CurriculumSubjectFragment.newInstance(id + "", i));
                }
            }
            TabAdapter tAdapter = new TabAdapter(getChildFragmentManager(), fragmentList, tabList);
            mViewPager.setAdapter(tAdapter);
            // The tab strip reads its titles from the pager's adapter, so the adapter is set
            // first.
            mTabLayout.setViewPager(mViewPager);
            // Covers a jump requested before the tabs existed, since onFragmentStart can only
            // select a page once an adapter is present.
            if (isChange && currentPageIndex < tAdapter.getCount()) {//设置跳转到指定的页面
                mViewPager.setCurrentItem(currentPageIndex,false);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    protected void immersionInit() {

    }
}
