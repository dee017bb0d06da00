/*
 * Shows a paged list of playback videos for one project, project item and catalog, whose ids
 * arrive as fragment arguments. initView reads the arguments, shows a loading dialog and requests
 * page one. After that, the refresh layout's listener drives each further request by changing
 * currentPage and refreshFlag and then calling getPlayBackList. Each response is appended to
 * mData, the single list the adapter shares, and decides whether the list or the no-data frame is
 * visible. The request's Disposable is handed to the hosting activity cast to BaseActivity, so the
 * host must be a BaseActivity.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.LivePlayBackVideoListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.live.adapter.LivePlayBackVideoAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class LivePlayBackVideoListFragment extends BaseFragment implements RxHttpModel {

    /**
     * Assigned by LivePlayBackVideoListFragment_ViewBinding; initView uses these views directly,
     * so binding must have run before it.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    ImageView loadEmptyIv;
    TextView loadEmptyTv;
    FrameLayout flNoData;


    private LivePlayBackVideoAdapter playBackAdapter;
    private List<LivePlayBackVideoListBean.ItemsBean> mData;


    private String projectId;
    private String projectItemId;
    private String catalogId;
    /**
     * Next page to request, starting at 1; load-more increments it before the request, and a
     * failed load-more steps it back.
     */
    private int currentPage = 1;

    /**
     * Records which gesture started the current request: 0 for the initial load, otherwise
     * SmartRefreshHelper's refresh or load-more flag, which the callbacks use to decide what to
     * finish or roll back.
     */
    private int refreshFlag = 0;

    /**
     * The three argument keys must match the ones initView reads back.
     */
    public static LivePlayBackVideoListFragment newInstance(String projectId, String projectItemId, String catalogId) {
        Bundle args = new Bundle();
        args.putString("live_project_id", projectId);
        args.putString("live_project_item_id", projectItemId);
        args.putString("live_catalog_id", catalogId);
        LivePlayBackVideoListFragment fragment = new LivePlayBackVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_play_list, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        mData = new ArrayList<>();
        // Reset so that a recreated view starts again from page one with a fresh list.
        currentPage = 1;
        refreshFlag = 0;
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        loadEmptyTv.setText("暂无视频数据");
        //初始化排版
        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(),
                0, mRecyclerView);
        // On the first pass the adapter is still null and is only built in onSuccess once data
        // arrives. When the view is recreated, the existing adapter is pointed at the new empty
        // list and attached to the new RecyclerView.
        if (playBackAdapter != null) {
            playBackAdapter.setNewData(mData);
            mRecyclerView.setAdapter(playBackAdapter);
        }
        Bundle mBundle = getArguments();
        // Without arguments no request is made here; a pull to refresh still calls getPlayBackList
        // with null ids.
        if (mBundle != null) {
            projectId = mBundle.getString("live_project_id");
            projectItemId = mBundle.getString("live_project_item_id");
            catalogId = mBundle.getString("live_catalog_id");
            showLoadingDialog();  //加载显示提示
            getPlayBackList();
        }
        initListener();
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 loaded, this requests page 3; if that request fails,
                // onFailed sets currentPage back to 2.
                currentPage++;
                refreshFlag = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getPlayBackList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshFlag = SmartRefreshHelper.PULL_REFRESH_FLAG;
                // The list is emptied and the adapter notified before the request, so the adapter
                // never shows stale rows; the returned page then refills the same list.
                if (mData != null) {
                    mData.clear();
                    if (playBackAdapter != null) {
                        playBackAdapter.notifyDataSetChanged();
                    }
                }
                getPlayBackList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Sends the page number, a fixed page size of 20 and the three ids as a JSON body; both
     * callbacks act on mData and this fragment's views.
     */
    public void getPlayBackList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("limit", "20");
        map.put("projectId", projectId);
        map.put("projectItemId", projectItemId);
        map.put("catalogId", catalogId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        Disposable rxHttp = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                        .getLivePlayVideoList(requestBody)
                , new RxApiCallback<LivePlayBackVideoListBean>() {
                    @Override
                    public void onSuccess(LivePlayBackVideoListBean result) {
                        hideLoadingDialog();
                        if (result != null) {
                            List<LivePlayBackVideoListBean.ItemsBean> list = result.getItems();
                            // Called before the merge, with the page exactly as returned and the
                            // flag of the gesture that asked for it.
                            SmartRefreshHelper.setRefreshLoadState(refreshFlag, mSmartRefreshLayout, list);
                            // A page is appended only while mData holds fewer items than the
                            // server's total. Example: with a total of 45 and 40 items held, a
                            // page of 5 brings mData to 45, and any later page is dropped.
                            if (list != null && list.size() > 0
                                    && mData.size() < result.getTotal()) {
                                mData.addAll(list);
                            }
                            if (mData.size() > 0) {
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                flNoData.setVisibility(View.GONE);
                                // The adapter is created on the first non-empty result with mData
                                // as its list; later results pass the same list again through
                                // setNewData.
                                if (playBackAdapter == null) {
                                    playBackAdapter = new LivePlayBackVideoAdapter(requireActivity(), mData);
                                    mRecyclerView.setAdapter(playBackAdapter);
                                } else {
                                    playBackAdapter.setNewData(mData);
                                }
                                // Runs after every non-empty result, so the click listener is set
                                // again each time.
                                setItemClickListener();
                            } else {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                flNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            flNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        // Only a failed load-more moves the page back, so the next load-more
                        // retries the same page; a failed refresh or initial load leaves
                        // currentPage at 1.
                        if (refreshFlag == SmartRefreshHelper.PULL_LOAD_MORE_FLAG && currentPage > 1) {
                            currentPage--;
                        }
                        // Both finish calls are made because the failure may belong to either
                        // gesture. The list is hidden only when nothing has been loaded, so rows
                        // already shown stay visible after a failed load-more.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (mData.isEmpty()) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                        if (mData.isEmpty()) {
                            flNoData.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("异常信息...", e.getMessage());
                        // An ApiException's own message is shown; any other error gets a fixed
                        // toast.
                        if (e instanceof ApiException) {
                            String errorCode = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(requireActivity(), "" + errorCode);
                        } else {
                            ToastUtil.showToast(requireActivity(), "异常错误！");
                        }
                    }
                });
        ((BaseActivity) requireActivity()).addSubscribe(rxHttp);
    }

    /**
     * Rows are read from mData by position, which lines up with the adapter's rows because both
     * use the same list. A click on a row whose video id is empty shows a toast.
     */
    private void setItemClickListener() {
        if (playBackAdapter == null) {
            return;
        }
        playBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LivePlayBackVideoListBean.ItemsBean appResourcesBean = mData.get(position);
                if (appResourcesBean != null) {
                    String videoId = appResourcesBean.getVideoId();
                    appResourcesBean.getCourseName();
                    appResourcesBean.getProjectItemId();
                    if (TextUtils.isEmpty(videoId)) {
                        ToastUtil.showToast(requireActivity(), "视频资源异常");
                    }
                }
            }
        });
    }

    @Override
    protected void immersionInit() {
    }

}
