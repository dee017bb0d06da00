/*
 * Shows free-trial content as one swipeable tab per project, built from a project list cached in
 * preferences rather than fetched here. initView sets up the back button and the tab margins, and
 * reads from the intent which tab to open. initData then loads the cached list and either builds
 * the tabs or shows the empty view. Each tab holds a FreeTrailSubjectFragment for one project id,
 * and the progress and network callbacks do nothing on this screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.home.contract.FreeTrailContract;
import com.pelterix.nbe.ui.home.persenter.FreeTrailPersenterImpl;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ScreenUtils;
import com.pelterix.nbe.widget.CustomViewPager;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

public class FreeTrailActivity
        extends MVPBaseActivity<FreeTrailContract.FreeTrailView, FreeTrailContract.FreeTrailPersenter>
        implements FreeTrailContract.FreeTrailView {

    FrameLayout flTablayoutLeft;
    SmartTabLayout mTabLayout;
    FrameLayout flTablayoutRight;
    View naviBottomLineV;
    TabLayoutNaviBar tablayoutNaviBar;
    CustomViewPager mViewPager;

    /**
     * Holds the tab to select once tabs exist. It is set from the "currentPageIndex" intent extra
     * and defaults to 0.
     */
    private int currentPageIndex = 0;



    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_free_trail, null);
    }



    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        // setTabLayout compares this index against the tab count to choose the starting tab.
        currentPageIndex = getIntent().getIntExtra("currentPageIndex", 0);
        setNaviBarView();
        setLoadEmptyNoData("暂无数据！", R.mipmap.icon_empty_bg);
    }

    @Override
    protected void initData() {
        super.initData();

        String keyName = "project_list_fk";
        // Reads the list cached under this key. A null or empty result means no tabs are built and
        // only the empty view shows.
        List<ProjectDataBean.ItemsBean> projectList = PreferencesUtil.getDataList(keyName, ProjectDataBean.ItemsBean.class);
        if (projectList != null && !projectList.isEmpty()) {
            LogUtil.d(TAG, TAG + " project list cached ");
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(projectList);
        } else {
            LogUtil.d(TAG, TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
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
    protected FreeTrailContract.FreeTrailPersenter createPresenter() {
        return new FreeTrailPersenterImpl(this, this);
    }


    private void setNaviBarView() {
        // The navigation bar creates its own left view, and the cast assumes it is a TextView.
        // That view becomes the back button that finishes the activity.
        TextView LeftView = (TextView) tablayoutNaviBar.onAddLeftView(this);
        tablayoutNaviBar.setLeftView(LeftView);
        tablayoutNaviBar.setLeftDrawable(R.mipmap.icon_back_white);

        // With the right container hidden, the tab strip gets a 10dp right margin instead. The
        // cast requires the tab layout's parent to be a RelativeLayout.
        flTablayoutRight.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        params.setMargins(0, 0, ScreenUtils.dp2px(this, 10.0F), 0);
        mTabLayout.setLayoutParams(params);

        LeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setTabLayout(List<ProjectDataBean.ItemsBean> projectList) {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // If the pager field is null, nothing is built and the empty view stays hidden, since
        // initData has already set it to GONE.
        if (mViewPager != null) {
            mViewPager.setScroll(true);  //可滑动

            // Tabs follow list order: each project's name becomes a tab title, and its numeric id
            // is passed on as a string, e.g. id 7 becomes "7".
            if (!projectList.isEmpty()) {
                for (ProjectDataBean.ItemsBean projecItemtBean : projectList) {
                    String title = projecItemtBean.getName();
                    int id = projecItemtBean.getId();
                    LogUtil.d(TAG, " set view name " + title + " , id  " + id);

                    titleList.add(title);
                    fragmentList.add(FreeTrailSubjectFragment.newInstance(id + ""));
                }
                TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(), fragmentList, titleList);

                mViewPager.setAdapter(adapter);
                mTabLayout.setViewPager(mViewPager);
                // Only an index below the tab count is applied. With two tabs and an index of 3,
                // the pager stays on its default first tab.
                if (currentPageIndex < adapter.getCount()) {
                    mViewPager.setCurrentItem(currentPageIndex);
                }  //默认点击的视图
            }
        }
    }


}
