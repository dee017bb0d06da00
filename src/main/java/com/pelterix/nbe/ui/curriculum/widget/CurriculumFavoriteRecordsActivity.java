/*
 * Shows the user's favorite records as tabs, one per project read from the preferences cache under
 * "project_list_fk". initView builds the tabs only when that cached list is non-empty; otherwise
 * only the empty view is shown. Each tab hosts a CurriculumFavoriteRecordsFragment given the
 * project's id as a string and its name. Once the pager has its adapter, it opens on the
 * "currentPageIndex" intent extra if that index is within the tab count.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CurriculumFavoriteRecordsActivity extends BaseActivity {

    @BindView(R.id.free_trail_tab_section)
    SmartTabLayout mTabLayout;
    @BindView(R.id.free_trail_subject_vp)
    ViewPager mViewPager;

    /**
     * Page to open after the tabs are built; read from the intent in initView, defaulting to 0.
     */
    private int currentPageIndex;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(CurriculumFavoriteRecordsActivity.this).inflate(R.layout.activity_favorite_records, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // Reload fetches nothing here, because the tabs come only from the cache read in initView;
        // it just reveals the empty view.
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected void initView() {

        super.initView();
        setTitle("收藏记录");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        // Must be read before setTabLayout runs below, since that method compares it with the
        // adapter's page count.
        currentPageIndex = getIntent().getIntExtra("currentPageIndex", 0);
        setLoadEmptyNoData("暂无听课记录", R.mipmap.icon_empty_bg);
        // The cached list alone decides whether any tabs appear; no network request is made on
        // this screen.
        List<ProjectDataBean.ItemsBean> projectDataList = PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        if (projectDataList != null && !projectDataList.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(projectDataList);
        } else {
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setTabLayout(List<ProjectDataBean.ItemsBean> projectDataList) {

        List<String> tabNames = new ArrayList<>();
        List<Fragment> courseList = new ArrayList<>();
        if (projectDataList != null && !projectDataList.isEmpty()) {

            for (ProjectDataBean.ItemsBean projectData : projectDataList) {

                String name = projectData.getName();
                int id = projectData.getId();
                LogUtil.d(TAG, " set view name " + name + " , id  " + id + "  courseList ");
                tabNames.add(name);
                // The int id is turned into a string here, and the fragment parses it back with
                // Integer.valueOf before each list request.
                courseList.add(CurriculumFavoriteRecordsFragment.newInstance("" + id, name));
            }

            TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(),
                    courseList, tabNames);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // An index at or beyond the tab count is skipped, so the pager keeps its default page;
            // for example, index 3 with two cached projects stays on page 0.
            if (currentPageIndex < adapter.getCount()) {
                mViewPager.setCurrentItem(currentPageIndex);
            }
        }
    }
}
