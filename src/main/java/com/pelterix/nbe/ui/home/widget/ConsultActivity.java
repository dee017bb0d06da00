/*
 * Lists categories in a three-column grid and opens MatchLawyerActivity for the one tapped.
 * initData asks for page 1 with a limit of 9, which fills three rows. Tapping the watch-all layout
 * calls onViewClicked, which asks again with a limit of 1000 and hides that layout. Each
 * successful, non-empty response builds a new ConsultAdapter that replaces the old one, and its
 * click listener reads from that response's own item list.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.ConsultAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 选择分类
 */
public class ConsultActivity extends BaseActivity implements RxHttpModel {

    /**
     * Both fields are assigned by ConsultActivity_ViewBinding, which also gives llWatchAll the
     * click listener that calls onViewClicked.
     */
    RecyclerView mRecyclerView;
    LinearLayout llWatchAll;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_consult, null);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("选择分类");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        RecyclerViewHelper.getInstance().initGridLayout(this, mRecyclerView, 3);

    }

    @Override
    protected void initData() {
        super.initData();
        getAllCategory(9);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * Reloads page 1 with a limit of 1000 instead of 9, then hides the layout so this larger load
     * cannot be started from it again.
     */
    public void onViewClicked() {
        getAllCategory(1000);
        llWatchAll.setVisibility(View.GONE);
    }

    private void getAllCategory(int limit) {
        showLoadingDialog();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Page and limit are both sent as strings, e.g. page "1" and limit "9" for the first load.
        hashMap.put("page", "1");
        hashMap.put("limit", String.valueOf(limit));

        String json = GsonUtil.toJson(hashMap);

        RequestBody body = createRequestBody(json);

        addSubscribe(subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getAllCategory(body), new RxApiCallback<AllCategoryBean>() {
            @Override
            public void onSuccess(AllCategoryBean allCategoryBean) {

                // The dialog is hidden before the result is checked, so an empty result also ends
                // the loading state.
                hideLoadingDialog();

                if (allCategoryBean != null) {
                    List<AllCategoryBean.ItemsBean> items = allCategoryBean.getItems();

                    // A null or empty list leaves whatever adapter is already set in place; for
                    // example, if the larger load comes back empty, the first nine items stay on
                    // screen.
                    if (items != null && items.size() > 0) {
                        ConsultAdapter adapter = new ConsultAdapter(items);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // position indexes the items list captured from this response,
                                // which is the same list the adapter was built from.
                                AllCategoryBean.ItemsBean itemsBean = items.get(position);

                                if (itemsBean != null) {
                                     Intent intent = new Intent(ConsultActivity.this, MatchLawyerActivity.class);
                                     // The category id is passed as a string extra under
                                     // "categoryId".
                                     intent.putExtra("categoryId", String.valueOf(itemsBean.getId()));
                                     startActivity(intent);
                                }

                            }
                        });

                    }
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                // An ApiException's message is shown in the toast; any other throwable gets the
                // generic error toast.
                hideLoadingDialog();
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    String msg = apiException.getErrorMessage();
                    ToastUtil.showToast(mContext, msg);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        }));

    }

}
