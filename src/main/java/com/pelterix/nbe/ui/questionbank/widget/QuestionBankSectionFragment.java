/*
 * Shows one tab per catalog section of a second-level project, with the sections paged in a
 * ViewPager. newInstance puts the project id, name, starting tab and a WeakDataHolder key into the
 * arguments; the list itself never goes into the Bundle. initView reads the catalog list back from
 * the holder and either shows an empty view or calls setTabLayout. setTabLayout saves each
 * section's exam list under a new per-tab key and creates a QuestionBankSectionListFragment that
 * reads that list back by the key. The caller must save the list under tagKey before this
 * fragment's view is built; otherwise the holder returns null and the empty view appears.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankSectionFragment extends BaseFragment {
    @BindView(R.id.free_trail_tab_section)
    SmartTabLayout mTabLayout;
    @BindView(R.id.free_trail_subject_vp)
    ViewPager mViewPager;
    private String secondName;
    private String secondProjectId;

    /**
     * childPosition is the tab to open first. setTabLayout ignores it when it is not below the
     * number of tabs built.
     */
    public static QuestionBankSectionFragment newInstance(String projectId, String name, int childPosition, String tagKey) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("name", name);
        bundle.putInt("childPosition", childPosition);
        //列表数据不放进Bundle，只传WeakDataHolder中的key
        bundle.putString("tagKey", tagKey);
        QuestionBankSectionFragment questionBankSectionFragment = new QuestionBankSectionFragment();
        questionBankSectionFragment.setArguments(bundle);
        return questionBankSectionFragment;
    }


    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // A reload only shows the empty view again. Nothing here fetches the data a second time.
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_trail_subject, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        //隐藏头部
        hideNavigationBar();
        // Without arguments nothing is set, so the pager and the empty view keep their layout
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tagKey = bundle.getString("tagKey");
            secondName = bundle.getString("name");
            secondProjectId = bundle.getString("projectId");
            //接收大数据返回的数据
            List<QuestionBankSubjecListDataBean.ExamCatalogListBean> beanList =
                    (List<QuestionBankSubjecListDataBean.ExamCatalogListBean>) WeakDataHolder.getInstance().getData(tagKey);
            int childPosition = bundle.getInt("childPosition");
            // A null list, for example when the holder lost the entry, and an empty list both lead
            // to the same "no questions" empty view.
            if (beanList == null || beanList.isEmpty()) {
                setLoadEmptyNoData("暂无考题", R.mipmap.icon_empty_bg);
                setLoadEmptyViewVisiable(View.VISIBLE);
            } else {
                setLoadEmptyViewVisiable(View.GONE);
                setTabLayout(beanList, childPosition);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the titles and pages in one pass, so the tab at index n always matches fragment n.
     * The holder entries must be saved before the child fragments read them in their own initView.
     */
    private void setTabLayout(List<QuestionBankSubjecListDataBean.ExamCatalogListBean> catalogListBeans, int childPosition) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (catalogListBeans == null || catalogListBeans.isEmpty()) {
            return;
        }
        // The base key includes the project id, so two projects' section fragments do not
        // overwrite each other's per-tab lists in the shared holder.
        String tagKey = getClass().getSimpleName() + secondProjectId;
        for (int i = 0; i < catalogListBeans.size(); i++) {
            QuestionBankSubjecListDataBean.ExamCatalogListBean catalogListBean = catalogListBeans.get(i);
            // A null entry gets no tab. Later tabs then shift one place left of their list index,
            // while their holder keys still use the list index i.
            if (catalogListBean == null) continue;
            String name = catalogListBean.getName();
            int id = catalogListBean.getId();

            List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean> examList = catalogListBean.getExamList();
            LogUtil.d(TAG, "下标..." + i + "二级名称...." + secondName + "...set view name " + name + " , id  " + id + "  examList " + examList.size());
            titles.add(name);
            //保存数据
            String tag = MyStrUtils.getTag(i, tagKey);
            WeakDataHolder.getInstance().saveData(tag, examList);
            QuestionBankSectionListFragment freeTrailSubjectFragment = QuestionBankSectionListFragment.newInstance(id + "", name, tag);
            fragments.add(freeTrailSubjectFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setViewPager(mViewPager);
        LogUtil.d(TAG, mViewPager.getChildCount() + " mViewPager.setCurrentItem  childPosition " + childPosition);
        // With 3 tabs the count is 3. A childPosition of 3 therefore fails this check and the
        // pager stays on its first tab, while a childPosition of 2 opens the last tab.
        if (childPosition < tabAdapter.getCount()) {
            mViewPager.setCurrentItem(childPosition);
        }
    }
}
