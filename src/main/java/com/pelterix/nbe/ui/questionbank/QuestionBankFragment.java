/*
 * Shows the question bank as tabs over a ViewPager, one tab and one QuestionBankSubjectFragment
 * for each project in the list cached in preferences under "project_list_fk". If nothing is
 * cached, the empty view "暂无考题" is shown and no pager adapter is set. The argument keys
 * "currentPageIndex" and "isChange" pick a starting tab. They are applied when the tabs are built
 * and again on every onFragmentStart, which reads the arguments afresh each time. The presenter
 * callbacks have no effect here.
 */
package com.pelterix.nbe.ui.questionbank;

import android.annotation.SuppressLint;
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
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.QuestionBankContract;
import com.pelterix.nbe.ui.questionbank.persenter.QuestionBankPersenterImpl;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankSubjectFragment;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Implements the question bank view, though every presenter callback in this class is empty.
 */
public class QuestionBankFragment extends MVPBaseFragment<QuestionBankContract.QuestionBankView,
        QuestionBankContract.QuestionBankPersenter> implements QuestionBankContract.QuestionBankView{


    /**
     * Both side frames around the tab strip are hidden once the tabs are built.
     */
    @BindView(R.id.fl_tablayout_left)
    FrameLayout layoutLeft;
    // tablayout Title 区域
    @BindView(R.id.tl_mid)
    SmartTabLayout mTabLayout;
    @BindView(R.id.fl_tablayout_right)
    FrameLayout layoutRight;
    // tablayout 底部分割线
    @BindView(R.id.navi_bottom_line_v)
    View mLineView;
    @BindView(R.id.tablayout_navi_bar)
    TabLayoutNaviBar mTablayoutBar;

    @BindView(R.id.questionbank_vp)
    ViewPager mViewPager;

    // 要切换到的页面index
    private int currentPageIndex;
    // 是否切换到指定页面
    private boolean isChange;

    /**
     * The platform recreates fragments through a public no-argument constructor, so arguments
     * travel only in the Bundle.
     */
    public QuestionBankFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null and both keys fall back to 0 and
     * false until a caller sets them.
     */
    public static QuestionBankFragment newInstance() {
        Bundle args = new Bundle();
        QuestionBankFragment fragment = new QuestionBankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_bank , container , false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // The empty-state text and image are set before initData decides whether to show them.
        setLoadEmptyNoData("暂无考题" , R.mipmap.icon_empty_bg);
        if (getArguments() != null) {
            currentPageIndex = getArguments().getInt("currentPageIndex", 0);
            isChange = getArguments().getBoolean("isChange", false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A null or empty cache shows the empty view and returns early, so mViewPager is left
        // without an adapter.
        List<ProjectDataBean.ItemsBean> itemsBeanList =
                PreferencesUtil.getDataList("project_list_fk", ProjectDataBean.ItemsBean.class);
        if (itemsBeanList == null || itemsBeanList.isEmpty()){
            LogUtil.d(TAG , TAG + " project list no cached ");
            setLoadEmptyViewVisiable(View.VISIBLE);
            return;
        }
        LogUtil.d(TAG , TAG+ " project list cached ");
        setLoadEmptyViewVisiable(View.GONE);
        setTabLayout(itemsBeanList);
    }

    @Override
    protected QuestionBankContract.QuestionBankPersenter createPresenter() {
        return new QuestionBankPersenterImpl(getActivity(), this);
    }


    @Override
    protected void immersionInit() {
    }

    /**
     * Reads the arguments again so that values set after creation still take effect. The jump
     * happens only when isChange is true and the index is below the tab count: with 3 tabs, index
     * 2 selects the last tab and index 3 is ignored.
     */
    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        if (getArguments() != null) {
            currentPageIndex = getArguments().getInt("currentPageIndex", 0);
            isChange = getArguments().getBoolean("isChange", false);
        }
        if (isChange){
            if (mViewPager != null){
                // The adapter is null until setTabLayout has run, and it stays null when the cache
                // was empty.
                TabAdapter mTabAdapter = (TabAdapter) mViewPager.getAdapter();
                if (mTabAdapter != null && currentPageIndex < mTabAdapter.getCount()){
                    mViewPager.setCurrentItem(currentPageIndex, false);
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void setTabLayout(List<ProjectDataBean.ItemsBean> itemsBeans){
        layoutRight.setVisibility(View.GONE);
        layoutLeft.setVisibility(View.GONE);
        // 设置tablayout和viewpager
        List<String> barNames = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        if (itemsBeans != null && !itemsBeans.isEmpty()) {
            // Null entries are skipped, but i is still the position in the cached list. With [A,
            // null, B], B becomes tab 1 yet its fragment is created with index 2.
            for (int i = 0; i < itemsBeans.size(); i++) {
                ProjectDataBean.ItemsBean mItemsBean = itemsBeans.get(i);
                if (mItemsBean !=  null){
                    String name = mItemsBean.getName();
                    int id = mItemsBean.getId();
                    LogUtil.d(TAG , " set view name " + name + " , id  " + id);
                    barNames.add(name);
                    // 在此处注入Fragment
                    mFragments.add(QuestionBankSubjectFragment.newInstance("" + id , i));
                }
            }
            // Child fragments use the child fragment manager because they live inside this
            // fragment.
            TabAdapter mAdapter = new TabAdapter(getChildFragmentManager(), mFragments, barNames);
            mViewPager.setAdapter(mAdapter);
            // Called after the adapter is set, because the tab strip reads its titles and count
            // from the pager's adapter.
            mTabLayout.setViewPager(mViewPager);
            // Passing false switches pages without animation.
            if (isChange && currentPageIndex < mAdapter.getCount()){
                mViewPager.setCurrentItem(currentPageIndex, false);
            }
        }
    }

    @Override
    public void onLoadQuestionBankSuccess() {

    }

    @Override
    public void onLoadQuestionBankFailure(String errorCode, String errorMsg) {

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
}
