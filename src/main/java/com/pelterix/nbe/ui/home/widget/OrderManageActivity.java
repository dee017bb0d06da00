/*
 * Shows the user's order list. It reloads on pull-to-refresh, on the base class's reload action,
 * and whenever an UpdateOrderStatusEvent with update set to true arrives. Every path runs
 * getOrderList, which posts an empty JSON body and shows the loading dialog. Its reply either
 * builds a fresh adapter or shows the base class's empty view. The EventBus registration made in
 * initView is removed in onDestroy, so the two calls must stay paired.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.OrderListDataBean;
import com.pelterix.nbe.bean.UpdateOrderStatusEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.OrderManageAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity implements RxHttpModel {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // The empty view is made visible before the request; a non-empty successful reply hides it
        // again.
        setLoadEmptyViewVisiable(View.VISIBLE);
        getOrderList();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_manage, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is undone in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        setTitle("订单管理");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        // Load-more is turned off because the whole list arrives in one reply; only
        // pull-to-refresh is left.
        mSmartRefreshLayout.setEnableLoadMore(false);
        setLoadEmptyImg(R.mipmap.icon_order_empty_bg);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList();
            }
        });
    }

    /**
     * Delivered on the main thread, so getOrderList can touch views whatever thread posted the
     * event. Events with update set to false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderStatusEvent event) {
        boolean update = event.isUpdate();
        if (update) {
            getOrderList();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // The map stays empty, so the body is just "{}" with no paging fields.
        Map<String, String> data = new HashMap<>(); //组装当前的数据
        RequestBody body = createRequestBody(GsonUtil.toJson(data));
        // The dialog is shown for every load, including pull-to-refresh; both callbacks hide it
        // first.
        showLoadingDialog();
        addSubscribe(subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getOrderList(body), new RxApiCallback<List<OrderListDataBean>>() {


            @Override
            public void onSuccess(List<OrderListDataBean> data) {
                hideLoadingDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                // A null or empty reply counts as no orders and shows the empty view and a toast.
                if (data != null && !data.isEmpty()) {
                    setLoadEmptyViewVisiable(View.GONE);
                    setAdapter(data);
                } else {
                    setLoadEmptyViewVisiable(View.VISIBLE);
                    ToastUtil.showToast(OrderManageActivity.this, "暂无订单信息");
                }
            }


            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                LogUtil.i(" onFailed " + e.toString());
                // Only an ApiException also shows the empty view; other errors leave the current
                // list on screen and show a generic toast.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    ToastUtil.showToast(OrderManageActivity.this, errorMessage + "");
                    setLoadEmptyViewVisiable(View.VISIBLE);
                } else {
                    ToastUtil.showToast(OrderManageActivity.this, "异常错误！");
                }
            }
        }));
    }


    /**
     * Builds a new layout manager and adapter on every call, so each reply replaces the whole list
     * instead of merging with it.
     */
    private void setAdapter(List<OrderListDataBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        OrderManageAdapter adapter = new OrderManageAdapter(this);
        // A null or empty list leaves the adapter with no data and turns the empty view on.
        if (data == null || data.isEmpty()) {
            adapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            adapter.setNewData(data);
        }
        recyclerView.setAdapter(adapter);
    }


}
