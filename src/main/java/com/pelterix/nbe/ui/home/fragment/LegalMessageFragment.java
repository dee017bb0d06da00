/*
 * Shows the user's chat contacts in a pull-to-refresh list and opens a chat screen when a row is
 * tapped. The list is fetched from the ZxApi contacts endpoint each time the fragment resumes and
 * on each pull-down refresh. Each response replaces the current adapter. A tapped row's chat
 * partner is worked out from that contact's last message by comparing it with the locally stored
 * account. Header buttons either close the host activity or open the notice, commission-record and
 * order-management screens.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.MiMcContactsListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.ContactsListAdapter;
import com.pelterix.nbe.ui.home.widget.ChatActivity;
import com.pelterix.nbe.ui.home.widget.CommissionRecordActivity;
import com.pelterix.nbe.ui.home.widget.LegalOrderManageActivity;
import com.pelterix.nbe.ui.home.widget.SystemNoticeActivity;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LegalMessageFragment extends BaseFragment implements RxHttpModel {

    /**
     * Set by LegalMessageFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_legal_message, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        RecyclerViewHelper.getInstance().initLinerLayout(requireContext(), 0, mRecyclerView);
        // Only pull-down refresh is offered, because the contacts come back in a single request
        // with no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh runs the same fetch as onResume, and both success and failure end
                // the spinner.
                getChatList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in initData reloads the contacts whenever the
        // user comes back, for example from ChatActivity, so each row's last message stays
        // current.
        getChatList();
    }

    /**
     * 获取咨询列表
     */
    private void getChatList() {
        // Each successful call builds a new adapter. If the result is null or has no contacts, the
        // previous adapter is removed so no rows stay on screen.
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getMiMcContactsList(), new RxApiCallback<MiMcContactsListBean>() {
            @Override
            public void onSuccess(MiMcContactsListBean result) {
                // This is also called when the fetch came from onResume and no refresh gesture is
                // running.
                mSmartRefreshLayout.finishRefresh();
                mRecyclerView.setAdapter(null);
                if (result != null) {
                    List<MiMcContactsListBean.ContactsBean> contacts = result.getContacts();
                    if (contacts != null && contacts.size() > 0) {
                        final ContactsListAdapter mAdapter = new ContactsListAdapter(requireContext(), contacts);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The listener is attached to this adapter, so its data is the
                                // same list whose row was clicked.
                                List<MiMcContactsListBean.ContactsBean> data = mAdapter.getData();
                                String miMcAppAccount = PreferencesUtil.getMiMcAppAccount();
                                if (data.size() > 0) {
                                    // The position comes from a click on this adapter's own row,
                                    // so it indexes the data directly.
                                    MiMcContactsListBean.ContactsBean bean = data.get(position);
                                    if (bean != null) {
                                        MiMcContactsListBean.ContactsBean.LastMessageBean lastMessageBean = bean.getLastMessage();
                                        // A row whose contact has no last message does nothing on
                                        // tap, because the partner account is read from that
                                        // message.
                                        if (lastMessageBean != null) {
                                            Intent intent = new Intent(requireContext(), ChatActivity.class);
                                            intent.putExtra("lawyerName", bean.getConsultResponderName());//律师名称
                                            // The partner is the side of the last message that is
                                            // not the stored account. For example, if A is stored
                                            // and A sent the last message to B, miChatName is B.
                                            // If B sent it to A, miChatName is still B.
                                            if (TextUtils.equals(miMcAppAccount, lastMessageBean.getFromAccount())) {
                                                intent.putExtra("miChatName", lastMessageBean.getToAccount());//小米账号
                                            } else {
                                                intent.putExtra("miChatName", lastMessageBean.getFromAccount());//小米账号
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                // Ends the refresh header before showing the toast so the header does not stay
                // open after a failure.
                mSmartRefreshLayout.finishRefresh();
                LogUtil.e("异常信息...", throwable.getMessage());
                // An ApiException carries its own error message to show; any other throwable gets
                // the generic text.
                if (throwable instanceof ApiException) {
                    String errorMessage = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(requireActivity(), errorMessage);
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        data.getStringExtra("");

    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Each id listed here is also wired in the binding class. Any id without a case in the switch
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_system_notice, R.id.ll_entrust_record, R.id.ll_order_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                requireActivity().finish();
                break;
            case R.id.ll_system_notice://系统消息
                startActivity(new Intent(requireActivity(), SystemNoticeActivity.class));
                break;
            case R.id.ll_entrust_record://委托记录
                startActivity(new Intent(requireActivity(), CommissionRecordActivity.class));
                break;
            case R.id.ll_order_manager://订单管理
                startActivity(new Intent(requireActivity(), LegalOrderManageActivity.class));
                break;
        }
    }

}
