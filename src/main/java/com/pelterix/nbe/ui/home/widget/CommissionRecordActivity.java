/*
 * Shows the user's commission records as a paged list with pull-to-refresh and load-more, and
 * opens a record's detail screen on tap. initData loads page 1. The refresh listener resets or
 * advances currentPage and sets refreshFlag before calling getCommissionRecord, whose callback
 * appends the page to mData, creates or updates the single adapter and toggles the empty view.
 * currentPage, refreshFlag, totalNumber and mData are shared between the listeners and the
 * callback, so each request reads the state set just before it. The release button opens
 * GoToLawActivity and closes this screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CommissionRecordBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.CommissionRecordAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @describe 委托记录
 */
public class CommissionRecordActivity extends BaseActivity implements RxHttpModel {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    LinearLayout llNoData;

    /**
     * Backing list for the adapter; pages are appended to it and refresh clears it.
     */
    private List<CommissionRecordBean.ItemsBean> mData;
    /**
     * Created on the first non-empty page and reused afterward.
     */
    private CommissionRecordAdapter mAdapter;

    /**
     * 1-based page number sent to the server.
     */
    private int currentPage = 1;
    private int refreshFlag = 0;    //加载状态标志
    /**
     * Total record count reported by the server; appending stops once mData reaches it.
     */
    private int totalNumber;

    @Override
    protected View onActivityCreateView(Bundle bundle) {
        return LayoutInflater.from(this).inflate(R.layout.activity_commission_record, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("委托记录");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        mData = new ArrayList<>();
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailed steps it back so the same
                // page is retried next time.
                currentPage++;
                refreshFlag = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getCommissionRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                refreshFlag = SmartRefreshHelper.PULL_REFRESH_FLAG;
                // Rows are cleared and the adapter notified before the request, so stale records
                // disappear while page 1 reloads.
                if (mData != null) {
                    mData.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                getCommissionRecord();

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs before any pull, with refreshFlag at its initial 0.
        getCommissionRecord();
    }


    /**
     * 获取委托记录数据
     */
    private void getCommissionRecord() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        // Pages hold 20 records each. Example: with a total of 45, pages 1 to 3 add 20, 20 and 5
        // records; any later page is dropped because mData.size() is no longer below 45.
        map.put("limit", "20");
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).commissionRecord(requestBody), new RxApiCallback<CommissionRecordBean>() {
            @Override
            public void onSuccess(CommissionRecordBean response) {

                if (response != null) {
                    try {
                        // If the total does not parse, totalNumber keeps its last value. On the
                        // first load that value is 0, so no records are appended.
                        totalNumber = Integer.parseInt(response.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    List<CommissionRecordBean.ItemsBean> items = response.getItems();
                    //设置刷新
                    SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, items);
                    if (items != null && items.size() > 0) {
                        if (mData.size() < totalNumber) {
                            mData.addAll(items);
                            if (mAdapter == null) {
                                mAdapter = new CommissionRecordAdapter(mContext, mData);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                // The adapter already holds mData, so this rebinds it to the grown
                                // list.
                                mAdapter.setNewData(mData);
                            }
                            //设置点击事件
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The listener is set again on every page. It reads the tapped
                                    // row from the adapter and passes its id and stage to the
                                    // detail screen.
                                    List<CommissionRecordBean.ItemsBean> data = mAdapter.getData();
                                    if (data.size() > 0) {
                                        CommissionRecordBean.ItemsBean itemsBean = data.get(position);
                                        if (itemsBean != null) {
                                            Intent intent = new Intent(mContext, CommissionRecordDetailActivity.class);
                                            intent.putExtra("id", String.valueOf(itemsBean.getId()));
                                            intent.putExtra("stage", itemsBean.getStage());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    // Visibility follows the accumulated list rather than this page, so an empty
                    // later page keeps earlier records on screen.
                    if (mData.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                // A failed load-more undoes the page increment; both branches end the pull with a
                // failure state.
                if (refreshFlag == SmartRefreshHelper.PULL_LOAD_MORE_FLAG) {
                    currentPage--;
                    mSmartRefreshLayout.finishLoadMore(false);
                } else if (refreshFlag == SmartRefreshHelper.PULL_REFRESH_FLAG) {
                    mSmartRefreshLayout.finishRefresh(false);
                }
                LogUtil.e("异常信息...", e.getMessage());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String message = apiException.getErrorMessage();
                    ToastUtil.showToast(mContext, message);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        }));
    }

    /**
     * Bound to the release button by the view binding.
     */
    public void onViewClicked() {
        //发布委托
        startActivity(new Intent(this, GoToLawActivity.class));
        finish();
    }
}
