/*
 * Shows the offline question bank's section screen: a toolbar over two tabs, each holding a
 * section list fragment, in a pager linked to a SmartTabLayout. initView sets up the toolbar first
 * and then builds the tabs. The right toolbar text both starts and ends edit mode. A click on it
 * picks a page and calls that fragment's setLlButtomDeleteVisibility, which switches the text
 * between 管理 and 取消, so that text is the shared state telling whether a page is editing.
 * mEditPosition keeps the page that entered edit mode, so the same fragment leaves it even after a
 * swipe to the other tab.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSectionContract;
import com.pelterix.nbe.ui.questionbank.persenter.OfferlineQuestionBankSectionPersenterImpl;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 功能描述:离线题库中的章节列表页面
 */

public class OfferlineQuestionBankSectionActivity extends MVPBaseActivity<OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView, OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionPersenter> implements OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView {

    private boolean isEdit=false;

    /**
     * Index of the page whose fragment last had its edit mode toggled. It is read only while the
     * right title shows 取消, so edit mode ends on that page and not on the visible one.
     */
    private int mEditPosition;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Closes this screen once the base class has handled the left toolbar click.
        finish();
    }

    @BindView(R.id.offerline_question_bank_section_tablayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.offerline_question_bank_section_vp)
    ViewPager mViewPager;


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ parameters on the layout's root element are
        // not applied at this point.
        return LayoutInflater.from(this).inflate(R.layout.activity_offerline_question_bank_section,null);
    }

    @Override
    protected void initView() {
        super.initView();
        getIntent().getStringExtra("title");

        setLeftDrawable(R.mipmap.icon_back_white);
        setTitle("离线题库");
        setTitleColor(getResources().getColor(R.color.white));
        setRightTitle("管理");
        // Runs after setRightTitle, so the listener attached below first finds the text 管理 and
        // treats the screen as not editing.
        setTabLayout(getmRightView());
    }

    /**
     * Builds two tabs that each hold a section list fragment. The right title view puts the current
     * page into edit mode and takes that same page out of it again.
     */
    private void setTabLayout(final TextView mRightTitle) {
        // Titles and fragments are paired by index. TabAdapter receives both lists, and the click
        // handler indexes mFragments with the pager's item number, so both lists must keep the
        // same order.
        List<String> titles  = new ArrayList<>();
        final List<Fragment> mFragments = new ArrayList<>();

        titles.add("章节练习");
        titles.add("专项练习");

        mFragments.add(OfferlineQuestionBankSectionListFragment.newInstance(titles.get(0)));
        mFragments.add(OfferlineQuestionBankSectionListFragment.newInstance(titles.get(1)));

        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks until the pager exists and holds one child view per fragment, so
                // the fragment cast below has already created its views.
                if (null==mViewPager||mFragments.size()!=mViewPager.getChildCount()){
                    return;
                }
                // Outside edit mode the current item indexes mFragments directly, because the adapter
                // was built from this same list in the same order; in edit mode the page that entered it
                // is the one toggled back.
                boolean editing = !"管理".equals(mRightTitle.getText().toString());
                int position = editing ? mEditPosition : mViewPager.getCurrentItem();
                OfferlineQuestionBankSectionListFragment fragment = (OfferlineQuestionBankSectionListFragment)mFragments.get(position);
                fragment.setLlButtomDeleteVisibility(mRightTitle);
                // Stored after the toggle. On entering edit mode this records the visible page,
                // for example 1 for the second tab. On leaving it, the same index is written back.
                mEditPosition = position;
            }
        });


        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(),mFragments,titles);
        mViewPager.setAdapter(tabAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter when setViewPager is called, so
        // the adapter is attached first.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionPersenter createPresenter() {
        return new OfferlineQuestionBankSectionPersenterImpl(this,this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLoadOfferlineQuestionBankSectionSuccess(Object ss) {

    }

    @Override
    public void onLoadOfferlineQuestionBankSectionFailure(String exception, String code) {

    }
}
