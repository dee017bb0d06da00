/*
 * Shows one tab per project item, and each tab holds a section fragment for that item's course
 * catalog. initView reads the intent and then loads the item list, either from a serialized intent
 * extra or from the first cached record for the project's type, stored as JSON. It then builds the
 * tabs. Each catalog list is handed to its fragment through WeakDataHolder under a per-tab key,
 * and only that key is passed as an argument. The view fields are assigned by the matching
 * _ViewBinding class and must be bound before initView runs.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.IntentDataTypeBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyGsonUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ScreenUtils;
import com.pelterix.nbe.utils.WeakDataHolder;
import com.pelterix.nbe.widget.CustomViewPager;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CurriculumSubjectListActivity extends BaseActivity {

    FrameLayout flTablayoutLeft;
    SmartTabLayout mTabLayout;
    FrameLayout flTablayoutRight;
    View naviBottomLineV;
    TabLayoutNaviBar tablayoutNaviBar;
    CustomViewPager mViewPager;
    /**
     * Stays null when neither source yields data, and setTabLayout then shows the empty view.
     */
    private List<CurriculumListDataBean.ProjectItemsBean> projectItemList;
    private String projectId;
    /**
     * Chooses where the item list comes from: the intent extra when true, or the local cache when
     * false.
     */
    private boolean isException;
    /**
     * Index of the tab to open first; out-of-range values leave the pager on its default tab.
     */
    private int groupPosition;
    /**
     * Forwarded unchanged to every tab's fragment, not only to the selected one.
     */
    private int childPosition;


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_curriculum_subject_list, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        setNaviBarView();
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        isException = intent.getBooleanExtra("isException", false);

        // The list comes with the intent in the exception case, otherwise from the cached curriculum data
        if (isException) {
            // Unchecked cast; a missing extra gives null, which ends in the empty view.
            projectItemList = (List<CurriculumListDataBean.ProjectItemsBean>) getIntent().getSerializableExtra("projectItemList");
        } else {
            // The cache is queried by a type derived from projectId, and only the first returned
            // record is read.
            String kcType = MyStrUtils.getKCType(projectId);
            List<IntentDataTypeBean> intentDataList = DbUtilHelper.getInstance().queryCurriculumByType(kcType);
            // A null or empty result, or an empty data string, leaves projectItemList null.
            if (intentDataList != null && intentDataList.size() > 0) {
                String data = intentDataList.get(0).getIntentData();
                if (data != null && data.length() > 0) {
                    // TypeToken keeps the generic element type, so Gson builds ProjectItemsBean
                    // objects and not untyped maps.
                    Type dataType = new TypeToken<List<CurriculumListDataBean.ProjectItemsBean>>() {
                    }.getType();
                    projectItemList = MyGsonUtils.buildGson().fromJson(data, dataType);
                }
            }
        }

        // Both positions default to 0, the first tab and first child.
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // The empty view's text and image are set up front; setTabLayout only toggles its
        // visibility.
        setLoadEmptyNoData("暂无数据！", R.mipmap.icon_empty_bg);
        setTabLayout(projectItemList);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void setNaviBarView() {
        TextView leftView = (TextView) tablayoutNaviBar.onAddLeftView(this);
        tablayoutNaviBar.setLeftView(leftView);
        tablayoutNaviBar.setLeftDrawable(R.mipmap.icon_back_white);

        flTablayoutRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        // The right container is hidden and a 10dp right margin is set on the tab strip instead.
        params.setMargins(0, 0, ScreenUtils.dp2px(this, 10), 0);
        mTabLayout.setLayoutParams(params);
        // The back arrow finishes the activity, the same as onLeftClick.
        leftView.setOnClickListener(v -> finish());
    }

    private void setTabLayout(List<CurriculumListDataBean.ProjectItemsBean> beans) {
        List<String> tabList = new ArrayList<>();
        List fragmentList = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            setLoadEmptyViewVisiable(View.GONE);

            // Null items are skipped, so tab indexes can drift from i: for [A, null, B], B gets
            // key index 2 but sits at tab 1, and groupPosition counts tabs.
            for (int i = 0; i < beans.size(); i++) {
                CurriculumListDataBean.ProjectItemsBean itemsBean = beans.get(i);
                if (itemsBean != null) {
                    String name = itemsBean.getName();
                    int baseId = itemsBean.getId();
                    // This local shadows the projectId field and holds the item's own project id.
                    int projectId = itemsBean.getProjectId();
                    tabList.add(name);
                    List<CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean> courseCatalogListBeans = itemsBean.getCourseCatalogList();
                    // Catalog list is handed to the fragment through the shared holder under this key
                    String key = MyStrUtils.getTag(i, getClass().getSimpleName());
                    WeakDataHolder.getInstance().saveData(key, courseCatalogListBeans);
                    // baseId becomes a String through concatenation; e.g. 42 becomes "42".
                    fragmentList.add(CurriculumSectionFragment.newInstance(baseId + "", name, childPosition, key, String.valueOf(projectId)));
                }
            }

            TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(), fragmentList, tabList);

            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);

            LogUtil.d(TAG, mViewPager.getChildCount() + " mViewPager.setCurrentItem  groupPosition  " + groupPosition);
            // Guards against a position beyond the tab count; e.g. groupPosition 3 with two tabs
            // keeps the pager on its default tab.
            if (groupPosition < adapter.getCount()) {
                mViewPager.setCurrentItem(groupPosition);
            }
        } else {
            setLoadEmptyViewVisiable(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The item list is emptied and released after the base class finishes its teardown.
        if (projectItemList != null) {
            projectItemList.clear();
            projectItemList = null;
        }
    }
}
