/*
 * Shows one commission record: a horizontal row of record stages, then the client's name, phone,
 * gender and details text. initData starts the request for the stage list. When that request
 * succeeds, the stage adapter is built with the stage extra, and only then is the detail request
 * sent with the id extra, so the two requests run one after the other. One loading dialog covers
 * both calls; it is hidden when the detail request finishes or when either request fails. The five
 * view fields are filled by CommissionRecordDetailActivity_ViewBinding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CommissionRecordDetailBean;
import com.pelterix.nbe.bean.EntrustRecordStatusBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.CommissionRecordStatusAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 委托记录详情
 */
public class CommissionRecordDetailActivity extends BaseActivity implements RxHttpModel {

    /**
     * CommissionRecordDetailActivity_ViewBinding sets this field from the inflated layout, and its
     * unbind sets it back to null; the same holds for the four text views below.
     */
    RecyclerView mRecyclerView;
    TextView tvEntrustName;
    TextView tvEntrustPhone;
    TextView tvEntrustGender;
    TextView tvBaseDetail;
    /**
     * Both fields are read from the launching intent in initData. stage goes to the stage adapter
     * and idStr is sent as the record id, so both must be assigned before the stage request's
     * onSuccess runs.
     */
    private String stage;
    private String idStr;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return  LayoutInflater.from(this).inflate(R.layout.activity_conmission_record_detail, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("委托记录");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        // The stage row is laid out horizontally, and setScrollEnabled(false) is called on the
        // manager before it is attached to the RecyclerView.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        getEntrustStatus();

        stage = getIntent().getStringExtra("stage");
        idStr = getIntent().getStringExtra("id");
    }

    private void getEntrustStatus() {

        // A successful stage request does not hide this dialog. It stays up until getDetailData's
        // callbacks hide it, so both requests show as one load.
        showLoadingDialog();

        addSubscribe(subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getEntrustState(), new RxApiCallback<List<EntrustRecordStatusBean>>() {

            @Override
            public void onSuccess(List<EntrustRecordStatusBean> entrustRecordStatusBeans) {
                // A null list sets no adapter and sends no detail request.
                if (entrustRecordStatusBeans != null) {

                    LogUtil.e("集合大小..." + entrustRecordStatusBeans.size());
                    CommissionRecordStatusAdapter adapter = new CommissionRecordStatusAdapter(mContext, entrustRecordStatusBeans, stage);
                    mRecyclerView.setAdapter(adapter);

                    // The detail request is sent from here so that it only goes out once the
                    // stages have loaded.
                    getDetailData();

                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // An ApiException's own error message is shown in the toast; any other throwable
                // gets the generic error toast.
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

    private void getDetailData() {
        // The body is a JSON object holding the single key "id" with idStr as its value, and
        // createRequestBody turns it into a request body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", idStr);

        String json = GsonUtil.toJson(hashMap);

        RequestBody requestBody = createRequestBody(json);

        addSubscribe(subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .commissionRecordDetail(requestBody), new RxApiCallback<CommissionRecordDetailBean>() {

            @Override
            public void onSuccess(CommissionRecordDetailBean commissionRecordDetailBean) {

                // Hides the dialog opened in getEntrustStatus, whether or not a bean came back.
                hideLoadingDialog();

                if (commissionRecordDetailBean != null) {
                    MyStrUtils.setNotNullText(tvEntrustName, String.format("委托人：%s", commissionRecordDetailBean.getName()));
                    MyStrUtils.setNotNullText(tvEntrustPhone, String.format("委托人电话：%s", commissionRecordDetailBean.getMobile()));

                    // Gender "0" is shown as male; any other value, null included, is shown as
                    // female.
                    String gender = commissionRecordDetailBean.getGender();
                    if("0".equals(gender)){
                        MyStrUtils.setNotNullText(tvEntrustGender, "委托人性别：男");
                    } else {
                        MyStrUtils.setNotNullText(tvEntrustGender, "委托人性别：女");
                    }

                    MyStrUtils.setNotNullText(tvBaseDetail, commissionRecordDetailBean.getContent());

                }

            }

            @Override
            public void onFailed(Throwable throwable) {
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
