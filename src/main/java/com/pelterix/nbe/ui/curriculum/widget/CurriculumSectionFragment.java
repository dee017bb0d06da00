/*
 * Shows one project's course catalogs as tabs over a ViewPager, with one
 * CurriculumSectionListFragment per catalog. newInstance packs the arguments. initView reads
 * childPosition, projectId and pageTag from them, then fetches the catalog list that the caller
 * stored in WeakDataHolder under pageTag. A null or empty list shows the empty view. Otherwise
 * setTabLayout saves each catalog back into WeakDataHolder under its own tag and hands only that
 * tag to the child fragment. The pager is wired only when both bound views are present.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CurriculumSectionFragment extends BaseFragment {

    @BindView(R.id.free_trail_tab_section)
    SmartTabLayout mTabLayout;

    @BindView(R.id.free_trail_subject_vp)
    ViewPager mViewPager;

    /***
     * 自定义字段
     */
    private int childPosition;

    private static final String FIRST_LEVEL_ID = "first_level_id";
    /**
     * Project id from the arguments; setTabLayout appends it to the class's simple name to form
     * the key behind every child's data tag.
     */
    private String secondProjectId;
    /**
     * Catalogs fetched from WeakDataHolder in initView; stays null when the arguments are absent
     * or nothing is stored under pageTag.
     */
    private List<CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean> courseList;

    /**
     * sendDataTag must be a WeakDataHolder key under which the caller has already saved a list of
     * CourseCatalogListBean, because initView casts whatever is stored there to that list type.
     */
    public static CurriculumSectionFragment newInstance(String projectId, String name, int childPosition, String sendDataTag, String firstLevelId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("name", name);
        args.putInt("childPosition", childPosition);
        args.putString("pageTag", sendDataTag);
        args.putString(FIRST_LEVEL_ID, firstLevelId);
        CurriculumSectionFragment fragment = new CurriculumSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_trail_subject, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // Reload only shows the empty view again; it does not fetch the catalog list a second
        // time.
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();

        Bundle arguments = getArguments();
        if (arguments != null) {
            childPosition = arguments.getInt("childPosition");
            secondProjectId = arguments.getString("projectId");

            String pageTag = arguments.getString("pageTag");
            // Unchecked cast: anything other than a list of catalogs under pageTag ends in a
            // ClassCastException, either here or when an element is read.
            courseList = (List<CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean>) WeakDataHolder.getInstance().getData(pageTag);
        }

        // Null and empty are treated alike: the empty view gets its message and image, and no tabs
        // are built.
        if (courseList == null || courseList.isEmpty()) {
            setLoadEmptyNoData("暂无此课程", R.mipmap.icon_empty_bg);
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(courseList, childPosition);
        }


    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void immersionInit() {

    }

    /**
     * Titles and fragments are added in step, so tab i always shows page i.
     */
    private void setTabLayout(List<CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean> courseList, int position) {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        if (courseList != null && !courseList.isEmpty()) {
            String key = getClass().getSimpleName() + secondProjectId;
            for (int i = 0; i < courseList.size(); i++) {
                CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean data = courseList.get(i);
                // Null entries are skipped, so tab positions can trail list indices. For [A, null,
                // C] the tabs are A and C at positions 0 and 1, while their tags are built from
                // indices 0 and 2.
                if (data != null) {
                    String name = data.getName();
                    mTitles.add(name);
                    // The tag comes from list index i and the key, and the catalog is saved under
                    // it, so the child can look up its data from an argument that carries only the
                    // tag.
                    String tag = MyStrUtils.getTag(i, key);
                    WeakDataHolder.getInstance().saveData(tag, data);
                    mFragments.add(CurriculumSectionListFragment.newInstance(tag));
                }
            }
            // With either bound view missing, only a log line is written and no tabs appear.
            if (null != mViewPager && null != mTabLayout) {
                // The child fragment manager is used because the pages live inside this fragment.
                TabAdapter mTabAdapter = new TabAdapter(getChildFragmentManager(), mFragments, mTitles);
                mViewPager.setAdapter(mTabAdapter);
                mTabLayout.setViewPager(mViewPager);
                LogUtil.d(TAG, mViewPager.getChildCount() + " mViewPager.setCurrentItem  childPosition " + position);
                // Out-of-range positions are ignored and the pager stays on tab 0. For example,
                // with 2 tabs a childPosition of 3 selects nothing.
                if (position < mTabAdapter.getCount()) {
                    mViewPager.setCurrentItem(position);
                }
            } else {
                LogUtil.d(TAG, " mViewPager = null , is view create " + position);
            }
        }
    }


}
