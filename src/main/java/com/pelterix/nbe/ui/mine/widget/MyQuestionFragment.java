/*
 * Shows the current user's questions, fetched from the server, in a RecyclerView inside a
 * pull-to-refresh layout, and switches to an empty-state panel when nothing comes back. initView
 * sets up the list and the refresh gesture and registers with EventBus; initData shows a loading
 * dialog and sends the first request. A pull or a MyQuestionEvent with refresh set reruns the same
 * request, whose callbacks close the dialog and the refresh animation. Each request's Disposable
 * is handed to the host activity, so the fragment must be attached to a BaseActivity or the cast
 * in getMyQuestionData throws.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.MyQuestionEvent;
import com.pelterix.nbe.bean.QuestionListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.adapter.QuestionsAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionFragment extends BaseFragment implements RxHttpModel {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;
    @BindView(R.id.load_empty_iv)
    ImageView loadEmptyIv;
    @BindView(R.id.load_empty_tv)
    TextView loadEmptyTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The Bundle stays empty; nothing is put into it.
     */
    public static MyQuestionFragment newInstance() {
        Bundle args = new Bundle();
        MyQuestionFragment fragment = new MyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root view gets no layout params from the
        // container here.
        return inflater.inflate(R.layout.fragment_my_question, null);
    }

    @Override
    public void initView() {
        super.initView();
        // The whole list arrives in one response, so only pull-to-refresh is offered and paging is
        // switched off.
        mSmartRefreshLayout.setEnableLoadMore(false);
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        loadEmptyTv.setText("暂无问题");

        EventBus.getDefault().register(this);
        hideNavigationBar();
        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(), 0,
                recyclerView);
        //刷新加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull sends the same request as the first load; both callbacks call
                // finishRefresh to end the animation.
                getMyQuestionData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setLoadEmptyNoData("暂无问题", R.mipmap.icon_empty_bg);
        // Both callbacks of getMyQuestionData close this dialog, on success and on failure.
        showLoadingDialog();

        getMyQuestionData();
    }

    @Override
    protected void immersionInit() {

    }

    private void getMyQuestionData() {
        // The list request takes no parameters; the reply goes to the callback below and the
        // returned Disposable is kept by the activity.
        Disposable disposable = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getMyQuestionData(), new RxApiCallback<QuestionListDataBean>() {

            @Override
            public void onSuccess(QuestionListDataBean result) {
                hideLoadingDialog();
                // The binding's unbind sets this field to null, so a reply that arrives after the
                // view is gone must not touch it.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (result != null) {
                    List<QuestionListDataBean.ItemsBean> items = result.getItems();
                    // A new adapter is built on each successful load and replaces the previous
                    // one, so a reload shows exactly the latest items.
                    if (items != null && items.size() > 0) {
                        flNoData.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        QuestionsAdapter questionsAdapter =
                                new QuestionsAdapter(requireActivity(),
                                        items);
                        recyclerView.setAdapter(questionsAdapter);
                    } else {
                        // An empty list and a null result end the same way: the empty panel shows
                        // and the refresh layout is hidden, so no pull is possible until a refresh
                        // event reloads.
                        flNoData.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    flNoData.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                LogUtil.e("异常信息...", throwable.getMessage());
                // Server-side errors carry their own message for the toast; any other failure gets
                // a generic text.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    String errorMessage = apiException.getErrorMessage();
                    ToastUtil.showToast(requireActivity(), errorMessage + "");
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        });
        ((BaseActivity) requireActivity()).addSubscribe(disposable);
    }

    /**
     * 收到刷新事件时重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyQuestionEvent event) {
        // Events whose refresh flag is false are ignored.
        if (event.isRefresh()) {
            getMyQuestionData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a closed screen's fragment gets no more
        // reload events.
        EventBus.getDefault().unregister(this);
    }
}
