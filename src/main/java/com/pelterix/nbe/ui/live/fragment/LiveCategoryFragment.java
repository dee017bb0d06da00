/*
 * Shows one project's list of today's live classes, with pull-to-refresh and load-more, and only
 * queries the presenter while the user is logged in; otherwise it shows the not-logged-in tips.
 * currentPage and refreshFlagValue are shared state across the listener, reloads and failures.
 * Load-more increments the page. A refresh, an EventBus update or the adapter callback resets to
 * page one and clears the presenter's data. finishRefresh gives a page back when a load-more
 * fails. The adapter comes from the presenter through setAdapterCallback, and the fragment then
 * registers as its CallBack. EventBus is registered in initView and unregistered in onDestroyView.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.UpdateLiveStatusEvent;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.ui.live.adapter.TodayLiveAdapter;
import com.pelterix.nbe.ui.live.contract.LiveCategoryContract;
import com.pelterix.nbe.ui.live.presenter.LiveCategoryPresenter;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：页面加载逻辑
 *
 */
public class LiveCategoryFragment extends MVPBaseFragment<LiveCategoryContract.View, LiveCategoryContract.Presenter> implements
        LiveCategoryContract.View, RxHttpModel, TodayLiveAdapter.CallBack {

    /**
     * Argument key holding the project id as a String.
     */
    private final static String PROJECT_ID_KEY = "project_id_key";
    //刷新类型（10-刷新，20-加载更多）
    private int refreshFlagValue = 0;
    //当前分页页码
    private int currentPage = 1;
    /**
     * These view fields are package-private because LiveCategoryFragment_ViewBinding assigns them.
     * They are null after unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    FrameLayout flNoData;
    ImageView loadEmptyIv;
    TextView loadEmptyTv;
    /**
     * Stays null when the fragment has no arguments, and is "" when the key is missing.
     */
    private String projectId;
    /**
     * Stays null until the presenter calls setAdapterCallback, so every use of it is null-checked.
     */
    private TodayLiveAdapter mAdapter;

    /**
     * The int id is stored as a string, for example 12 becomes "12".
     */
    public static LiveCategoryFragment newInstance(int projectId) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_ID_KEY, String.valueOf(projectId));
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_category, container, false);
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
    }

    @Override
    public void initView() {
        super.initView();
        // The isRegistered check avoids registering twice when initView runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hideNavigationBar();
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getString(PROJECT_ID_KEY, "");
        }
        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(), 0, recyclerView);
        //加载RecyclerView
        if (mAdapter != null) {
            recyclerView.setAdapter(mAdapter);
        }
        // The loading dialog only appears when initData will really send a request.
        if (LoginStatusUtils.isLogin()) {
            showLoadingDialog();
        }
        initListener();
    }

    /**
     * Delivered on the main thread. The adapter is re-attached before reloading from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLiveStatusEvent updateLiveStatusEvent) {
        if (updateLiveStatusEvent.isUpdate()) {
            //刷新直播数据
            if (mAdapter != null) {
                recyclerView.setAdapter(mAdapter);
            }
            updateTodayLive();
        }
    }

    private void initListener() {
        //设置刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                refreshFlagValue = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                // The page advances before the request. finishRefresh steps it back if the request
                // fails.
                currentPage++;
                if (LoginStatusUtils.isLogin()) {
                    mPresenter.getToadyLive(currentPage, refreshFlagValue, projectId);
                } else {
                    // No request is sent when logged out, so the load-more animation is ended
                    // here.
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (LoginStatusUtils.isLogin()) {
                    updateTodayLive();
                } else {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //登录状态校验：未登录时提示未登录且不调数据接口。已登录的情况下，加载数据接口。
        if (LoginStatusUtils.isLogin()) {
            loadEmptyTv.setText("暂无直播");
            flNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The first load normally uses page 1 and flag 0, because neither has been changed
            // yet.
            mPresenter.getToadyLive(currentPage, refreshFlagValue, projectId);
        } else {
            //提示未登录
            flNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            String loadInfo = requireActivity().getResources().getString(R.string.unLogin_tips);
            loadEmptyTv.setText(loadInfo);
        }
    }

    /**
     * 方法描述：更新今日直播
     */
    private void updateTodayLive() {
        // Order matters: reset the flag and page, clear the presenter's data, redraw the adapter,
        // then request page one.
        refreshFlagValue = SmartRefreshHelper.PULL_REFRESH_FLAG;
        currentPage = 1;
        mPresenter.clearData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mPresenter.getToadyLive(currentPage, refreshFlagValue, projectId);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    protected LiveCategoryContract.Presenter createPresenter() {
        // The presenter gets the hosting activity and this fragment as its view.
        return new LiveCategoryPresenter(requireActivity(), this);
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void doUpdate() {
        // Called by the adapter through CallBack; it reloads the same way a pull-to-refresh does.
        updateTodayLive();
    }

    @Override
    public void showToast(String str) {
        ToastUtil.showToast(requireContext(), str);
    }

    @Override
    public void finishRefresh() {
        // Called only when a request fails, so a failed load-more gives its page back.
        if (refreshFlagValue == SmartRefreshHelper.PULL_LOAD_MORE_FLAG && currentPage > 1) {
            currentPage--;
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLayout(boolean isShow, int type) {
        //当前页签展示
        if (1 == type) {
            if (isShow) {
                flNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                //空页面状态
                flNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public void setAdapterCallback(TodayLiveAdapter adapter) {
        // A null adapter is stored as well; no callback is set in that case.
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setCallBack(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so the fragment stops receiving events once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
