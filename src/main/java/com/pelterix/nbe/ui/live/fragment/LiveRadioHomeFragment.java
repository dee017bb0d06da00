/*
 * Hosts a row of live-radio tabs, one per cached project item, over a pager whose pages are
 * LiveCategoryFragment instances. initView styles the tab strip. initData then reads the project
 * list stored in preferences under "project_list_fk" and, if that list is not empty, builds the
 * pager adapter. The adapter calls back into getFragment to build each page from that same cached
 * list, keyed by the item's id.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.live.adapter.CommonTabPagerAdapter;
import com.pelterix.nbe.ui.live.contract.LiveRadioContract;
import com.pelterix.nbe.ui.live.presenter.LiveRadioPresenter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NoPreloadViewPager;
import com.pelterix.nbe.widget.SlidingCommonTabLayout;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

public class LiveRadioHomeFragment extends MVPBaseFragment<LiveRadioContract.View, LiveRadioContract.Presenter> implements LiveRadioContract.View, CommonTabPagerAdapter.TabPagerListener {

    SlidingCommonTabLayout mTabLayout;
    TabLayoutNaviBar tablayoutNaviBar;
    NoPreloadViewPager liveRadioViewPager;
    /**
     * Tab order and the positions getFragment receives both follow this list, so it must not
     * change while the pager is using it.
     */
    private List<ProjectDataBean.ItemsBean> dataList;

    public static LiveRadioHomeFragment newInstance() {
        Bundle args = new Bundle();
        LiveRadioHomeFragment fragment = new LiveRadioHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_radio, container, false);
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        setSlideTabLayout();
    }

    @Override
    public void initData() {
        super.initData();
        dataList = PreferencesUtil.<ProjectDataBean.ItemsBean>getDataList("project_list_fk",
                ProjectDataBean.ItemsBean.class);
        // When nothing is cached, no adapter is set and the pager stays empty.
        if (dataList != null && !dataList.isEmpty()) {
            LogUtil.d(TAG,"home project list cached ");
            setTabLayout(dataList);
        }
    }

    /**
     * The indicator and dividers get the transparent color, selected and unselected titles get the
     * white and color_ccffffff colors, and tabs keep their own widths instead of being spread
     * evenly.
     */
    private void setSlideTabLayout() {
        mTabLayout.setCustomTabView(R.layout.tablayout_title_live, R.id.tv_category_title);
        mTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        mTabLayout.setDividerColors(getResources().getColor(R.color.transparent));
        mTabLayout.setTitleTextColor(getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_ccffffff));
        mTabLayout.setDistributeEvenly(false);
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(requireActivity(), R.string.network_unavailable);
    }

    @Override
    protected LiveRadioContract.Presenter createPresenter() {
        return new LiveRadioPresenter(requireContext(), this);
    }

    @Override
    public void onLoadProjectListSuccess(ProjectDataBean data) {
    }

    @Override
    public void onLoadProjectListFailure(String errorCode, String errorMessage) {
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Tab titles are the items' names in list order. The adapter receives the count, the titles
     * and this fragment as its page source, and the tab strip is attached only after the pager has
     * its adapter.
     */
    private void setTabLayout(List<ProjectDataBean.ItemsBean> list) {
        List<String> tabList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (ProjectDataBean.ItemsBean itemsBean : list) {
                String name = itemsBean.getName();
                int id = itemsBean.getId();
                LogUtil.d(TAG," set view name " + name + " , id  " + id);
                tabList.add(name);
            }
            CommonTabPagerAdapter pagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(),
                    tabList.size(), tabList, requireActivity());
            pagerAdapter.setListener(this);
            liveRadioViewPager.setAdapter(pagerAdapter);
            mTabLayout.setViewPager(liveRadioViewPager);
        }
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment = null;
        if (dataList != null && dataList.size() > 0) {
            ProjectDataBean.ItemsBean itemsBean = dataList.get(position);
            int id = itemsBean.getId();
            fragment = LiveCategoryFragment.newInstance(id);
        }
        return fragment;
    }
}
