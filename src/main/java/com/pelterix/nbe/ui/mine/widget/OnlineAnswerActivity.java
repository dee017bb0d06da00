/*
 * Shows a three-tab question screen made of a custom navigation bar with a back control on the
 * left and a ViewPager of fragments labelled by a SmartTabLayout. onActivityCreateView supplies
 * the layout. initView then builds the bar and the pager, which needs the bound views to exist
 * already. setCheckedPage lets callers switch tabs afterwards.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

import java.util.ArrayList;
import java.util.List;

public class OnlineAnswerActivity extends BaseActivity {


    @BindView(R.id.fl_tablayout_left)
    FrameLayout flTablayoutLeft;
    @BindView(R.id.fl_tablayout_right)
    FrameLayout flTablayoutRight;
    @BindView(R.id.navi_bottom_line_v)
    View naviBottomLineV;
    @BindView(R.id.tablayout_navi_bar)
    TabLayoutNaviBar tablayoutNaviBar;
    @BindView(R.id.online_answer_vp)
    ViewPager mViewPager;
    @BindView(R.id.tl_mid)
    SmartTabLayout mTabLayout;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Closes the screen once the base class has handled the left click.
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle bundle) {
        return LayoutInflater.from(this).inflate(R.layout.activity_online_answer, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The bar is built after the navigation bar is hidden, then the tabs are set up.
        hideNavigationBar();
        setNaviBarView();
        setTabLayout();
    }

    @Override
    protected void initData() {
        // No data is loaded here, because each tab fragment fetches its own.
        super.initData();
    }

    private void setNaviBarView() {
        TextView tvLeft = (TextView) tablayoutNaviBar.onAddLeftView(this);
        tablayoutNaviBar.setLeftView(tvLeft);
        tablayoutNaviBar.setLeftDrawable(R.mipmap.icon_back_white);
        // The right slot is hidden, so only the back control and the middle tab strip show.
        flTablayoutRight.setVisibility(View.GONE);
        // The left view also gets its own listener, which finishes the activity directly.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setTabLayout() {
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // The three titles line up with the three fragments added below, in the same order.
        tabList.add("我要提问");
        tabList.add("我的问题");
        tabList.add("大家在问");

        fragmentList.add(PutQuestionsFragment.newInstance());
        fragmentList.add(MyQuestionFragment.newInstance());
        fragmentList.add(OtherAskingFragment.newInstance());
        // The child fragments are managed by this activity's support FragmentManager.
        TabAdapter mTabAdapter = new TabAdapter(super.getSupportFragmentManager(), fragmentList, tabList);
        mViewPager.setAdapter(mTabAdapter);
        // The strip is attached after the adapter is set, so it finds the pages it labels.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Switches to a tab index from 0 to 2, and does nothing if the pager has not been bound yet.
     */
    public void setCheckedPage(int page) {
        if (null != mViewPager) {
            mViewPager.setCurrentItem(page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
