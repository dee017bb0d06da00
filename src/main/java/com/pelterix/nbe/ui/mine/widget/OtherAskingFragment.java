/*
 * Shows a paged, pull-to-refresh list of questions others are asking, with an empty-state panel
 * when there is nothing to show. initData resets to page 1 and calls getOtherAskData, which posts
 * the page number and a page size of 20. On success it appends the items to mData and hands that
 * list to QuestionsAdapter. The refresh listeners change currentPage and refreshFlagValue before
 * calling the same loader. Both callbacks read those fields to decide on the loading dialog,
 * appending and rolling back a page.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.QuestionListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.adapter.QuestionsAdapter;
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

public class OtherAskingFragment extends BaseFragment implements RxHttpModel {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;
    @BindView(R.id.load_empty_iv)
    ImageView loadEmptyIv;
    @BindView(R.id.load_empty_tv)
    TextView loadEmptyTv;
    private QuestionsAdapter adapter;
    /**
     * The list handed to the adapter, which is emptied on refresh and appended to on each
     * successful page.
     */
    private List<QuestionListDataBean.ItemsBean> mData;
    /**
     * The 1-based page number sent with each request.
     */
    private int currentPage = 1;
    private int refreshFlagValue = 0; // 列表数据刷新标识，0：首次加载，10：刷新，20：加载更多

    /**
     * 创建大家在问列表页面
     */
    public static OtherAskingFragment newInstance() {
        // The bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();
        OtherAskingFragment fragment = new OtherAskingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_ask_questions, null);
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        // Sets the empty-state picture and text once, for the panel shown when the list has no
        // rows.
        loadEmptyTv.setText("暂无问题");
        registerListener();

        // An existing list is kept when the view is rebuilt, so the check below can reattach the
        // old adapter to the new RecyclerView.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        //设置布局管理器
        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(), 0, recyclerView);
        if (null != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 视图重建时从第一页重新加载, 不再追加到已有的列表后
        currentPage = 1;
        mData = new ArrayList<>();
        getOtherAskData();
    }

    /**
     * 获取大家在问数据
     */
    private void getOtherAskData() {
        // The blocking dialog appears only while the flag is still 0, before any pull action.
        // Refresh and load-more rely on the refresh layout's own indicators.
        if (refreshFlagValue == 0) {
            showLoadingDialog();
        }
        //构建参数
        Map<String, String> params = new HashMap<>();
        // Values are sent as strings in a JSON body, so page 3 sends page "3" and limit "20".
        params.put("page", String.valueOf(currentPage));
        params.put("limit", "20");
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
        Disposable disposable = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getOtherAskData(requestBody), new RxApiCallback<QuestionListDataBean>() {
            @Override
            public void onSuccess(QuestionListDataBean responseBean) {
                // Both callbacks hide the dialog, so the one shown for the first load is dismissed
                // either way.
                hideLoadingDialog();
                if (null != responseBean) {
                    List<QuestionListDataBean.ItemsBean> items = responseBean.getItems();
                    // Runs before the list changes and receives the raw page items, even when they
                    // are null or empty.
                    SmartRefreshHelper.setRefreshLoadState(refreshFlagValue, mSmartRefreshLayout, items);
                    // Items are appended only while fewer than total are held. With total 45 and
                    // 40 held, a page of 20 is still added and the list reaches 60. A page that
                    // arrives when 45 are already held is dropped.
                    if (null != items && items.size() > 0 && mData.size() < responseBean.getTotal()) {
                        mData.addAll(items);
                    }
                    // This checks the whole accumulated list, so an empty later page still leaves
                    // earlier rows on screen.
                    if (mData.size() > 0) {
                        flNoData.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        // The adapter is created on the first non-empty result and reused
                        // afterwards with the current list.
                        if (null == adapter) {
                            adapter = new QuestionsAdapter(requireContext(), mData);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setNewData(mData);
                        }
                    } else {
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        flNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null response is treated like an empty list.
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    flNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                // A failed load-more rolls currentPage back so the next attempt asks for the same
                // page again. A failed refresh stays on page 1.
                if (refreshFlagValue == SmartRefreshHelper.PULL_LOAD_MORE_FLAG) {
                    --currentPage;
                }
                // Both indicators are stopped because the failure can come from either action. The
                // null check covers a view that is already unbound.
                if (null != mSmartRefreshLayout) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                LogUtil.e("异常信息...", throwable.getMessage());
                // ApiException supplies its own message for the toast. Appending "" turns a null
                // message into the text "null", and other errors show a generic message.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMessage = exception.getErrorMessage();
                    ToastUtil.showToast(requireActivity(), errorMessage + "");
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        });
        ((BaseActivity) requireActivity()).addSubscribe(disposable);
    }

    /**
     * 注册监听,上拉加载，下拉刷新相关操作
     */
    private void registerListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多监听
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page and sets the flag that onFailed uses to roll the page
                // back.
                ++currentPage;
                refreshFlagValue = SmartRefreshHelper.PULL_LOAD_MORE_FLAG;
                getOtherAskData();
            }

            //下拉刷新监听
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so the size-below-total
                // check and the append start from zero.
                currentPage = 1;
                refreshFlagValue = SmartRefreshHelper.PULL_REFRESH_FLAG;
                if (null != mData) {
                    mData.clear();
                    if (null != adapter) {
                        // Notifying at once clears the visible rows while the new request runs.
                        adapter.notifyDataSetChanged();
                    }
                }
                getOtherAskData();
            }
        });
    }


}
