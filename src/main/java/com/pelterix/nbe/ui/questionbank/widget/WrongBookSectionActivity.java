/*
 * Lists one project item's wrong questions by section, with a tab and a
 * WrongBookSectionSubjectFragment per catalog entry passed in the intent. Each fragment gets
 * projectId, projectItemId, the section id and its name. The right-title button switches an edit
 * mode, shown by its "管理"/"取消" label, on the fragment on screen. Tab clicks and page changes go
 * through setCurrentItemIsEdit, which leaves that mode. The isEdit flag is the state these
 * listeners share, and setIsEditStatus lets other code set it directly.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.WrongBookExamListDataBean;
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookSectionContract;
import com.pelterix.nbe.ui.questionbank.persenter.WrongBookSectionPersenterImpl;

import java.util.ArrayList;
import java.util.List;

public class WrongBookSectionActivity extends MVPBaseActivity<WrongBookSectionContract.WrongBookSectionView, WrongBookSectionContract.WrongBookSectionPersenter> implements WrongBookSectionContract.WrongBookSectionView, ViewPager.OnPageChangeListener {

    @BindView(R.id.wrong_book_section_tablayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.wrong_book_section_vp)
    ViewPager mViewPager;
    /**
     * Null or empty when the intent carries no catalog, which shows the empty view.
     */
    private List<WrongBookSubjectDataBean.ExamCatalogListBean> examCatalogList;
    private int projectItemId;
    /**
     * True while the right title reads "取消"; set by the right-title click and setIsEditStatus,
     * cleared when another page is chosen.
     */
    private boolean isEdit = false;
    /**
     * getStringExtra returns null when the extra is missing, so this can become null despite the
     * "" default.
     */
    private String projectId = "";
    /**
     * Kept as fields because the click and page listeners read mFragments after setTabLayout
     * returns; index i of each list matches pager position i.
     */
    List<String> mTabTitles;
    List<Fragment> mFragments;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_wrong_book_section, null);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        setLeftDrawable(R.mipmap.icon_back_white);
        // Without a title extra, neither the title nor its colour is set.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            setTitleColor(getResources().getColor(R.color.white));
        }
        if (this.getIntent() != null) {
            projectId = this.getIntent().getStringExtra("projectId");
            projectItemId = this.getIntent().getIntExtra("projectItemId", 0);
            examCatalogList = (List<WrongBookSubjectDataBean.ExamCatalogListBean>) this.getIntent().getSerializableExtra("examCatalogList");
        }
        setLoadEmptyNoData("暂无错题", R.mipmap.icon_empty_bg);
        setRightTitle("管理");
        setTabLayout(examCatalogList);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected WrongBookSectionContract.WrongBookSectionPersenter createPresenter() {
        return new WrongBookSectionPersenterImpl(this, this);
    }

    private void setTabLayout(List<WrongBookSubjectDataBean.ExamCatalogListBean> examCatalogList) {
        mTabTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        // The listeners below are still installed. With no fragments, the right-title click and
        // setCurrentItemIsEdit fail their size checks and do nothing.
        if (examCatalogList == null || examCatalogList.isEmpty()) {
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            for (int i = 0; i < examCatalogList.size(); i++) {
                int id = examCatalogList.get(i).getId();
                // Null names become "", so every tab has a non-null title.
                String name = "";
                if (examCatalogList.get(i).getName() != null) {
                    name = examCatalogList.get(i).getName();
                }
                mTabTitles.add(name);
                mFragments.add(WrongBookSectionSubjectFragment.newInstance(projectId, projectItemId, id, name));
            }
            TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
        }
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept.
        mViewPager.setOffscreenPageLimit(0);
        // Routes page changes, from swipes or tab clicks, to onPageSelected, which leaves edit
        // mode.
        mViewPager.setOnPageChangeListener(this);
        // The same right-title view is captured by both listeners, so they update one label.
        TextView textView = getmRightView();
        // Example: editing on tab 0, then tab 2 is clicked. The old and new positions differ, so
        // the label returns to "管理", isEdit becomes false and fragment 2 hides its bar. The page
        // change then repeats this with isEdit already false.
        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                setCurrentItemIsEdit(position, mFragments, textView, true);
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when there are pages; the current index always maps to the attached
                // fragment on screen. Otherwise a tap does nothing.
                if (mViewPager != null && mFragments != null && mFragments.size() > 0) {
                    int currentPosition = mViewPager.getCurrentItem();
                    if (!isEdit) {
                        textView.setText("取消");
                    } else {
                        textView.setText("管理");
                    }
                    isEdit = !isEdit;
                    // Every entry in mFragments is a WrongBookSectionSubjectFragment, so the cast
                    // matches how setTabLayout filled the list.
                    WrongBookSectionSubjectFragment currentFragment = (WrongBookSectionSubjectFragment) mFragments.get(currentPosition);
                    if (currentFragment != null) {
                        currentFragment.setLlButtomDeleteVisibility(textView, isEdit);
                    }
                }
            }
        });
    }

    /**
     * Changes only the flag; the right-title label is left as it is.
     */
    public void setIsEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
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
    public void onLoadWrongBookSectionListSuccess(List<WrongBookExamListDataBean> wrongBookExamListDataBeans) {

    }

    @Override
    public void onLoadWrongBookSectionListFailure(String code, String desc) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Leaves delete mode when another page is chosen. The label returns to "管理", isEdit becomes
     * false, and the chosen fragment is told to hide its delete bar. It uses the same guard as
     * the right-title click.
     */
    private void setCurrentItemIsEdit(int position, List<Fragment> fragments, TextView textView, boolean isTabClick) {
        if (mViewPager != null && fragments != null && fragments.size() > 0) {
            int currentPosition = position;
            int oldPosition = mViewPager.getCurrentItem();
            // A click on the already selected tab keeps the edit state
            if (oldPosition == currentPosition && isTabClick) {
                return;
            }
            if (isEdit) {
                textView.setText("管理");
                isEdit = !isEdit;
            }
            // position indexes fragments directly; it comes from the tab strip or the pager, both
            // of which are built from the same list.
            WrongBookSectionSubjectFragment fragment = (WrongBookSectionSubjectFragment) fragments.get(currentPosition);
            fragment.setLlButtomDeleteVisibility(textView, isEdit);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItemIsEdit(position, mFragments, getmRightView(), false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDeleteWrongBookListItemSuccess(Object success) {

    }

    @Override
    public void onDeleteWrongBookListItemFailure(String code, String desc) {

    }
}
