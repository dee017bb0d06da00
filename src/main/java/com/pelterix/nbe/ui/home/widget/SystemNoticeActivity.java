/*
 * Shows a paged list of system notices fetched from the server, with pull-to-refresh and
 * load-more. initView sets up the list and the gesture listener, and initData requests the first
 * page. Each gesture updates currentPage and refreshFlag before calling getSystemNotice. Its
 * callback appends pages into mData, the list the adapter is built over, and switches between the
 * list and the empty placeholder. refreshFlag tells the failure path which gesture to finish and
 * whether to roll the page back.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.SystemNoticeBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.SystemNoticeAdapter;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 系统通知
 */
public class SystemNoticeActivity extends BaseActivity implements RxHttpModel {
    /**
     * View fields assigned by SystemNoticeActivity_ViewBinding; they must be bound before initView
     * touches them.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    LinearLayout llLawyerNoData;
    TextView tvLawyerNoDataText;
    /**
     * 1-based page number sent as "page": load-more adds 1, refresh resets it to 1, and a failed
     * load-more subtracts 1 again.
     */
    private int currentPage = 1;
    /**
     * Stays 0 for the first load from initData, so a failure there finishes neither the refresh
     * nor the load-more animation.
     */
    private int refreshFlag = 0;//0默认，10刷新，20加载更多
    /**
     * Holds every page received so far; the adapter is constructed over this same list and later
     * handed it again via setNewData.
     */
    private List<SystemNoticeBean.ItemsBean> mData;
    private SystemNoticeAdapter mAdapter;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_system_notice, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("系统通知");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        MyStrUtils.setNotNullText(tvLawyerNoDataText, "暂无系统通知");
        mData = new ArrayList<>();
        // 13 dp gap between items and 20 dp on two outer edges, converted to pixels for
        // SpaceItemDecoration.
        int dividerWidth = AndroidUtil.dip2px(this, 13);
        int spacing = AndroidUtil.dip2px(this, 20);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, dividerWidth, 0, spacing, 0, spacing));
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so the request built in getSystemNotice asks for the next page.
                currentPage = currentPage + 1;
                refreshFlag = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getSystemNotice();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                refreshFlag = SmartRefreshHelper.PULL_REFRESH_FLAG;
                // Emptying the list and notifying the adapter before the request keeps the view
                // from drawing stale rows while page 1 reloads; the next success then fills mData
                // from scratch.
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                getSystemNotice();

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getSystemNotice();
    }

    /**
     * Builds a JSON body {"page": currentPage, "limit": "20"} with both values as strings and
     * subscribes to the notice call, registering the subscription through addSubscribe.
     */
    private void getSystemNotice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("limit", "20");
        RequestBody body = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getSystemNotice(body), new RxApiCallback<SystemNoticeBean>() {
            @Override
            public void onSuccess(SystemNoticeBean bean) {
                if (bean != null) {
                    int total = bean.getTotal();
                    List<SystemNoticeBean.ItemsBean> items = bean.getItems();
                    // Receives the current gesture flag and this page's items so the refresh
                    // layout can end the active gesture.
                    SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, items);
                    // Appends only while fewer than total items are held: with total 45, pages of
                    // 20, 20 and 5 bring the size to 45, and any later page is dropped.
                    if (items != null && items.size() > 0 && mData.size() < total) {
                        mData.addAll(items);

                        // The adapter is created on the first non-empty page; later pages reuse it
                        // with the same mData list.
                        if (mAdapter == null) {
                            mAdapter = new SystemNoticeAdapter(mData);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(mData);
                        }
                    }
                }


                // Runs on every success, including a null bean, so the placeholder shows whenever
                // nothing has been collected.
                if (mData.size() > 0) {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    llLawyerNoData.setVisibility(View.GONE);
                } else {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    llLawyerNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil.e("异常信息...", throwable.getMessage());
                // Rolling back the page makes the next load-more retry the same page instead of
                // skipping it.
                if (refreshFlag == SmartRefreshHelper.PULL_LOAD_MORE_FLAG) {
                    currentPage = currentPage - 1;
                    mSmartRefreshLayout.finishLoadMore(false);
                } else if (refreshFlag == SmartRefreshHelper.PULL_REFRESH_FLAG) {
                    mSmartRefreshLayout.finishRefresh(false);
                }
                // ApiException carries a server-side message to show; any other throwable gets a
                // generic toast.
                if (throwable instanceof ApiException) {
                    String errorMessage = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(mContext, errorMessage);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }

            }
        }));

    }
}
