/*
 * Shows a paged list of course materials for one live session, whose id comes from the "id" intent
 * extra. initView sets up the title bar and list and installs the pull listener, then asks for
 * page 1. Pull-to-refresh resets to page 1 and clears the list, and load-more moves to the next
 * page; both go through getCourseWare, which posts liveId, page and a limit of 20 as a JSON body.
 * A successful response appends its items to the shared mData list, creates the adapter on the
 * first data, and switches between the refresh layout and the empty-state frame. The refreshFlag
 * field tells SmartRefreshHelper which kind of pull to finish.
 */
package com.pelterix.nbe.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CourseWareBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.live.adapter.CourseWareDownloadAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.RequestBody;

/**
 * 课件下载
 */
public class CourseWareDownloadActivity extends BaseActivity implements RxHttpModel {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;
    @BindView(R.id.tv_lawyer_no_data_text)
    TextView tvLawyerNoDataText;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds every page loaded so far; the same list object goes to the adapter and to setNewData,
     * and onRefresh clears it in place instead of replacing it.
     */
    private List<CourseWareBean.ItemsBean> mData;
    private CourseWareDownloadAdapter mAdapter;
    /**
     * Live id sent as liveId; it is null if the starting intent carried no "id" extra.
     */
    private String id;
    /**
     * Page number starting at 1; load-more raises it before the request and refresh sets it back
     * to 1.
     */
    private int currentPage = 1;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_ware_download, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("课件下载");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        tvLawyerNoDataText.setText("暂无课件资料");
        mData = new ArrayList<>();
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        initListener();
        Intent intent = getIntent();
        // The id must be read before getCourseWare below, because the request body is built from
        // it.
        id = intent.getStringExtra("id");
        getCourseWare();
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after the first page the first load-more asks for
                // page 2.
                currentPage++;
                // Lets the success handler finish the matching pull animation through
                // SmartRefreshHelper.
                refreshFlag = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getCourseWare();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                refreshFlag = SmartRefreshHelper.PULL_REFRESH_FLAG;
                // Old rows are cleared and redrawn before the request so they vanish at once;
                // mAdapter stays null until the first response with items.
                if (mData != null) {
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                getCourseWare();
            }
        });
    }

    //刷新方式
    private int refreshFlag = 0;

    /**
     * Requests the current page for this live session and merges the result into mData and the
     * views; it is called from initView and from both pull callbacks.
     */
    private void getCourseWare() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("liveId", id);
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("limit", "20");
        RequestBody body = createRequestBody(GsonUtil.toJson(hashMap));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getCourseWareDownloadList(body),
                new RxApiCallback<CourseWareBean>() {
                    @Override
                    public void onSuccess(CourseWareBean CourseWareBean) {
                        if (CourseWareBean != null) {
                            LogUtil.e("获取文件列表数据..." + CourseWareBean);
                            // Server count of all items for this live session, across every page.
                            int total = CourseWareBean.getTotal();
                            List<CourseWareBean.ItemsBean> list = CourseWareBean.getItems();
                            //设置刷新加载状态
                            SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, list);
                            //设置界面数据
                            if (list != null && list.size() > 0) {
                                // Appends only while fewer items are held than the server total;
                                // with a total of 45, a page is added while mData holds 40, and
                                // later pages are dropped once it holds 45 or more.
                                if (mData.size() < total) {
                                    mData.addAll(list);
                                }
                            }
                            // Visibility depends on everything loaded so far, not just this page,
                            // so an empty later page keeps earlier rows visible.
                            if (mData.size() > 0) {
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                flNoData.setVisibility(View.GONE);
                                // The adapter is built on the first non-empty result; later
                                // results hand the same list to setNewData.
                                if (mAdapter == null) {
                                    mAdapter = new CourseWareDownloadAdapter(CourseWareDownloadActivity.this, mData);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    mAdapter.setNewData(mData);
                                }
                            } else {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                flNoData.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // A null response body is treated like an empty result, and mData is
                            // left as it was.
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            flNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        LogUtil.e("异常信息...", throwable.getMessage());
                        // An ApiException carries a server message to show; any other error gets a
                        // generic toast.
                        if (throwable instanceof ApiException) {
                            String msg = ((ApiException) throwable).getErrorMessage();
                            ToastUtil.showToast(CourseWareDownloadActivity.this, "" + msg);
                        } else {
                            ToastUtil.showToast(CourseWareDownloadActivity.this, "异常错误！");
                        }
                        if (mSmartRefreshLayout != null) {
                            // Both animations are stopped because the failed call may have come
                            // from either a refresh or a load-more.
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            // Visibility follows what is already loaded, so a failed load-more
                            // keeps the earlier rows on screen.
                            mSmartRefreshLayout.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        flNoData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
