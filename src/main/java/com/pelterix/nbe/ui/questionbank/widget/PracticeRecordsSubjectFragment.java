/*
 * Lists practice records for one project inside a tab of PracticeRecordsActivity. newInstance
 * stores the project id in the arguments, initView reads it back, and onResume asks the presenter
 * for the list. The presenter answers through the view callbacks, which either fill the
 * RecyclerView via setAdapter or show the empty view and a toast. Tapping a record opens one of
 * three exam activities chosen by the record's comment text. The intent carries one of two record
 * flags, chosen by the record's userOver value.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.PracticeRecordsDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.PracticeRecordsSubjectAdapter;
import com.pelterix.nbe.ui.questionbank.contract.PracticeRecordsContract;
import com.pelterix.nbe.ui.questionbank.persenter.PracticeRecordsPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

public class PracticeRecordsSubjectFragment extends MVPBaseFragment<PracticeRecordsContract.PracticeRecordsView, PracticeRecordsContract.PracticeRecordsPersenter> implements PracticeRecordsContract.PracticeRecordsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * This is an empty string when the arguments are missing, and it is sent to loadRecordList as
     * it is.
     */
    private String projectId;

    /**
     * The id goes through the arguments so it survives the system recreating the fragment, which a
     * plain field set by a constructor would not.
     */
    public static PracticeRecordsSubjectFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        PracticeRecordsSubjectFragment fragment = new PracticeRecordsSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_recyclerview, null);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId", "");
        }
        setLoadEmptyNoData("暂无练习记录", R.mipmap.icon_empty_bg);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab marked visible loads on resume, so neighbouring pages the ViewPager keeps
        // alive do not each send a request. The visible tab refetches on every resume, e.g. after
        // returning from an exam screen.
        if (getUserVisibleHint()) {
            mPresenter.loadRecordList(projectId);
        }
    }

    @Override
    protected PracticeRecordsContract.PracticeRecordsPersenter createPresenter() {
        return new PracticeRecordsPersenterImpl(getActivity(), this);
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
    public void onLoadRecordListSuccess(List<PracticeRecordsDataBean> data) {
        // Null and empty replies are treated alike: the empty view shows with a "暂无数据！" toast, and
        // any adapter set earlier stays attached.
        if (data != null && !data.isEmpty()) {
            LogUtil.i(TAG, data.toString());
            setLoadEmptyViewVisiable(View.GONE);
            setAdapter(data);
        } else {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
        }
    }

    @Override
    public void onLoadRecordListFailure(String code, String msg) {
        LogUtil.json(TAG, code + " --- " + msg);
        // Prefixing "" turns a null message into the text "null" rather than passing null to the
        // toast.
        ToastUtil.showToast(getActivity(), "" + msg);
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);

    }

    /**
     * Each call creates a new layout manager and adapter, which replace any list shown before.
     */
    private void setAdapter(List<PracticeRecordsDataBean> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        PracticeRecordsSubjectAdapter adapter = new PracticeRecordsSubjectAdapter(getActivity());
        if (data == null || data.isEmpty()) {
            adapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            adapter.setNewData(data);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap that the base class judges too quick is ignored, so one record does
                // not open two exam screens.
                if (!isFastDoubleClick()) {
                    // Reads the row from the adapter's current list by position. This local data
                    // shadows the method's data parameter.
                    PracticeRecordsDataBean data = (PracticeRecordsDataBean) adapter.getData().get(position);
                    int id = data.getId();
                    // Null fields become "", so the TextUtils comparisons and the extras below
                    // never carry null.
                    String title = data.getName() != null ? data.getName() : "";
                    String userOver = data.getUserOver() != null ? data.getUserOver() : "";
                    String comment = data.getComment() != null ? data.getComment() : "";

                    Intent intent;
                    //主观题处理
                    if (TextUtils.equals(comment, "主观题")) {
                        intent = new Intent(getActivity(), QuestionBankExamSubjectiveActivity.class);
                    } else if (TextUtils.equals(comment, "药师真题")) {// 药师真题
                        intent = new Intent(getActivity(), QuestionBankExamPharmacistActivity.class);
                    } else {
                        //默认选择题
                        intent = new Intent(getActivity(), QuestionBankExamActivity.class);
                    }
                    intent.putExtra("comment", comment);
                    intent.putExtra("title", title);
                    // The record's own id goes under "projectId", not this fragment's projectId.
                    intent.putExtra("projectId", id);
                    // A userOver of "0" sets recordsFlagCompleted. Any other value, including a
                    // null turned into "", sets recordsFlag, and only one of the two extras is
                    // ever put.
                    if (TextUtils.equals(userOver, "0")) {
                        intent.putExtra("recordsFlagCompleted", true);
                    } else {
                        intent.putExtra("recordsFlag", true);
                    }
                    startActivity(intent);

                }
            }
        });
    }
}
