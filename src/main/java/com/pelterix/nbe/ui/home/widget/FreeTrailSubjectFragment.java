/*
 * Shows one project's free-trial sections as swipeable tabs inside a FreeTrailActivity tab. The
 * project id arrives in the fragment arguments, and initData passes it to the presenter, which
 * reports back through the success or failure callback. On success each section becomes a tab
 * holding a FreeTrailSubjectSectionFragment with that section's courses. Failure or null data
 * shows the empty view with a message. The id is kept in a field so a reload can request the same
 * list again.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.ui.home.contract.FreeTrailSubjectContract;
import com.pelterix.nbe.ui.home.persenter.FreeTrailSubjectPersenterImpl;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeTrailSubjectFragment
        extends MVPBaseFragment<FreeTrailSubjectContract.FreeTrailSubjectView, FreeTrailSubjectContract.FreeTrailSubjectPresenter>
        implements FreeTrailSubjectContract.FreeTrailSubjectView {

    SmartTabLayout mTabLayout;
    ViewPager mViewPager;


    /**
     * The id travels in the arguments bundle under "projectId", which initData reads back.
     */
    public static FreeTrailSubjectFragment newInstance(String subId) {
        Bundle args = new Bundle();
        args.putString("projectId", subId);
        FreeTrailSubjectFragment fragment = new FreeTrailSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stays empty until initData finds arguments, so a reload before that requests with an empty
     * id.
     */
    private String projectId = "";

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
        // Repeats the original request with the stored id, and the result comes back through the
        // same callbacks.
        mPresenter.loadFreeTrailSubjectSectionList(projectId);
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
    public void initView() {
        super.initView();
        hideNavigationBar();
        setLoadEmptyNoData("暂无试听", R.mipmap.icon_empty_bg);

    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments nothing is requested. With arguments but no such key, the empty-string
        // default is sent.
        if (null != getArguments()) {
            projectId = getArguments().getString("projectId", "");
            mPresenter.loadFreeTrailSubjectSectionList(projectId);
        }
    }

    @Override
    protected FreeTrailSubjectContract.FreeTrailSubjectPresenter createPresenter() {
        return new FreeTrailSubjectPersenterImpl(getActivity(), this);
    }


    @Override
    public void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean subjectDataBean) {
        if (null != subjectDataBean) {
            LogUtil.json(TAG, subjectDataBean + toString());

            setLoadEmptyViewVisiable(View.GONE);
            setTabLayout(subjectDataBean);
        } else {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
            LogUtil.e(TAG, "数据异常！");
        }
    }


    @Override
    public void onFreeTrailSubjectSectionListFailure(String code, String msg) {
        LogUtil.json(TAG, code + " -- " + msg);
        ToastUtil.showToast(getActivity(), msg + "");
        // The failure message replaces the empty view's text set in initView. A null msg becomes
        // the text "null" through the concatenation.
        setLoadEmptyNoData(msg + "", R.mipmap.icon_empty_bg);
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
    }

    private void setTabLayout(FreeSubjectDataBean subjectDataBean) {
        List<String> titleList = new ArrayList<>();
        // Uses the child fragment manager because these pages are nested inside a fragment that is
        // itself a page of the activity's pager.
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();
        List<FreeSubjectDataBean.ProjectItemListBean> sectionList = subjectDataBean.getProjectItemList();

        // A null or empty section list builds no tabs, and the empty view stays hidden because the
        // caller has already set it to GONE.
        if (null != sectionList && !sectionList.isEmpty()) {
            for (FreeSubjectDataBean.ProjectItemListBean sectionItemBean : sectionList) {
                String title = sectionItemBean.getName();
                int id = sectionItemBean.getId();
                List<CourseListBean> courseList = sectionItemBean.getCourseList();

                // Each section's course list must be non-null, because its size is read here
                // before anything is added.
                LogUtil.d(TAG, " set view name " + title + " , id  " + id + "  courseList " + courseList.size());

                titleList.add(title);
                // Each page receives the project id, the section id as a string, the section name
                // and its course list, so the page needs no request of its own.
                fragmentList.add(FreeTrailSubjectSectionFragment.newInstance(projectId, id + "", title, courseList));
            }

            TabAdapter adapter = new TabAdapter(fragmentManager, fragmentList, titleList);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
        }

    }

    @Override
    protected void immersionInit() {

    }
}
