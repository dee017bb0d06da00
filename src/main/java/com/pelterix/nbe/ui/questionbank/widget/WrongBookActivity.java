/*
 * Shows the wrong-question book as tabs, with one WrongBookSubjectFragment per project. The
 * projects come from a list cached in preferences, not from the presenter. initView sets the title
 * bar and reads the starting tab index. initData then loads the cached list and either shows the
 * empty view or builds the tabs. The presenter callbacks declared by the view contract are present
 * but do no work here.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookContract;
import com.pelterix.nbe.ui.questionbank.persenter.WrongBookPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class WrongBookActivity extends MVPBaseActivity<WrongBookContract.WrongBookView, WrongBookContract.WrongBookPersenter> implements WrongBookContract.WrongBookView {

    @BindView(R.id.wrong_book_tablayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.wrong_book_vp)
    ViewPager mViewPager;
    /**
     * Tab to open first, read from the "currentIndex" extra; 0 by default.
     */
    private int currentPageIndex;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_wrong_book, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("错题本");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        // setTabLayout reads this value from initData, so it relies on initView having run first.
        currentPageIndex = getIntent().getIntExtra("currentIndex", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the locally cached project list is used; nothing is fetched here.
        List<ProjectDataBean.ItemsBean> itemsList = PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        if (itemsList == null || itemsList.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(itemsList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected WrongBookContract.WrongBookPersenter createPresenter() {
        return new WrongBookPersenterImpl(this, this);
    }

    private void setTabLayout(List<ProjectDataBean.ItemsBean> itemsList) {
        List<String> mTabTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // Returns before any adapter is set, so an empty list leaves the pager blank.
        if (itemsList == null || itemsList.isEmpty()) {
            return;
        }
        for (ProjectDataBean.ItemsBean items : itemsList) {
            String name = items.getName();
            int id = items.getId();
            LogUtil.d(TAG, " set view name " + name + " , id  " + id);
            mTabTitles.add(name);
            // The project id is passed as a string; the tab title and fragment share the same list
            // position.
            mFragments.add(WrongBookSubjectFragment.newInstance("" + id));
        }
        TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        // Out-of-range indices are ignored. With 2 projects and currentIndex 4, the first tab
        // stays selected.
        if (currentPageIndex < adapter.getCount()) {
            mViewPager.setCurrentItem(currentPageIndex);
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
    public void onLoadWrongBookListSuccess(List<WrongBookSubjectDataBean> idList) {

    }

    @Override
    public void onLoadWrongBookListFailure(String code, String desc) {

    }
}
