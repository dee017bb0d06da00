/*
 * Sets up the legal advice home screen. It has a four-column grid, a vertical list and a
 * pull-to-refresh layout with load-more turned off. Taps on the city label, the ask row and the
 * go-to-law row open CitySelectActivity, ConsultActivity and GoToLawActivity. The back view
 * finishes the screen, and the search bar only shows an in-development toast.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LegalAdviceActivity extends BaseActivity {

    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottom_recyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_legal_advice, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();

        // Both lists are made not focusable in touch mode, so touching them does not give them
        // focus.
        mRecyclerView.setFocusableInTouchMode(false);
        bottomRecyclerView.setFocusableInTouchMode(false);
        // Load-more is turned off, so the layout does not start onLoadMore while this setting
        // holds.
        mSmartRefreshLayout.setEnableLoadMore(false);

        // mRecyclerView is set up with 4 columns, and bottomRecyclerView below is set up as a
        // linear list.
        RecyclerViewHelper.getInstance().initGridLayout(this, mRecyclerView, 4);
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, bottomRecyclerView);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                SystemClock.sleep(500);
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh after 500 ms without blocking the calling thread. Nothing is
                // reloaded.
                mSmartRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // list ends up holding "0" to "7" (eight entries) and list1 holds "0" to "2" (three
        // entries).
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add(i + "");
        }

        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list1.add(i + "");
        }

    }

    /**
     * Every bound id has its own case. The default toast only applies if some other view is routed
     * here.
     */
    @OnClick({R.id.tv_location_city, R.id.ll_search, R.id.iv_back, R.id.rl_ask, R.id.rl_go_to_law})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location_city:
                // Each of these screens is started with no extras and no expected result.
                startActivity(new Intent(this, CitySelectActivity.class));
                break;
            case R.id.ll_search:
                ToastUtil.showToast(this, "正在开发");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ask:
                startActivity(new Intent(this, ConsultActivity.class));
                break;
            case R.id.rl_go_to_law:
                startActivity(new Intent(this, GoToLawActivity.class));
                break;
            default:
                ToastUtil.showToast(LegalAdviceActivity.this, "正在开发");

        }
    }
}
