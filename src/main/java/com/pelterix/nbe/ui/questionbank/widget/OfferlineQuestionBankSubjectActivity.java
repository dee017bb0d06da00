/*
 * Shows the offline question bank's subject screen: a toolbar over two tabs, each holding a
 * subject fragment, in a pager linked to a SmartTabLayout. initView sets the title, back icon and
 * title colour, then builds the tabs. The presenter is created through createPresenter.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSubjectContract;
import com.pelterix.nbe.ui.questionbank.persenter.OfferlineQuestionBankSubjectPersenterImpl;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 功能描述:离线题库中的Activity页面
 */

public class OfferlineQuestionBankSubjectActivity extends MVPBaseActivity<OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView,OfferlineQuestionBankSubjectContract.OfferlineQuestionBankPersenter> implements OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView {

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Closes the screen after the base class handles the back click.
        finish();
    }

    @BindView(R.id.offerline_question_bank_tablayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.offerline_question_bank_vp)
    ViewPager mViewPager;


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ parameters on the root element are not
        // applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_offerline_question_bank_subject,null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("离线题库");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        setTabLayout();
    }

    private void setTabLayout() {
        List<String> titles  = new ArrayList<>();
        // Fragments are built from the titles by index, and TabAdapter pairs the two lists, so
        // adding a tab means adding to both lists in the same order.
        List<Fragment> mFragments = new ArrayList<>();

        titles.add("法律职业考试");
        titles.add("执业药师");

        mFragments.add(OfferlineQuestionBankSubjectFragment.newInstance(titles.get(0)));
        mFragments.add(OfferlineQuestionBankSubjectFragment.newInstance(titles.get(1)));


        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(),mFragments,titles);
        mViewPager.setAdapter(tabAdapter);
        // The adapter is attached before setViewPager, because SmartTabLayout reads its tabs from
        // the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected OfferlineQuestionBankSubjectContract.OfferlineQuestionBankPersenter createPresenter() {
        return new OfferlineQuestionBankSubjectPersenterImpl(this,this);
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
    public void onOfferlineQuestionBankSuccess(Object ss) {

    }

    @Override
    public void onOfferlineQuestionBankFailure(String exception, String code) {

    }
}
