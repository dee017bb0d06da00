/*
 * Shows a paged list of evaluations for the user whose id arrives in the launching intent,
 * fetching 20 rows per request from the ZxApi host. initView sets up the title, list layout and a
 * pull-to-refresh/load-more listener, and that listener changes currentPage and refreshFlag before
 * calling getEvaluateList. initData makes the first request. Each successful page is appended to
 * mData, which backs the adapter, and an empty-state layout replaces the list whenever mData is
 * empty. A failed load-more moves the page number back so the same page is requested again.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ConsultCommentListBean;
import com.pelterix.nbe.bean.LawyerEvaluateListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.LegalServiceEvaluateAdapter;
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

public class AllEvaluateActivity extends BaseActivity implements RxHttpModel{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_lawyer_no_data_text)
    TextView tvLawyerNoDataText;
    @BindView(R.id.ll_lawyer_no_data)
    LinearLayout llLawyerNoData;
    /**
     * One-based page number sent to the server: load-more raises it, refresh resets it to 1, and a
     * failed load-more lowers it again.
     */
    private int currentPage = 1;
    private String sysUserId;

    /**
     * Rows gathered across all pages so far; the adapter is built on this list, and every
     * emptiness check reads it rather than the latest page.
     */
    private List<ConsultCommentListBean> mData;
    private LegalServiceEvaluateAdapter mAdapter;

    /**
     * Records which gesture started the current request; it stays 0 for the first load, which
     * happens before any gesture.
     */
    private int refreshFlag = 0;

    @Override
    protected View onActivityCreateView(Bundle saveInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_all_evaluate,null);
    }

    @Override
     protected void initView(){
        super.initView();
        setTitle("全部评论");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        tvLawyerNoDataText.setText("暂无评价数据");
        mData=new ArrayList<>();
        RecyclerViewHelper.getInstance().initLinerLayout(AllEvaluateActivity.this,0,mRecyclerView);
        sysUserId=getIntent().getStringExtra("sysUserId");
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFailed reverses this if the request
                // fails.
                currentPage++;
                refreshFlag=SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getEvaluateList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage=1;
                refreshFlag=SmartRefreshHelper.PULL_REFRESH_FLAG;
                // Clearing first keeps the new page-1 rows from being appended behind old ones,
                // and the notify empties the visible list while the request runs.
                if (mData!=null&&mData.size()>0){
                    mData.clear();
                }
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                getEvaluateList();
            }
        });
    }

    @Override
    protected void initData(){
        super.initData();
        getEvaluateList();
    }

    @Override
    protected void onLeftClick(){
        super.onLeftClick();
        finish();
    }

    private void getEvaluateList(){
        Map<String,String> params=new HashMap<>();
        params.put("page",String.valueOf(currentPage));
        // Page size is fixed at 20; with a total of 45, pages 1 to 3 hold all rows and a fourth
        // load-more brings nothing new.
        params.put("limit","20");
        params.put("sysUserId",sysUserId);
        RequestBody body = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getLawyerEvaluateList(body),new RxApiCallback<LawyerEvaluateListBean>(){
            @Override
            public void onSuccess(LawyerEvaluateListBean model){
                hideLoadingDialog();
                if (model!=null){
                    List<ConsultCommentListBean> items=model.getItems();
                    SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, items);
                    if (items!=null&&items.size()>0){
                        // A page is appended only while fewer rows than the server total are held:
                        // with total "45", 40 held accepts the page, but once 45 are held later
                        // pages are skipped. parseInt throws on a non-numeric total.
                        if (mData.size()<Integer.parseInt(model.getTotal())){
                            mData.addAll(items);
                            // The adapter is created lazily on the first non-empty page and reused
                            // after that.
                            if (mAdapter==null) {
                                mAdapter=new LegalServiceEvaluateAdapter(mContext,mData);
                                mRecyclerView.setAdapter(mAdapter);
                            }else{
                                mAdapter.setNewData(mData);
                            }
                        }
                    }
                    // The choice between list and empty state depends on all accumulated rows, so
                    // an empty later page keeps earlier rows visible. A null model changes
                    // nothing.
                    if (mData.size()>0){
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        llLawyerNoData.setVisibility(View.GONE);
                    }else{
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        llLawyerNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable){
                hideLoadingDialog();
                // Only a load-more increment is undone, and never below page 1, so the next
                // load-more retries the page that failed.
                if (refreshFlag==SmartRefreshHelper.PULL_LOAD_MORE_FLAG&&currentPage>1){
                    currentPage--;
                }
                // Both indicators are closed as failed, whichever gesture started the request.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
                LogUtil.e("异常信息...", throwable.getMessage());
                // An ApiException carries a message to show the user; any other error gets a
                // generic toast.
                if (throwable instanceof ApiException) {
                    ApiException ex = (ApiException) throwable;
                    String errorMessage = ex.getErrorMessage();
                    ToastUtil.showToast(mContext, errorMessage);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        }));
    }
}
