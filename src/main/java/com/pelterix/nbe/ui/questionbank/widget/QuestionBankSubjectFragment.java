/*
 * Shows one project's question bank: a summary row with the number of answered questions and the
 * accuracy, two shortcut tiles, and an expandable catalog of subjects. initData and
 * pull-to-refresh both check the network and the login state, then ask the presenter for the
 * catalog and the practice records. The presenter answers through the success and failure
 * callbacks, which fill the views, switch between the empty panel and the list, and end the
 * refresh. A loaded catalog is also stored as JSON under the key from
 * MyStrUtils.getTKType(projectId). isException records whether that store write threw, and a child
 * click reads it to decide whether to pass the list itself in the Intent. An EventBus subscription
 * reloads the records when an UpdateExamQuestionRecordsEvent for this page arrives.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.IntentDataTypeBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.bean.UpdateExamQuestionRecordsEvent;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.questionbank.adapter.QuestionBankCatalogAdapter;
import com.pelterix.nbe.ui.questionbank.contract.QuestionBankSubjectContract;
import com.pelterix.nbe.ui.questionbank.persenter.QuestionBankSubjectPersenterImpl;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.JsonUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NestedExpandaleListView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionBankSubjectFragment extends MVPBaseFragment<QuestionBankSubjectContract.QuestionBankSubjectView, QuestionBankSubjectContract.QuestionBankSubjectPersenter> implements QuestionBankSubjectContract.QuestionBankSubjectView {
    /**
     * The view fields below are assigned by QuestionBankSubjectFragment_ViewBinding and set back
     * to null by its unbind, which is why the callbacks null-check them before use.
     */
    TextView tvTop1;
    TextView tvTop2;
    TextView tvTop3;
    TextView tvTop4;
    ImageView ivCenter1;
    TextView tvCenter1;
    RelativeLayout rlBtLayout1;
    ImageView ivCenter2;
    TextView tvCenter2;
    RelativeLayout rlBtLayout2;
    ImageView ivCenter3;
    TextView tvCenter3;
    RelativeLayout rlBtrLayout3;
    LinearLayout llTopBottonContent;
    NestedExpandaleListView mExListView;
    ScrollView mScrollView;
    RelativeLayout load_empty_layout;
    ImageView loadEmptyIv;
    TextView loadEmptyTv;
    SmartRefreshLayout refreshLayout;
    /**
     * Both values are copied from the arguments in initData. currentIndex is matched against
     * incoming events and saved under "tkCurrentIndex_fk" before another screen is opened.
     */
    private String projectId;
    private int currentIndex;

    /**
     * The arguments Bundle is kept with the fragment when it is recreated. initData and the
     * refresh listener read "projectId" and "currentIndex" back from it, with projectId defaulting
     * to "".
     */
    public static QuestionBankSubjectFragment newInstance(String projectId, int currentIndex) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putInt("currentIndex", currentIndex);
        QuestionBankSubjectFragment fragment = new QuestionBankSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_bank_subject, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, which would happen if initView ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Focus goes to the ScrollView and is taken from the list, and the list's nested scrolling
        // is turned off, so the outer ScrollView drives scrolling of the whole page.
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();
        mExListView.setFocusable(false);
        mExListView.setFocusableInTouchMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mExListView.setNestedScrollingEnabled(false);
        }
        // These are placeholders until onLoadExamQuestionRecordsSuccess writes the real count and
        // accuracy.
        tvTop1.setText("0");
        tvTop3.setText("0.00%");
        tvCenter1.setText("练习记录");
        tvCenter2.setText("错题库");
        tvCenter3.setText("离线题库");
        tvCenter3.setVisibility(View.INVISIBLE);
        ivCenter1.setImageResource(R.mipmap.icon_question_bank_record);
        ivCenter2.setImageResource(R.mipmap.icon_error_record);
        ivCenter3.setImageResource(R.mipmap.icon_offline_question_bank);
        ivCenter3.setVisibility(View.INVISIBLE);
        rlBtrLayout3.setVisibility(View.GONE);
        // An empty argument makes setLoadEmptyView fall back to its default text.
        setLoadEmptyView("");

        // 刷新
        refreshLayout.setEnableLoadMore(false);
        // When offline, the refresh ends at once as failed. When logged in, both loads start and
        // the catalog callbacks end the refresh; the records callbacks never do. When logged out
        // or without arguments, finishRefresh(2000) closes the header after a 2000 ms delay.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!AndroidUtil.isNetworkAvailable(getActivity())) {
                    showNoNetwork();
                    refreshLayout.finishRefresh(false);
                } else {
                    if (getArguments() != null) {
                        // This local projectId reads the argument again and hides the field within
                        // this block.
                        String projectId = getArguments().getString("projectId", "");
                        if (LoginStatusUtils.isLogin()) {
                            setLoadEmptyView("");
                            if (load_empty_layout != null) {
                                load_empty_layout.setVisibility(View.GONE);
                            }
                            mPresenter.loadExamQuestionRecords(projectId);
                            mPresenter.loadQuestionBankSubjectList(projectId);
                        } else {
                            setLoadEmptyView(requireActivity().getResources().getString(R.string.unLogin_tips));
                            if (load_empty_layout != null) {
                                load_empty_layout.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh(2000);
                        }
                    } else {
                        refreshLayout.finishRefresh(2000);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId", "");
            currentIndex = getArguments().getInt("currentIndex");
            // The offline case goes through the catalog failure callback with code "-1003", so the
            // empty panel and toast are the same as for a failed load. The return skips both
            // requests.
            if (!AndroidUtil.isNetworkAvailable(getActivity())) {
                onLoadQuestionBankSubjectFailure("-1003", "当前网络不可用，请检查网络连接");
                return;
            }
            boolean isLogin = LoginStatusUtils.isLogin();
            if (isLogin) {
                // The loading dialog is opened here; hideProgress is the matching contract method
                // that closes it.
                showProgress();
                mPresenter.loadQuestionBankSubjectList(projectId);
                mPresenter.loadExamQuestionRecords(projectId);
                setLoadEmptyView("");
                if (load_empty_layout != null) {
                    load_empty_layout.setVisibility(View.GONE);
                }
            } else {
                setLoadEmptyView(requireActivity().getResources().getString(R.string.unLogin_tips));
                if (load_empty_layout != null) {
                    load_empty_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter call and later view
     * updates start there. Only the page whose index matches reloads; for example, an event with
     * index 2 refreshes only the fragment created with currentIndex 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExamQuestionRecordsEvent event) {
        if (event.getTkCurrentIndex() == currentIndex) {
            // A non-empty projectId means initData has already run with arguments, so the reload
            // has a real project to query.
            if (mPresenter != null && getArguments() != null && projectId != null && projectId.length() > 0) {
                LogUtil.e("题库测试当前viewpager下标..." + currentIndex + "projectId..." + projectId);
                mPresenter.loadExamQuestionRecords(projectId);
            }
        }
    }

    @Override
    protected void immersionInit() {
        //移除默认的沉浸功能
    }

    @Override
    protected QuestionBankSubjectContract.QuestionBankSubjectPersenter createPresenter() {
        // The presenter gets this fragment as its view, and all load results come back through the
        // callbacks below.
        return new QuestionBankSubjectPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadQuestionBankSubjectSuccess(List<QuestionBankSubjecListDataBean> examCatalogList) {
        // A null or empty list counts as no data: the refresh ends as failed and the empty panel
        // replaces the list with the default text.
        if (examCatalogList != null && !examCatalogList.isEmpty()) {
            LogUtil.json(TAG, " onLoadQuestionBankSubjectSuccess --- " + examCatalogList.toString());
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            setExListView(examCatalogList);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
            if (load_empty_layout != null) {
                load_empty_layout.setVisibility(View.VISIBLE);
            }
            if (mExListView != null) {
                mExListView.setVisibility(View.GONE);
            }
            setLoadEmptyView("");
        }
    }

    @Override
    public void onLoadQuestionBankSubjectFailure(String retCode, String retMsg) {
        // retCode and retMsg are only logged. The user sees the fixed toast and empty text
        // whatever the failure was.
        LogUtil.json(TAG, retCode + " --- " + retMsg);
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "暂无考题");
        }
        if (load_empty_layout != null) {
            load_empty_layout.setVisibility(View.VISIBLE);
        }
        if (mExListView != null) {
            mExListView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        setLoadEmptyView("暂无考题");
    }

    @Override
    public void onLoadExamQuestionRecordsSuccess(ExamQuestionRecordsDataBean data) {
        if (data != null) {
            double accuracy = data.getAccuracy();
            int questionNumber = data.getQuestionNumber();
            try {
                if (tvTop1 != null) {
                    tvTop1.setText(String.valueOf(questionNumber));
                }
                if (tvTop3 != null) {
                    // accuracy is shown as a percentage with two decimals, e.g. 87.456 becomes
                    // "87.46%". String.format uses the default locale, so the decimal separator
                    // follows the device language.
                    String mathAverage = String.format("%.2f", Double.valueOf(accuracy));
                    tvTop3.setText(mathAverage + "%");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                if (tvTop3 != null) {
                    tvTop3.setText(accuracy + "%");
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "数据异常！");
        }
    }

    @Override
    public void onLoadExamQuestionRecordsFailure(String retCode, String retMsg) {
        LogUtil.json(TAG, retCode + " --- " + retMsg);
        ToastUtil.showToast(getActivity(), "" + retMsg);
    }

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
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
    }

    /**
     * ViewBinding routes clicks on all three tiles here. Login is checked before any navigation.
     * The page index is saved to preferences and also passed as an extra. Clicks on the third tile
     * reach the default case and do nothing.
     */
    public void onViewClicked(View view) {
        if (!LoginStatusUtils.isLogin()) {
            LoginStatusUtils.showLoginTipsDialog(requireContext());
            return;
        }
        switch (view.getId()) {
            case R.id.rl_center_layout1:
                PreferencesUtil.put("tkCurrentIndex_fk", currentIndex);
                startActivity(new Intent(getActivity(), PracticeRecordsActivity.class).putExtra("currentIndex", currentIndex));
                break;
            case R.id.rl_center_layout2:
                PreferencesUtil.put("tkCurrentIndex_fk", currentIndex);
                startActivity(new Intent(getActivity(), WrongBookActivity.class).putExtra("currentIndex", currentIndex));
                break;
            default:
                break;
        }
    }

    private void setLoadEmptyView(String MsgStr) {
        // This returns early before the views are bound or after unbind has cleared them.
        if (loadEmptyIv == null || loadEmptyTv == null) {
            return;
        }
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(MsgStr)) {
            sb.append(MsgStr);
        } else {
            sb.append("暂无考题");
        }
        loadEmptyTv.setText(sb.toString());
        RelativeLayout.LayoutParams loadEmptyIvParams = (RelativeLayout.LayoutParams) loadEmptyIv.getLayoutParams();
        // The margin and padding are absolute pixel values, so calling this method again does not
        // add to them.
        loadEmptyIvParams.setMargins(0, 50, 0, 0);
        loadEmptyIv.setLayoutParams(loadEmptyIvParams);
        loadEmptyTv.setPadding(0, 0, 0, 50);
    }

    /**
     * This flag is shared between the store write in setExListView and the child click listener.
     * It is true when the last write threw.
     */
    private boolean isException = false;

    private void setExListView(final List<QuestionBankSubjecListDataBean> examCatalogList) {
        if (examCatalogList != null && !examCatalogList.isEmpty()) {
            if (load_empty_layout != null && mExListView != null) {
                load_empty_layout.setVisibility(View.GONE);
                mExListView.setVisibility(View.VISIBLE);
                // A new adapter is built on every successful load and replaces the previous one.
                QuestionBankCatalogAdapter adapter = new QuestionBankCatalogAdapter(getActivity(), examCatalogList);
                mExListView.setAdapter(adapter);

                try {
                    String tkType = MyStrUtils.getTKType(projectId);
                    String data = JsonUtils.toJson(examCatalogList);
                    IntentDataTypeBean typeBean = new IntentDataTypeBean();
                    typeBean.setIntentData(data);
                    typeBean.setType(tkType);
                    // This is an upsert keyed by tkType: if rows exist, only the first is
                    // overwritten with the new JSON; otherwise a new row is saved. Either branch
                    // leaves one current row for the type to read from.
                    List<IntentDataTypeBean> dataTypeBeanList = DbUtilHelper.getInstance().queryCurriculumByType(tkType);
                    if (dataTypeBeanList != null && dataTypeBeanList.size() > 0) {
                        IntentDataTypeBean dataTypeBean = dataTypeBeanList.get(0);
                        dataTypeBean.setType(tkType);
                        dataTypeBean.setIntentData(data);
                        DbUtilHelper.getInstance().updateCurriculumData(dataTypeBean);
                    } else {
                        DbUtilHelper.getInstance().saveCurriculumData(typeBean);
                    }
                    LogUtil.e("isException..." + this.getClass().getSimpleName(), String.valueOf(dataTypeBeanList == null ? 0 : dataTypeBeanList.size()));
                    isException = false;
                } catch (Exception e) {
                    isException = true;
                }

                // The listener captures this call's list. A click passes the project and the group
                // and child positions. The whole list and the flag are added only when the store
                // write failed. Returning true marks the click as handled.
                mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        Intent intent = new Intent(getActivity(), QuestionBankSubjectListActivity.class);
                        if (isException) {
                            intent.putExtra("examCatalogList", (Serializable) examCatalogList);
                            intent.putExtra("isException", isException);
                        }
                        PreferencesUtil.put("tkCurrentIndex_fk", currentIndex);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("groupPosition", groupPosition);
                        intent.putExtra("childPosition", childPosition);
                        requireActivity().startActivity(intent);
                        return true;
                    }
                });
            }
        } else {
            if (load_empty_layout != null && mExListView != null) {
                load_empty_layout.setVisibility(View.VISIBLE);
                mExListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration from initView so that events stop reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
