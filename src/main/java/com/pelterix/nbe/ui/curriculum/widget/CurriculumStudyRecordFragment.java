/*
 * Shows a project's study-history records as a vertical list, with an empty view as a fallback.
 * The project id arrives through fragment arguments and drives each load request to the presenter.
 * The presenter reports back through the success, failure, progress and no-network callbacks. Each
 * successful load rebuilds the list. Tapping a row opens the video details screen at the record's
 * saved playback position.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumStudyRecordAdapter;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumStudyRecordContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumStudyRecordPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class CurriculumStudyRecordFragment extends MVPBaseFragment<CurriculumStudyRecordContract.CurriculumStudyRecordView, CurriculumStudyRecordContract.CurriculumStudyRecordPersenter> implements CurriculumStudyRecordContract.CurriculumStudyRecordView {
    /**
     * Stays empty until initView reads the arguments. It is used for every load and is handed to
     * the video details screen on item click.
     */
    private String projectId = "";
    private String tabName = "";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // The empty view is shown before the load is sent again with the same project id. The
        // success path hides it once data arrives.
        setLoadEmptyViewVisiable(View.VISIBLE);
        mPresenter.loadStudyRecordList(projectId);
    }

    public CurriculumStudyRecordFragment() {
    }

    /**
     * 通过参数启动此片段所必须的一个工厂方法
     */
    public static CurriculumStudyRecordFragment newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        // These keys must match the ones initView reads back.
        args.putString("projectId", param1);
        args.putString("tabName", param2);

        CurriculumStudyRecordFragment fragment = new CurriculumStudyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // Reads the arguments set by newInstance. If a key is absent, the value falls back to an
        // empty string.
        projectId = getArguments().getString("projectId", "");
        tabName = getArguments().getString("tabName", "");
        setLoadEmptyImg(R.mipmap.icon_empty_bg);
        setLoadEmptyText("暂无听课记录");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads only when the fragment is marked visible to the user. For example,
        // among several tabs in a pager, only the tab on screen fetches again on each resume.
        if (getUserVisibleHint()) {
            mPresenter.loadStudyRecordList(projectId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected CurriculumStudyRecordContract.CurriculumStudyRecordPersenter createPresenter() {
        return new CurriculumStudyRecordPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadStudyRecordListSuccess(CurriculumStydyRecordDataBean dataBean) {
        // A null bean shows the empty view and a toast. A non-null bean hides the empty view, but
        // setAdapter shows it again if the history list is null or empty.
        if (dataBean != null) {
            setLoadEmptyViewVisiable(View.GONE);
            LogUtil.i(TAG, "onLoadStudyRecordListSuccess = " + dataBean.toString());
            List<CurriculumStydyRecordDataBean.HistoryListBean> list = dataBean.getHistoryList();
            setAdapter(list);
        } else {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
        }

    }

    @Override
    public void onLoadStudyRecordListFailure(String errCode, String errMsg) {
        LogUtil.i(TAG, "onLoadStudyRecordListFailure = " + errMsg);
        // The error message replaces the empty view's default text for this failure.
        setLoadEmptyNoData(errMsg, R.mipmap.icon_empty_bg);
        setLoadEmptyViewVisiable(View.VISIBLE);
        ToastUtil.showToast(getActivity(), "" + errMsg);
    }

    @Override
    public void showProgress() {
        // Progress callbacks from the presenter map directly onto the base fragment's loading
        // dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        // Only a toast is shown here, so the list and empty view keep whatever state they had.
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
    }

    private void setAdapter(List<CurriculumStydyRecordDataBean.HistoryListBean> list) {
        // A fresh adapter and layout manager are built on every successful load, replacing any
        // earlier ones on the RecyclerView.
        CurriculumStudyRecordAdapter adapter = new CurriculumStudyRecordAdapter(getActivity());
        if (list == null || list.isEmpty()) {
            adapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            adapter.setNewData(list);
        }
        LinearLayoutManager keCengFrameLayoutManager = new LinearLayoutManager(getActivity());
        keCengFrameLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(keCengFrameLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are ignored, which avoids launching the details screen
                // twice.
                if (MyStrUtils.isFastDoubleClick()) return;
                // The row's record is taken from the adapter's own data at the tapped position.
                CurriculumStydyRecordDataBean.HistoryListBean bean = (CurriculumStydyRecordDataBean.HistoryListBean) adapter.getData().get(position);
                int item_video_knowledge_id = bean.getCourseId();
                int item_video_id = bean.getId();
                // Null text fields become empty strings before they are put into the intent.
                String item_video_name = bean.getCourseName() != null ? bean.getCourseName() : "";
                String item_video_vid = bean.getVid() != null ? bean.getVid() : "";
                String item_video_img_path = bean.getCover() != null ? bean.getCover() : "";
                // The project id is stored statically on the details activity before its intent is
                // built and started.
                CurriculumVideoDetailsActivity.setProjectId(projectId);
                // The record's length is multiplied by 1000 for the resume extra, so a length of
                // 90 becomes 90000.
                Intent intent = CurriculumVideoDetailsActivity.newIntent(getActivity(), item_video_name, item_video_id, item_video_knowledge_id, item_video_img_path, item_video_vid, "", false, false);
                // resume position in milliseconds
                intent.putExtra("item_video_position_fk", bean.getLength() * 1000);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void immersionInit() {
    }
}
