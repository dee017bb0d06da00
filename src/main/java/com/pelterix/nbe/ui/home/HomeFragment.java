/*
 * Shows the home screen as a tab strip over a ViewPager, with one HomeSubjectFragment page per
 * project item. initView asks the presenter to load the project list, and the presenter answers
 * through onLoadProjectListSuccess or onLoadProjectListFailure. On success the item list is
 * written to preferences under "project_list_fk" and then shown. On failure the list last stored
 * under that key is read back and shown instead, so the pages still appear when loading fails,
 * provided an earlier success has run. Both paths end in setTabViewAndFragment, which rebuilds the
 * pager adapter.
 */
package com.pelterix.nbe.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.ui.home.contract.HomeContract;
import com.pelterix.nbe.ui.home.persenter.HomePersenterImpl;
import com.pelterix.nbe.ui.home.widget.HomeSubjectFragment;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of HomeContract: the presenter made in createPresenter calls back into the progress,
 * network and load-result methods below.
 */
public class HomeFragment extends MVPBaseFragment<HomeContract.HomeView, HomeContract.HomePresenter>
        implements HomeContract.HomeView {

    @BindView(R.id.fl_tablayout_left)
    FrameLayout layoutLeft;
    @BindView(R.id.tl_mid)
    SmartTabLayout mTabLayout;
    @BindView(R.id.fl_tablayout_right)
    FrameLayout layoutRight;
    @BindView(R.id.navi_bottom_line_v)
    View mLineView;
    @BindView(R.id.tablayout_navi_bar)
    TabLayoutNaviBar mTablayoutBar;
    @BindView(R.id.home_vp)
    ViewPager mViewPager;

    /**
     * Items currently shown as tabs; replaced by each successful or cached load.
     */
    private List<ProjectDataBean.ItemsBean> projectList;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null for this fragment.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_home,
                container, false);
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // Starts the project-list load; the result arrives through one of the two
        // onLoadProjectList callbacks below.
        mPresenter.loadProjectList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected HomeContract.HomePresenter createPresenter() {
        // Passes this fragment as the view so the presenter can call back into it.
        return new HomePersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadProjectListSuccess(ProjectDataBean dataBean) {
        // The tab list is fixed to a single project entry
        List<ProjectDataBean.ItemsBean> items = new ArrayList<>();
        ProjectDataBean.ItemsBean itemsBean1 = new ProjectDataBean.ItemsBean();
        itemsBean1.setId(10000000);
        itemsBean1.setCatalog("1000");
        itemsBean1.setName("法律职业考试");
        items.add(itemsBean1);
        // Always true here, since the list holds the one entry added just above.
        if (!items.isEmpty()) {
            projectList = items;
            // Stores the list so a later onLoadProjectListFailure can show it without a network
            // result.
            PreferencesUtil.setDataList("project_list_fk",items);
            for (ProjectDataBean.ItemsBean data:items){
                String name = data.getName();
                int id = data.getId();
                LogUtil.d(TAG," name "+name+" , id  "+id);
            }
            setTabViewAndFragment(projectList);
        }
    }

    @Override
    public void onLoadProjectListFailure(String resultCode, String response) {
        // response must be non-null, because toString is called on it.
        LogUtil.d(TAG, " onLoadProjectListFailure " + response.toString());
        List<ProjectDataBean.ItemsBean> dataList = PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        // When no earlier success stored a list, nothing on screen changes.
        if (dataList != null && !dataList.isEmpty()) {
            LogUtil.d(TAG, "home project list cached ");
            projectList = dataList;
            setTabViewAndFragment(projectList);
        }
    }

    /**
     * Both progress methods cast the host activity, so this fragment must live inside MainActivity
     * or they throw ClassCastException.
     */
    @Override
    public void showProgress() {
        ((MainActivity) requireActivity()).showLoadingDialog(true);
    }

    @Override
    public void hideProgress() {
        ((MainActivity) requireActivity()).hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Hides the side frames, then builds one title and one page per non-null item. The index
     * passed to newInstance is the item's position in items, so with a null at position 1 the next
     * page gets index 2. With null or empty items no adapter is set and the pager keeps what it
     * had.
     */
    private void setTabViewAndFragment(List<ProjectDataBean.ItemsBean> items) {
        layoutRight.setVisibility(View.GONE);
        layoutLeft.setVisibility(View.GONE);
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (items != null && !items.isEmpty()){
            for (int i = 0;i<items.size();i++) {
                ProjectDataBean.ItemsBean itemData = items.get(i);
                if (itemData != null){
                    String name = itemData.getName();
                    int id = itemData.getId();
                    LogUtil.d(TAG," set view name "+name+" , id  "+id);
                    tabTitles.add(name);
                    HomeSubjectFragment fragment = HomeSubjectFragment.newInstance(""+id,i);
                    fragments.add(fragment);
                }
            }
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, tabTitles);
            mViewPager.setAdapter(adapter);
            // The tab strip is linked after the adapter is set, so it can read the titles from it.
            mTabLayout.setViewPager(mViewPager);
        }
    }
}
