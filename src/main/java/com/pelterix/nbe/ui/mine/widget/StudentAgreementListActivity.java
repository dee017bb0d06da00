/*
 * Lists the user's agreements in one of two modes, chosen by the boolean "flag" intent extra. In
 * signed mode, initData requests up to 1000 signed items in one HTTP call. In pending mode, every
 * onResume asks the presenter for the agreement check, and the list is built from its callback.
 * Both modes replace the RecyclerView adapter, swap the list for the tv_null empty view when
 * nothing comes back, and open PreviewAgreementActivity on a tap. The flag and mine_flag fields
 * are read once in initView and shared by every later step.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.bean.ProduceAgreementSignDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.contract.LoginContract;
import com.pelterix.nbe.ui.login.persenter.LoginPersenterImpl;
import com.pelterix.nbe.ui.mine.adapter.AgreementListAdapter;
import com.pelterix.nbe.ui.mine.adapter.AgreementSignListAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.RequestBody;

/**
 * The login callbacks of the contract do nothing here; only the agreement-check callbacks and the
 * progress and network hooks have effect.
 */
public class StudentAgreementListActivity extends MVPBaseActivity<LoginContract.LoginView, LoginContract.LoginPersenter>
        implements LoginContract.LoginView, RxHttpModel{

    /**
     * At 28 characters the tag is longer than Android's 23-character log tag limit, which is why
     * methods that log with it carry the LongLogTag suppression.
     */
    private static final String TAG = "StudentAgreementListActivity";

    /**
     * Hosts whichever adapter the current mode builds; each load sets a fresh adapter on it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Empty-state text, kept visible exactly when mRecyclerView is gone.
     */
    @BindView(R.id.tv_null)
    TextView tv_null;
    /**
     * Both sign hints are shown only in pending mode.
     */
    @BindView(R.id.tv_sign_hint1)
    TextView tv_sign_hint1;
    @BindView(R.id.tv_sign_hint2)
    TextView tv_sign_hint2;

    // 标识是否显示已签订协议还是待签协议
    private boolean flag;
    // 标识是否是通过我的界面进来执行相应操作
    private boolean mine_flag;

    /**
     * The back button runs the base handling and then closes this screen.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * Inflated with a null parent, so the root's layout params are not resolved against any
     * container.
     */
    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_student_agreement_list, null);
    }

    @Override
    protected void initView() {
        super.initView();

        // A missing extra reads as false, so the screen defaults to pending mode with the hints
        // visible.
        flag = getIntent().getBooleanExtra("flag", false);
        mine_flag = getIntent().getBooleanExtra("mine_flag", false);
        if (flag) {
            setTitle("已签署协议");
            tv_sign_hint1.setVisibility(View.GONE);
            tv_sign_hint2.setVisibility(View.GONE);
        } else {
            setTitle("待签协议");
            tv_sign_hint1.setVisibility(View.VISIBLE);
            tv_sign_hint2.setVisibility(View.VISIBLE);
        }
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
    }

    /**
     * Only signed mode loads here; pending mode loads in onResume instead, so one entry does not
     * fetch twice.
     */
    @Override
    protected void initData() {
        super.initData();
        if (flag){
            getAgreementList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user comes back from the preview screen, so the pending list
        // is requested again each time.
        if (!flag) {
            mPresenter.getAgreementCheck(true);
        }
    }

    @Override
    protected LoginContract.LoginPersenter createPresenter() {
        return new LoginPersenterImpl(this, this);
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {

    }

    @Override
    public void onLoginFailure(String errorCode, String errorMsg) {

    }

    /**
     * Routes the check result three ways: a null bean gives a toast, a signed bean gives the empty
     * view, and otherwise the pending list is built.
     */
    @Override
    public void onAgreementCheckSuccess(ProduceAgreementDataBean produceAgreementDataBean) {
        if (produceAgreementDataBean != null) {
            // The signed state is kept local, so the intent's flag still drives onResume and the
            // extras passed to the preview screen.
            boolean signed = produceAgreementDataBean.isSigned();
            if (signed) {
                // A signed result leaves nothing pending, so the empty view is shown.
                LogUtil.d(TAG, " 签署完 去登录 此处逻辑在提交协议 已校验 ");
                tv_null.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                setAdapterView(produceAgreementDataBean);
            }
        } else {
            ToastUtil.showToast(this, "异常错误！");
        }
    }

    /**
     * A null errorMsg is shown as the text "null", because "" + null concatenates to that string.
     */
    @Override
    public void onAgreementCheckFailure(String errorCode, String errorMsg) {
        LogUtil.d(TAG, errorCode + " onAgreementCheckFailure " + errorMsg);
        ToastUtil.showToast(this, "" + errorMsg);
    }

    /**
     * The presenter's progress hooks map straight onto the base class's loading dialog.
     */
    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(this, R.string.network_unavailable);
    }

    /**
     * Builds a new AgreementListAdapter on every call, so the adapter from an earlier resume is
     * replaced, not updated. A null or empty product list shows tv_null and hides the list.
     */
    @SuppressLint("LongLogTag")
    private void setAdapterView(final ProduceAgreementDataBean produceAgreementDataBean){
        // The guard keeps a late callback from touching views after they are cleared or when no
        // data arrived.
        if (mRecyclerView == null || produceAgreementDataBean == null){
            return;
        }
        final AgreementListAdapter adapter = new AgreementListAdapter();
        if (produceAgreementDataBean.getProductAgreementList() == null ||
                produceAgreementDataBean.getProductAgreementList().isEmpty()){
            tv_null.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            adapter.setNewData(null);
        } else {
            tv_null.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(produceAgreementDataBean.getProductAgreementList());
        }
        // The layout manager is set up again each time before the new adapter is attached.
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item gives a toast and opens nothing.
                ProduceAgreementDataBean.ProductAgreementListBean productAgreementListBean =
                        (ProduceAgreementDataBean.ProductAgreementListBean) adapter.getItem(position);
                if (productAgreementListBean == null){
                    ToastUtil.showToast(StudentAgreementListActivity.this,"异常错误！");
                    return;
                }
                String contentForApp = productAgreementListBean.getContentForApp();
                final int productId = productAgreementListBean.getProductId();
                // The preview screen gets the same two mode flags this screen was opened with,
                // plus the product id as an int under "id" and the app content string under "url".
                Intent intent = new Intent(StudentAgreementListActivity.this, PreviewAgreementActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("mine_flag", mine_flag);
                intent.putExtra("id", productId);
                intent.putExtra("url" , contentForApp);
                startActivity(intent);
                LogUtil.d(TAG, contentForApp + ", id = " + productId  + " 点击条目 " + position);
            }
        });

    }

    /**
     * Fetches signed agreements as a single page of up to 1000 items; no further pages are
     * requested. The loading dialog is opened here and closed in both callbacks, so every outcome
     * dismisses it.
     */
    private void getAgreementList(){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page" , 1);
        parameters.put("limit" , 1000);
        showLoadingDialog();
        // The parameters are sent as a JSON body with the keys "page" and "limit".
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(parameters));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getAgreementList(requestBody),
                new RxApiCallback<ProduceAgreementSignDataBean>() {
                    @Override
                    public void onSuccess(ProduceAgreementSignDataBean produceAgreementSignDataBean) {
                        hideLoadingDialog();
                        // A null response is only logged, and the views keep whatever state they
                        // had.
                        if (produceAgreementSignDataBean != null) {
                            LogUtil.d(TAG, " getAgreementList " + produceAgreementSignDataBean);
                            List<ProduceAgreementSignDataBean.ItemsBean> items = produceAgreementSignDataBean.getItems();
                            // A null or empty item list shows tv_null; otherwise the list is made
                            // visible before the adapter is built.
                            if (items != null && !items.isEmpty()) {
                                tv_null.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                setSignAdapterView(items);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtil.d(TAG, " getAgreementList " + produceAgreementSignDataBean);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        LogUtil.e("异常信息...", e.getMessage());
                        if (e instanceof ApiException){
                            String errorMessage = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(StudentAgreementListActivity.this, "" + errorMessage);
                        } else {
                            ToastUtil.showToast(StudentAgreementListActivity.this, "异常错误！");
                        }
                    }
                }));
    }

    /**
     * The signed-mode counterpart of setAdapterView. The caller has already set visibility from
     * the item count, so this method only builds the adapter and wires taps.
     */
    private void setSignAdapterView(List<ProduceAgreementSignDataBean.ItemsBean> list){
        if (mRecyclerView == null || list == null){
            return;
        }
        final AgreementSignListAdapter adapter = new AgreementSignListAdapter();
        if (list == null || list.isEmpty()){
            adapter.setNewData(null);
        } else {
            adapter.setNewData(list);
        }
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Taps forward the same extras as the pending list, so the preview screen can tell
            // which mode it came from.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProduceAgreementSignDataBean.ItemsBean productAgreementListBean =
                        (ProduceAgreementSignDataBean.ItemsBean) adapter.getItem(position);
                if (productAgreementListBean == null){
                    ToastUtil.showToast(StudentAgreementListActivity.this,"异常错误！");
                    return;
                }
                String contentForApp = productAgreementListBean.getContentForApp();
                final int productId = productAgreementListBean.getProductId();
                Intent intent = new Intent(StudentAgreementListActivity.this, PreviewAgreementActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("mine_flag", mine_flag);
                intent.putExtra("id", productId);
                intent.putExtra("url" , contentForApp);
                startActivity(intent);
                LogUtil.d(TAG, contentForApp + ", id = " + productId  + " 点击条目 " + position);
            }
        });

    }

}
