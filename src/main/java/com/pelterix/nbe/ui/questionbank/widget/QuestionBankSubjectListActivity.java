/*
 * Shows an exam catalog as swipeable tabs, with one QuestionBankSectionFragment per top-level
 * catalog entry. initView reads the starting positions from the intent and loads the catalog from
 * one of two sources. If the "isException" flag is set, the catalog comes as a serialized list in
 * the intent. Otherwise it is parsed from JSON stored in the local database for the curriculum
 * type derived from projectId. setTabLayout then stores each entry's sub-list in WeakDataHolder
 * under a per-index key and hands each fragment only that key. It wires the pager and the tab
 * strip together and opens the tab at groupPosition.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.IntentDataTypeBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyGsonUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ScreenUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.WeakDataHolder;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuestionBankSubjectListActivity extends BaseActivity {

    @BindView(R.id.fl_tablayout_left)
    FrameLayout flTablayoutLeft;
    @BindView(R.id.tl_mid)
    SmartTabLayout mTabLayout;
    @BindView(R.id.fl_tablayout_right)
    FrameLayout flTablayoutRight;
    @BindView(R.id.navi_bottom_line_v)
    View naviBottomLineV;
    @BindView(R.id.tablayout_navi_bar)
    TabLayoutNaviBar tablayoutNaviBar;
    @BindView(R.id.question_bank_subject_list_vp)
    ViewPager mViewPager;
    /**
     * Stays null when the intent carries no list, or when the database has no record or only an
     * empty JSON string; setTabLayout shows the empty view in that case.
     */
    private List<QuestionBankSubjecListDataBean> examCatalog;
    /**
     * Index of the tab to open first, 0 by default; it is ignored when it is not below the number
     * of tabs built.
     */
    private int groupPosition;
    /**
     * Passed unchanged to every section fragment; this activity does not otherwise use it.
     */
    private int childPosition;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_question_bank_subject_list, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        @SuppressWarnings("ConstantConditions")
        Intent intent = getIntent();
        groupPosition = intent.getIntExtra("groupPosition", 0);
        childPosition = intent.getIntExtra("childPosition", 0);
        // Picks the catalog source: true reads the list from the intent itself, false rebuilds it
        // from the database.
        boolean isException = intent.getBooleanExtra("isException", false);
        String projectId = intent.getStringExtra("projectId");
        if (isException) {
            // If the extra is missing this yields null, which leads to the empty view rather than
            // to tabs.
            examCatalog = (List<QuestionBankSubjecListDataBean>) intent.getSerializableExtra("examCatalogList");
        } else {
            String curriculumType = MyStrUtils.getTKType(projectId);
            // Only the first matching record is used; further rows for the same type are ignored.
            List<IntentDataTypeBean> list = DbUtilHelper.getInstance().queryCurriculumByType(curriculumType);
            if (list != null && list.size() > 0) {
                IntentDataTypeBean typeBean = list.get(0);
                String intentData = typeBean.getIntentData();
                if (intentData != null && intentData.length() > 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds QuestionBankSubjecListDataBean objects instead of plain maps.
                    Type type = new TypeToken<List<QuestionBankSubjecListDataBean>>() {
                    }.getType();
                    examCatalog = MyGsonUtils.buildGson().fromJson(intentData, type);
                }
            }
        }
        // The empty-state text and image are set before setTabLayout, which may be the call that
        // makes that view visible.
        setNaviBarView();
        setLoadEmptyNoData("暂无数据！", R.mipmap.icon_empty_bg);
        setTabLayout(examCatalog);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setNaviBarView() {
        TextView naviViewLeft = (TextView) tablayoutNaviBar.onAddLeftView(this);
        tablayoutNaviBar.setLeftView(naviViewLeft);
        tablayoutNaviBar.setLeftDrawable(R.mipmap.icon_back_white);
        flTablayoutRight.setVisibility(View.GONE);
        // The cast requires the tab strip's parent to be a RelativeLayout. The 10dp right margin
        // takes the place of the right frame, which is hidden just above.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        params.setMargins(0, 0, ScreenUtils.dp2px(this, 10), 0);
        mTabLayout.setLayoutParams(params);

        naviViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTabLayout(List<QuestionBankSubjecListDataBean> examCatalog) {
        List<String> mTabTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // With no entries, the pager never gets an adapter; only the empty view and a toast are
        // shown.
        if (examCatalog == null || examCatalog.isEmpty()) {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(this, "暂无数据！");
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            for (int i = 0; i < examCatalog.size(); i++) {
                QuestionBankSubjecListDataBean items = examCatalog.get(i);
                // Null entries are skipped, so tab positions can run behind catalog indices. For
                // example, with entry 1 null, tab 1 shows entry 2, and groupPosition counts tabs,
                // not entries.
                if (items != null) {
                    String name = items.getName();
                    int id = items.getId();
                    List<QuestionBankSubjecListDataBean.ExamCatalogListBean> examCatalogList = items.getExamCatalogList();
                    LogUtil.d(TAG, "下标.." + i + "..." + "CurriculumListDataBean.ProjectItemListBean set view name " + name + " , id  " + id + "  examCatalogList " + ((examCatalogList != null && !examCatalogList.isEmpty()) ? examCatalogList.size() : 0));
                    mTabTitles.add(name);
                    // The key uses the catalog index i, not the tab position, so keys stay
                    // distinct even when entries are skipped.
                    String key = MyStrUtils.getTag(i, getClass().getSimpleName());
                    WeakDataHolder.getInstance().saveData(key, examCatalogList);
                    mFragments.add(QuestionBankSectionFragment.newInstance(id + "", name, childPosition, key));
                }
            }
            TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(), mFragments, mTabTitles);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            LogUtil.d(TAG, mViewPager.getChildCount() + " mViewPager.setCurrentItem  groupPosition  " + groupPosition);
            // Keeps the start page in range. With 3 tabs and groupPosition 5, the pager stays on
            // page 0.
            if (groupPosition < adapter.getCount()) {
                mViewPager.setCurrentItem(groupPosition);
            }
        }
    }
}
