/*
 * Shows the lawyers that match one search. It reads the "keyword" and "categoryId" extras, shows
 * the keyword, displays a loading dialog and sends a single request. The reply either fills the
 * list through LawyerSearchResultAdapter or swaps in the no-data layout. Tapping a row opens the
 * lawyer detail for that row's consult responder id. The back view and the search bar both just
 * close this screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.LawyerSearchResultBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.LawyerSearchResultAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

public class LawyerSearchResultActivity extends BaseActivity implements RxHttpModel {
    @BindView(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_search_result, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();

        // Either extra is null if the starting intent did not set it.
        String keyword = getIntent().getStringExtra("keyword");
        String categoryId = getIntent().getStringExtra("categoryId");

        // The keyword is shown even when the search actually runs by category id.
        MyStrUtils.setNotNullText(tvSearchKeyword, keyword);

        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);

        // The dialog is shown before the request, and both onSuccess and onFailed hide it.
        showLoadingDialog();
        getSearchResult(keyword, categoryId);
    }

    /**
     * Does nothing beyond the base class, because all loading starts in initView.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    private void getSearchResult(String keyword, String id) {
        Map<String, String> params = new HashMap<>();
        // A non-empty id wins over the keyword. For example, id "7" with any keyword sends
        // {"catalogId":"7"}, while a null or "" id sends {"catalogName": keyword} instead.
        if (id != null && id.length() > 0) {
            params.put("catalogId", id);
        } else {
            params.put("catalogName", keyword);
        }
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(
                subscribe(
                        RxHttpUtils.getInstance()
                                .getApi(ZxApi.class, ZxApi.getHost())
                                .getSearchResult(requestBody),
                        new RxApiCallback<LawyerSearchResultBean>() {

                            @Override
                            public void onSuccess(LawyerSearchResultBean lawyerSearchResultBean) {
                                // The dialog is hidden before any checks, so it goes away even
                                // when the body is null.
                                hideLoadingDialog();
                                // A null body leaves both the list and the no-data view in their
                                // layout defaults.
                                if (lawyerSearchResultBean != null) {
                                    List<LawyerSearchResultBean.ItemsBean> itemsData = lawyerSearchResultBean.getItems();
                                    if (itemsData != null && itemsData.size() > 0) {
                                        // The list is shown and the placeholder hidden only when
                                        // at least one item came back.
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        llNoData.setVisibility(View.GONE);
                                        LawyerSearchResultAdapter adapter = new LawyerSearchResultAdapter(mContext, itemsData);
                                        mRecyclerView.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                if (itemsData != null && itemsData.size() > 0) {
                                                    // itemsData is the same list given to the adapter,
                                                    // so the tapped position indexes it directly.
                                                    LawyerSearchResultBean.ItemsBean itemsBean = itemsData.get(position);
                                                    if (itemsBean != null) {
                                                        // A row with no consult responder does nothing when
                                                        // tapped.
                                                        LawyerSearchResultBean.ItemsBean.ConsultResponderBean consultResponder = itemsBean.getConsultResponder();
                                                        if (consultResponder != null) {
                                                            // The responder id is passed as text, for example 42
                                                            // becomes "42".
                                                            MyStrUtils.goToLawyerDetail(mContext, String.valueOf(consultResponder.getId()));
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // A null or empty item list swaps the list out for the
                                        // no-data layout.
                                        mRecyclerView.setVisibility(View.GONE);
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                hideLoadingDialog();
                                LogUtil.e("异常信息...", throwable.getMessage());
                                // Shows the server message for an ApiException, and a generic
                                // error toast for any other failure.
                                if (throwable instanceof ApiException) {
                                    String errorMsg = ((ApiException) throwable).getErrorMessage();
                                    ToastUtil.showToast(mContext, errorMsg);
                                } else {
                                    ToastUtil.showToast(mContext, "异常错误！");
                                }
                            }
                        }
                )
        );
    }

    /**
     * Both the back view and the search bar finish this screen, which returns to whatever screen
     * started it.
     */
    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.ll_search:
                finish();
                break;
        }
    }

}
