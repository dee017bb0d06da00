/*
 * Shows a paged list of lawyer match records. It supports pull-to-refresh and load-more, and its
 * right header action clears every record on the server. initData creates the backing list and
 * fetches page 1. The listener set up in initView changes currentPage and refreshFlagValue before
 * each later fetch, and the callback in getMatchRecord reads that flag to end the matching refresh
 * or load-more animation. mData is shared by the adapter, the item click handler and the clear
 * action, so both the list and the empty-state layout follow its contents.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.LawyerMatchRecordListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.MatchLawyerRecordAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.RequestBody;

/**
 * 匹配记录列表
 */
public class MatchLawyerRecordActivity extends BaseActivity implements RxHttpModel {

    /**
     * These views are injected by the generated binding class, so they are null before binding and
     * again after unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_lawyer_no_data_text)
    TextView tvLawyerNoDataText;
    @BindView(R.id.ll_lawyer_no_data)
    LinearLayout llLawyerNoData;

    /**
     * The one backing list handed to the adapter. Pages are appended to it, and refresh and clear
     * empty it in place, so a click position indexes straight into it. It is created in initData,
     * and onRightClick checks it for null in case it runs earlier.
     */
    private List<LawyerMatchRecordListBean.ItemsBean> mData;
    private MatchLawyerRecordAdapter mAdapter;
    /**
     * A 1-based page number sent to the server. Load-more raises it before the request, and a
     * failed load-more lowers it again, so a retry asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Records which gesture started the current request: 0 for the first load from initData,
     * otherwise a SmartRefreshHelper flag. Both callbacks read it to close the matching animation.
     */
    private int refreshFlagValue = 0;//刷新标记

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_match_lawyer_record, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The server clear is only requested when rows are held; with an empty or not yet created
        // list the user gets a toast instead.
        if (mData!=null&&mData.size()>0){
            clearMatchRecord();
        }else{
            ToastUtil.showToast(mContext,"暂无匹配数据");
        }

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("匹配记录");
        setRightTitle("清空");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        tvLawyerNoDataText.setText("暂无匹配记录");
        RecyclerViewHelper.getInstance().initLinerLayout(this,0,mRecyclerView);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before fetching. For example, after page 1 a load-more
                // requests page 2, and if that fails onFailed steps currentPage back to 1.
                currentPage++;
                refreshFlagValue=SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getMatchRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so the reply replaces the
                // old rows instead of being appended after them.
                currentPage=1;
                refreshFlagValue=SmartRefreshHelper.PULL_REFRESH_FLAG;
                if (mData != null) {
                    mData.clear();
                }
                if (mAdapter != null) {
                    // Tells the adapter the shared list was emptied, so it stops drawing rows that
                    // are no longer in mData.
                    mAdapter.notifyDataSetChanged();
                }
                getMatchRecord();
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The list must exist before the first fetch, because onSuccess calls mData.size() and
        // addAll without a null check.
        mData = new ArrayList<>();
        getMatchRecord();
    }

    /**
     * 匹配记录
     */
    private void getMatchRecord() {
        // The body is a JSON object with both values as strings, for example
        // {"page":"2","limit":"20"} for the second page of 20.
        HashMap<String, String> hashMap = new HashMap<>(); //组装当前的数据
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("limit", "20");
        RequestBody body = createRequestBody(GsonUtil.toJson(hashMap));
        addSubscribe(subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getMatchRecordList(body), new RxApiCallback<LawyerMatchRecordListBean>() {


            @Override
            public void onSuccess(LawyerMatchRecordListBean lawyerMatchRecordListBean) {
                if (lawyerMatchRecordListBean != null) {
                    int total=lawyerMatchRecordListBean.getTotal();
                    List<LawyerMatchRecordListBean.ItemsBean> mList = lawyerMatchRecordListBean.getItems();
                    // The refresh layout's state is updated from the flag and the raw page before
                    // the checks below, so this runs even when the page is empty or its rows are
                    // not added.
                    SmartRefreshHelper.setRefreshLoadState(refreshFlagValue, mSmartRefreshLayout, mList);
                    if (mList != null && mList.size() > 0 ) {
                        // Rows are appended only while fewer than total records are held. With
                        // total 45 and 40 held, the next page is added; once 45 or more are held,
                        // any further page is dropped.
                        if (mData.size()<total) {
                            mData.addAll(mList);
                            // The adapter is built on the first page that adds rows and reused
                            // after that; setNewData is passed the same mData list.
                            if (mAdapter == null) {
                                mAdapter = new MatchLawyerRecordAdapter(mContext, mData);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.setNewData(mData);
                            }
                            //点击条目
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    LawyerMatchRecordListBean.ItemsBean itemsBean = mData.get(position);
                                    if (itemsBean!=null){
                                        String consultResponderId=itemsBean.getConsultResponderId();
                                        // Only a record with a non-empty responder id opens the
                                        // lawyer detail screen; a tap on any other record does
                                        // nothing.
                                        if (consultResponderId!=null&&consultResponderId.length()>0){
                                            MyStrUtils.goToLawyerDetail(mContext,consultResponderId);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    //设置无数据时的ui
                    if (mData != null && mData.size() > 0) {
                        llLawyerNoData.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        llLawyerNoData.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.e("异常信息...", e.getMessage());
                // A failed refresh only stops its animation, while a failed load-more also undoes
                // the page increment. The first load (flag 0) matches neither branch and only gets
                // the toast.
                if (refreshFlagValue == SmartRefreshHelper.PULL_REFRESH_FLAG) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else if (refreshFlagValue == SmartRefreshHelper.PULL_LOAD_MORE_FLAG) {
                    currentPage--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
                // An ApiException carries a server message that is shown as is; any other error
                // gets a generic toast.
                if (e instanceof ApiException) {//自定义的异常
                    ApiException apiException = (ApiException) e;
                    String errorMessage = apiException.getErrorMessage();
                    ToastUtil.showToast(MatchLawyerRecordActivity.this.mContext, errorMessage);
                } else {
                    ToastUtil.showToast(MatchLawyerRecordActivity.this.mContext, "异常错误！");
                }
            }
        }));
    }

    /**
     * 清空匹配记录
     */
    private void clearMatchRecord() {
        addSubscribe(subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .clearMatchRecord(), new RxApiCallback<Object>() {

            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(mContext, "清空成功");

                // On success the list is emptied in place and the empty-state layout is forced on,
                // without fetching again.
                if (mData != null) {
                    mData.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                llLawyerNoData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);

            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.e("异常信息...", e.getMessage());
                if (e instanceof ApiException) {//自定义的异常
                    ApiException apiException = (ApiException) e;
                    String errorMessage = apiException.getErrorMessage();
                    ToastUtil.showToast(MatchLawyerRecordActivity.this.mContext, errorMessage);
                } else {
                    ToastUtil.showToast(MatchLawyerRecordActivity.this.mContext, "异常错误！");
                }
            }
        }));
    }


}
