/*
 * Shows one tab of legal-advice orders for a single stage, loaded 20 at a time with pull refresh
 * and load-more. newInstance stores the tab position, and initView maps it to the stage value sent
 * to the server. mData is the shared row list: onResume and refresh clear it and reset the page to
 * 1, while load-more moves to the next page. getOrderList appends each returned page and switches
 * between the list and the empty view. refreshFlag records which action started a request so the
 * failure path ends the right indicator and undoes the page step after a failed load-more.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.LegalAdviceOrderListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.LegalOrderAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.RequestBody;

/**
 * 法律咨询-订单管理
 */
public class LegalOrderManagerFragment extends BaseFragment implements RxHttpModel {

    private static final String TAB_INDEX = "tab_index";
    /**
     * The stage value sent to the server. It stays "1" when there are no arguments or the position
     * is not 0 to 3.
     */
    private String typeFlag = "1";
    /**
     * A 1-based page number. Load-more increases it before the request, and a failed load-more
     * decreases it again.
     */
    private int currentPage = 1;
    /**
     * Rows gathered across all loaded pages. The same list is given to the adapter, so clearing it
     * empties the screen once the adapter is notified.
     */
    private List<LegalAdviceOrderListBean.ItemsBean> mData;
    private int refreshFlag = 0;//0默认首次加载，10为刷新, 20为加载更多
    /**
     * Created on the first non-empty page and kept across resumes, so initView can reattach it
     * when the view is recreated.
     */
    private LegalOrderAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * The position is only stored here; initView reads it to choose typeFlag.
     */
    public static LegalOrderManagerFragment newInstance(int position) {
        LegalOrderManagerFragment fragment = new LegalOrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legal_order_manager, container, false);
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Positions map to stage values as 0→"1", 1→"0", 2→"2", 3→"3". Any other position
            // leaves typeFlag unchanged.
            int position = arguments.getInt(TAB_INDEX, 0);
            if (position == 0) {
                typeFlag = "1";
            } else if (1 == position) {
                typeFlag = "0";
            } else if (2 == position) {
                typeFlag = "2";
            } else if (3 == position) {
                typeFlag = "3";
            }
        }
        mData = new ArrayList<>();
        RecyclerViewHelper.getInstance().initLinerLayout(requireActivity(), 0, mRecyclerView);
        // On a recreated view, the existing adapter is put back on the new RecyclerView.
        if (null != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 a pull-up asks for page 2. If that request fails,
                // onFailed sets the page back to 1.
                currentPage++;
                refreshFlag = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getOrderList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                refreshFlag = SmartRefreshHelper.PULL_REFRESH_FLAG;
                // The rows are cleared before the request so page 1 replaces the list instead of
                // being appended to the old rows.
                if (null != mData && mData.size() > 0) {
                    mData.clear();
                }
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                getOrderList(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume always reloads from page 1. Flag 0 marks it as neither refresh nor load-more,
        // and it shows the loading dialog instead of a pull indicator.
        currentPage = 1;
        refreshFlag = 0;
        if (null != mData && mData.size() > 0) {
            mData.clear();
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        getOrderList(true);
    }

    /**
     * 获取订单列表
     */
    private void getOrderList(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        }
        Map<String, String> map = new HashMap<>();
        map.put("stage", typeFlag);
        map.put("page", String.valueOf(currentPage));
        map.put("limit", "20");
        // The parameters are serialized to JSON with Gson and sent as the request body.
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getLegalAdviceOrderList(requestBody), new RxApiCallback<LegalAdviceOrderListBean>() {
            @Override
            public void onSuccess(LegalAdviceOrderListBean result) {
                hideLoadingDialog();
                if (result != null) {
                    int total = result.getTotal();
                    List<LegalAdviceOrderListBean.ItemsBean> items = result.getItems();
                    // This method does not call finishRefresh or finishLoadMore on success, so
                    // ending the indicator is left to this helper, which receives the flag and the
                    // page's items.
                    SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, items);
                    // A page is added only if it has rows and fewer than total rows are held so
                    // far. For example, with total 45, pages of 20, 20 and 5 reach 45, and any
                    // page after that is ignored because 45 < 45 is false.
                    if (null != items && items.size() > 0 && mData.size() < total) {
                        mData.addAll(items);
                        if (mAdapter == null) {
                            mAdapter = new LegalOrderAdapter(requireActivity(), mData);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(mData);
                        }
                    }
                }
                // Runs after every success, including a null result, so an empty list always shows
                // the no-data view in place of the refresh layout.
                if (mData.size() > 0) {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                // Only refresh and load-more have an indicator to end. A failure after a resume
                // (flag 0) only hides the dialog.
                if (refreshFlag == SmartRefreshHelper.PULL_REFRESH_FLAG) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else if (refreshFlag == SmartRefreshHelper.PULL_LOAD_MORE_FLAG) {
                    // Undoing the page step makes the next load-more ask for the same page again.
                    currentPage--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    String errorMessage = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(requireActivity(), errorMessage);
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        }));
    }

    @Override
    protected void immersionInit() {
    }

}
