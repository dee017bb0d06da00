/*
 * Hosts two fragments, a home page and a message page, in a CustomViewPager with setScroll(false),
 * and switches between them from a bottom tab bar. A tab click recolours the tab icons and labels,
 * tells the newly shown BaseFragment that it started and the previous one that it stopped, then
 * jumps to the page without animation. oldPosition tracks the current page so that clicking the
 * selected tab again does nothing to the fragments. initView selects the first tab itself.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.ui.home.fragment.LegalHomeFragment;
import com.pelterix.nbe.ui.home.fragment.LegalMessageFragment;
import com.pelterix.nbe.ui.main.adapter.HomeTabAdapter;
import com.pelterix.nbe.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class LegalMainActivity extends BaseActivity {
    CustomViewPager mViewPager;
    ImageView ivTab1;
    TextView tvTab1;
    ImageView ivTab2;
    TextView tvTab2;
    LinearLayout llTab1;
    LinearLayout llTab2;
    private HomeTabAdapter tabAdapter;
    /**
     * -1 means no page has been shown yet, so the first switch stops no fragment.
     */
    private int oldPosition = -1;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_legal_main, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        // mViewPager is assigned by LegalMainActivity_ViewBinding.
        if (mViewPager != null) {
            mViewPager.setScroll(false);
        }
        List<BaseFragment> homeFragments = new ArrayList<>();
        LegalHomeFragment legalHomeFragment = new LegalHomeFragment();
        LegalMessageFragment legalMessageFragment = new LegalMessageFragment();

        homeFragments.add(legalHomeFragment);
        homeFragments.add(legalMessageFragment);
        tabAdapter = new HomeTabAdapter(getSupportFragmentManager());
        tabAdapter.addHomeTab(homeFragments);
        mViewPager.setAdapter(tabAdapter);
        // An offscreen limit equal to the page count (2) keeps both fragments attached, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(tabAdapter.getCount());
        mViewPager.setAdapter(tabAdapter);
        //初始化显示第一个Fragment
        onViewClicked(llTab1);
    }

    /**
     * Besides the tab listeners, initView calls this directly with llTab1 to select the first tab.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                changeBottomStates(0);
                changeTab(0);
                break;
            case R.id.ll_tab2:
                changeBottomStates(1);
                changeTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * 修改底部导航选中/非选中状态
     */
    private void changeBottomStates(int position) {
        // Both colours are looked up again on each call.
        int unchecked = getResources().getColor(R.color.tv_color_33);
        int checked = getResources().getColor(R.color.colorPrimary);
        switch (position) {
            case 0:
                ivTab1.setImageResource(R.mipmap.legal_home_checked_icon);
                ivTab2.setImageResource(R.mipmap.legal_message_unchecked_icon);
                tvTab1.setTextColor(checked);
                tvTab2.setTextColor(unchecked);
                break;
            case 1:
                ivTab1.setImageResource(R.mipmap.legal_home_unchecked_icon);
                ivTab2.setImageResource(R.mipmap.legal_message_checked_icon);
                tvTab1.setTextColor(unchecked);
                tvTab2.setTextColor(checked);
                break;
            default:
                break;
        }
        notifyChildFragment(position);
    }

    /**
     * 通知新选中的Fragment开始、原先的Fragment停止
     */
    private void notifyChildFragment(int position) {
        // Clicking the tab that is already selected returns here, so onFragmentStart is not called
        // twice in a row.
        if (oldPosition == position) {
            return;
        }
        ((BaseFragment) tabAdapter.getItem(position)).onFragmentStart();
        // The new page starts before the old one stops; on the first call oldPosition is -1 and no
        // page is stopped.
        if (oldPosition != -1) {
            ((BaseFragment) tabAdapter.getItem(oldPosition)).onFragmentStop();
        }
        oldPosition = position;
    }

    /**
     * @param position 切换位置下标
     */
    public void changeTab(int position) {
        // Ignores a position outside 0 to count-1 or an empty adapter list; with two pages, for
        // example, -1 and 2 both return without changing the page.
        if (position < 0 || (position > (tabAdapter.getCount() - 1)) || tabAdapter.getList().size() == 0) {
            return;
        }
        if (mViewPager != null) {
            //切换时不使用平滑动画
            mViewPager.setCurrentItem(position, false);
        }
    }
}
