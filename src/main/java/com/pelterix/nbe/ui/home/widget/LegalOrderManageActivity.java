/*
 * Shows the order management screen: four tabs, each holding a LegalOrderManagerFragment created
 * with its tab index 0 to 3, paged by a ViewPager that drives a SmartTabLayout. initView builds
 * the fragment list and then hands it to initTabLayout. The starting tab comes from the
 * "currentIndex" intent extra, which defaults to 0; LegalOrderEvaluateActivity passes 2.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.ui.home.fragment.LegalOrderManagerFragment;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LegalOrderManageActivity extends BaseActivity {
    SmartTabLayout mTabLayout;
    ViewPager mViewPager;

    private List<Fragment> mList;
    /**
     * The array length sets how many fragments are created, and fragment i is shown under title i,
     * so both must stay in the same order.
     */
    private String[] titles = {"待付款", "已付款", "待评价", "已完成"};

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_legal_order_manage, null);
        return view;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("订单管理");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        mList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            LegalOrderManagerFragment fragment = LegalOrderManagerFragment.newInstance(i);
            mList.add(fragment);
        }
        // Must run after mList is filled, because the adapter is built from that list.
        initTabLayout();


    }

    private void initTabLayout() {
        mTabLayout.setDefaultTabTextColor(getResources().getColor(R.color.tv_color_66)); //没选中时文本颜色

        //标题
        ArrayList<String> mTitles = new ArrayList<>(Arrays.asList(titles));

        TabAdapter pagerAdapter = new TabAdapter(getSupportFragmentManager(), mList, mTitles);
        mViewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab strip is built from the adapter's pages and titles.
        mTabLayout.setViewPager(mViewPager);

        if (getIntent() != null) {
            int currentIndex = getIntent().getIntExtra("currentIndex", 0);
            // ViewPager clamps the index to the page range, so an out-of-range value selects the
            // first or last tab.
            mViewPager.setCurrentItem(currentIndex);
        }
    }
}
