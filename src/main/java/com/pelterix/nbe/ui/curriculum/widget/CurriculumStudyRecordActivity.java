/*
 * Shows the listening-record screen as one tab per project, each page a
 * CurriculumStudyRecordFragment built from the project's id and name. The project list is read
 * from PreferencesUtil under the key project_list_fk, and nothing is fetched here. The presenter's
 * record callbacks are all empty. initView sets up the title bar and the empty-state content, then
 * either builds the tabs from the cached list or shows the empty view. The intent's
 * currentPageIndex picks the starting tab.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumStudyRecordContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumStudyRecordPersenterImpl;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CurriculumStudyRecordActivity extends MVPBaseActivity<
        CurriculumStudyRecordContract.CurriculumStudyRecordView,
        CurriculumStudyRecordContract.CurriculumStudyRecordPersenter>
        implements CurriculumStudyRecordContract.CurriculumStudyRecordView {

    @BindView(R.id.free_trail_tab_section)
    SmartTabLayout mTabLayout;
    @BindView(R.id.free_trail_subject_vp)
    ViewPager mViewPager;


    /**
     * Comes from the intent extra currentPageIndex, defaulting to 0, and is applied only if it is
     * below the tab count.
     */
    private int currentPageIndex;//页签页面pos


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_curriculum_study_record, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The back button closes the screen.
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // Reload only shows the empty view again; the cached project list is not read a second
        // time.
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitle("听课记录");
        setTitleColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        currentPageIndex = intent.getIntExtra("currentPageIndex", 0);

        /***
         * 空数据
         */
        setLoadEmptyImg(R.mipmap.icon_empty_bg);
        setLoadEmptyText("暂无听课记录");


        // A missing or empty cache shows the empty view with the text and image set above, and no
        // tabs are built.
        List<ProjectDataBean.ItemsBean> list = PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        if (list != null && !list.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(list);
        }else{
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected CurriculumStudyRecordContract.CurriculumStudyRecordPersenter createPresenter() {
        return new CurriculumStudyRecordPersenterImpl(this, this);
    }

    @Override
    public void onLoadStudyRecordListSuccess(CurriculumStydyRecordDataBean bean) {

    }

    @Override
    public void onLoadStudyRecordListFailure(String info, String errcode) {

    }

    @Override
    public void showNoNetwork() {

    }

    /**
     * Titles and fragments are added in step so tab i shows page i, and each project's int id is
     * passed to the fragment as a string.
     */
    private void setTabLayout(List<ProjectDataBean.ItemsBean> list) {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        if (list!=null && !list.isEmpty()) {
            for(ProjectDataBean.ItemsBean bean: list){
                String name = bean.getName();
                int id = bean.getId();
                LogUtil.d(TAG, " set view name "+name+" , id  "+id + "  courseList ");
                mTitles.add(name);
                mFragments.add(CurriculumStudyRecordFragment.newInstance(id+"", name));
            }
            // The activity's own fragment manager is used because the pages sit directly in the
            // activity.
            TabAdapter mTabAdapter = new TabAdapter(super.getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mTabAdapter);
            mTabLayout.setViewPager(mViewPager);
            // With three projects and a currentPageIndex of 5, no selection is made and the first
            // tab stays selected.
            if (currentPageIndex < mTabAdapter.getCount()) {
                mViewPager.setCurrentItem(currentPageIndex);
            }
        }
    }
}
