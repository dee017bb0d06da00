/*
 * Shows a user's practice records as one tab per exam project, building the tabs from a project
 * list cached in preferences rather than from the presenter. initView reads the starting tab from
 * the "currentIndex" intent extra. initData then either builds the tabs through setTabLayout or,
 * when nothing is cached, shows the empty view. Each tab is a PracticeRecordsSubjectFragment that
 * loads its own records by project id.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.PracticeRecordsDataBean;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.PracticeRecordsContract;
import com.pelterix.nbe.ui.questionbank.persenter.PracticeRecordsPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticeRecordsActivity extends MVPBaseActivity<PracticeRecordsContract.PracticeRecordsView, PracticeRecordsContract.PracticeRecordsPersenter> implements PracticeRecordsContract.PracticeRecordsView {

    SmartTabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Tab to open first. It defaults to 0, and setTabLayout ignores it when it is not below the
     * tab count.
     */
    private int currentPageIndex;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_practice_records, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("练习记录");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        currentPageIndex = getIntent().getIntExtra("currentIndex", 0);
        setLoadEmptyNoData("暂无练习记录", R.mipmap.icon_empty_bg);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is read from the "project_list_fk" cache. A null list and an empty list both
        // fall to the empty-view branch, and nothing here fetches from the network.
        List<ProjectDataBean.ItemsBean> data = PreferencesUtil.getDataList(
                "project_list_fk", ProjectDataBean.ItemsBean.class);
        if (data != null && !data.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(data);
        } else {
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
        }
    }

    @Override
    protected PracticeRecordsContract.PracticeRecordsPersenter createPresenter() {
        return new PracticeRecordsPersenterImpl(this, this);
    }

    /**
     * Titles and fragments are built in the cached list's order, so tab i shows project i. The
     * project id is passed as a string, e.g. id 12 becomes "12".
     */
    private void setTabLayout(List<ProjectDataBean.ItemsBean> data) {
        List<String> titleLists = new ArrayList<>();
        List<Fragment> fragmentlists = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (ProjectDataBean.ItemsBean itemsBean : data) {
                String entryName = itemsBean.getName();
                int id = itemsBean.getId();
                LogUtil.d(TAG, " set view name " + entryName + " , id  " + id);
                titleLists.add(entryName);
                fragmentlists.add(PracticeRecordsSubjectFragment.newInstance("" + id));
            }
            // The adapter is set before the tab layout is attached, because the tab layout builds
            // its tabs from the pager's current adapter.
            TabAdapter tabAdapter = new TabAdapter(super.getSupportFragmentManager(), fragmentlists, titleLists);
            mViewPager.setAdapter(tabAdapter);
            mTabLayout.setViewPager(mViewPager);
            // Example: with 3 projects, a currentIndex of 5 leaves the pager on tab 0, while 2
            // opens the third tab.
            if (currentPageIndex < tabAdapter.getCount()) {
                mViewPager.setCurrentItem(currentPageIndex);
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
    public void onLoadRecordListSuccess(List<PracticeRecordsDataBean> list) {

    }

    @Override
    public void onLoadRecordListFailure(String code, String msg) {

    }

    @Override
    public void showNoNetwork() {

    }
}
