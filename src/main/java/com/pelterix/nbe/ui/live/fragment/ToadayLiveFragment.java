/*
 * Shows the first page of today's live items in a list, and switches to a no-data frame when
 * nothing comes back. Each onResume while the user-visible hint is set posts a JSON body for page
 * 1, 20 items, day 0 through ZxApi. The success callback rebuilds mData from the reply and sets a
 * fresh TodayLiveAdapter on it. The failure callback stops any refresh or load-more indicator and
 * shows a toast. The returned Disposable is handed to the hosting activity, so the host must be a
 * BaseActivity.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.live.adapter.TodayLiveAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.SmartRefreshHelper;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 今日直播
 */

public class ToadayLiveFragment extends BaseFragment implements RxHttpModel {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;

    /**
     * Passed to SmartRefreshHelper with every reply; nothing in this class changes it from 0.
     */
    private int refreshFlagValue = 0;
    private TodayLiveAdapter todayLiveAdapter;
    /**
     * Created in initView and read by onSuccess, so initView must have run before a reply arrives.
     */
    List<TodayLiveBean.ItemsBean> mData;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static ToadayLiveFragment newInstance() {
        Bundle bundle = new Bundle();
        ToadayLiveFragment toadayLiveFragment = new ToadayLiveFragment();
        toadayLiveFragment.setArguments(bundle);
        return toadayLiveFragment;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        mData = new ArrayList<>();

        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(), 0, recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the user-visible hint is set, and each such resume requests page 1
        // again.
        if (getUserVisibleHint()) {
            getToadyLive();
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today_live, null);
    }

    private void getToadyLive() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "20");
        map.put("day", "0");

        // The map is serialized to JSON as the request body, for example
        // {"page":"1","limit":"20","day":"0"} with keys in HashMap order.
        RequestBody body = createRequestBody(GsonUtil.toJson(map));
        Disposable disposable = subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getTodayLive(body), new RxApiCallback<TodayLiveBean>() {
            @Override
            public void onSuccess(TodayLiveBean bean) {
                // The binding sets the views to null on unbind, so a reply that lands after that
                // returns without touching them.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                if (bean != null) {
                    List<TodayLiveBean.ItemsBean> liveList = bean.getItems();

                    SmartRefreshHelper.setRefreshLoadState(refreshFlagValue, mSmartRefreshLayout, liveList);

                    // A null or empty item list leaves mData as it was, so items from an earlier
                    // reply stay on screen.
                    if (liveList != null && liveList.size() > 0) {
                        // Page 1 replaces the items held; they are added only while fewer are held
                        // than the server total.
                        mData.clear();
                        // Because of the clear above, this compares 0 with the total. With total
                        // 35 and 20 items the page is added; with total 0 nothing is added and the
                        // no-data frame shows.
                        if (mData.size() < bean.getTotal()) {
                            mData.addAll(liveList);
                        }
                    }

                    if (mData.size() > 0) {
                        flNoData.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built on each successful reply instead of updating the
                        // old one.
                        todayLiveAdapter = new TodayLiveAdapter(requireActivity(), mData);
                        recyclerView.setAdapter(todayLiveAdapter);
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
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                // Stops whichever refresh or load-more indicator is running; the null check skips
                // this once the views are unbound.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                LogUtil.e("异常信息...", throwable.getMessage());
                // An ApiException's own message is shown, and "" + message turns a null message
                // into the text null; any other throwable gets the generic toast.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    String message = apiException.getErrorMessage();
                    ToastUtil.showToast(requireActivity(), "" + message);
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        });
        ((BaseActivity) requireActivity()).addSubscribe(disposable);
    }

}
