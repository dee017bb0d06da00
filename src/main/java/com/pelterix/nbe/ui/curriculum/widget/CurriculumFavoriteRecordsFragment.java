/*
 * Lists one project's favorite video records in a RecyclerView and lets the user open a record's
 * video or remove the record. The project id comes from the fragment arguments in initView.
 * onResume, reload and a successful delete each ask the presenter for the list, and the list
 * callbacks either rebuild the adapter or show the empty view. After a delete, the list is fetched
 * again rather than edited locally. Only the list, delete, progress and network callbacks of the
 * shared video-details contract do any work; the others have empty bodies.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;
import com.pelterix.nbe.bean.VideoFavoriteReordsListDataBean;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumFavoriteRecordsAdapter;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumVideoDetailsContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumVideoDetailsPersenterImpl;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class CurriculumFavoriteRecordsFragment extends
        MVPBaseFragment<CurriculumVideoDetailsContract.CurriculumVideoDetailsView, CurriculumVideoDetailsContract.CurriculumVideoDetailsPresenter> implements CurriculumVideoDetailsContract.CurriculumVideoDetailsView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Read from the arguments in initView with "" as the default. Integer.valueOf throws
     * NumberFormatException when the id is empty or not numeric.
     */
    private String projectId;

    /**
     * Both values go into the arguments, but this class reads back only projectId.
     */
    public static CurriculumFavoriteRecordsFragment newInstance(String projectId, String tabName) {

        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("tabName", tabName);
        CurriculumFavoriteRecordsFragment fragment = new CurriculumFavoriteRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // Shows the empty view first; the list callbacks hide it again when records arrive.
        setLoadEmptyViewVisiable(View.VISIBLE);
        getVideoFavoriteReordsList();
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }

    @Override
    public void initView() {

        super.initView();
        hideNavigationBar();
        projectId = getArguments().getString("projectId", "");
        setLoadEmptyImg(R.mipmap.icon_empty_bg);
        setLoadEmptyText("暂无收藏记录");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when getUserVisibleHint() is true, so a page not marked visible skips the
        // request on resume.
        if (getUserVisibleHint()) {
            getVideoFavoriteReordsList();
        }
    }

    private void getVideoFavoriteReordsList() {
        // Asks for page 1 with a page size of 10000, so up to 10000 records come back in a single
        // response.
        mPresenter.loadVideoFavoriteRecordsList(1, 10000, Integer.valueOf(projectId));
    }

    private void deleteVideoFavoriteRecords(int id) {
        mPresenter.loadDeleteVideoFavoriteRecords(id);
    }


    /**
     * Each call creates a new adapter and layout manager and replaces those on the RecyclerView. A
     * null or empty list sets no data and shows the empty view.
     */
    private void setAdapter(List<VideoFavoriteReordsListDataBean.ItemsBean> dataList) {

        CurriculumFavoriteRecordsAdapter adapter = new CurriculumFavoriteRecordsAdapter(getActivity());
        if (dataList != null && !dataList.isEmpty()) {

            setLoadEmptyViewVisiable(View.GONE);
            adapter.setNewData(dataList);
        } else {
            adapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!MyStrUtils.isFastDoubleClick()) {
                    VideoFavoriteReordsListDataBean.ItemsBean itemsBean
                            = (VideoFavoriteReordsListDataBean.ItemsBean) adapter.getData().get(position);
                    int courseId = itemsBean.getCourseId();
                    int videoId = itemsBean.getId();
                    // Null course name, vid and cover become "". subjectName is never filled and
                    // is always passed as "".
                    String courseName = "";
                    String subjectName = "";
                    String coverUrl = "";
                    String vidStr = "";
                    if (itemsBean.getCourseName() != null) {
                        courseName = itemsBean.getCourseName();
                    }
                    if (itemsBean.getVid() != null) {
                        vidStr = itemsBean.getVid();
                    }
                    if (itemsBean.getCover() != null) {
                        coverUrl = itemsBean.getCover();
                    }

                    // These static setters on the details activity set the project id and favorite
                    // flag outside the intent, before the intent is built.
                    CurriculumVideoDetailsActivity.setProjectId(projectId);
                    CurriculumVideoDetailsActivity.setFavoriteRecordsFlag(true);
                    Intent intent = CurriculumVideoDetailsActivity.newIntent(getActivity(), courseName,
                            videoId, courseId, coverUrl, vidStr, subjectName, false, false);
                    // The record's length is multiplied by 1000 before it is sent as
                    // "item_video_position_fk"; for example, a length of 90 is sent as 90000.
                    intent.putExtra("item_video_position_fk", 1000 * itemsBean.getLength());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A child-view click on a row removes the record with that item's id; the null
                // check skips the request when no item is returned for the position.
                VideoFavoriteReordsListDataBean.ItemsBean bean =
                        (VideoFavoriteReordsListDataBean.ItemsBean) adapter.getItem(position);

                if (bean != null) {
                    int id = bean.getId();
                    LogUtil.i(TAG, "删除id " + id);
                    deleteVideoFavoriteRecords(id);
                }
            }
        });
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected CurriculumVideoDetailsContract.CurriculumVideoDetailsPresenter createPresenter() {
        return new CurriculumVideoDetailsPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadVideoFavoriteRecordsListSuccess(Object data) {

        if (data != null) {
            LogUtil.i(TAG, GsonUtil.toJson(data) + "  ---- " + data.toString());
            // A response whose text equals "操作成功" is treated as an empty list, so only the empty
            // view is shown and no adapter is built.
            if (TextUtils.equals(data.toString(), "操作成功")) {
                setLoadEmptyViewVisiable(View.VISIBLE);
            } else {
                // Converts whatever object the presenter delivered into the list bean by
                // serializing it to JSON and parsing it back.
                VideoFavoriteReordsListDataBean listDataBean = (VideoFavoriteReordsListDataBean)
                        GsonUtil.getObject(GsonUtil.toJson(data), VideoFavoriteReordsListDataBean.class);
                if (listDataBean != null) {
                    setLoadEmptyViewVisiable(View.GONE);
                    // getItems() may still be null or empty, and setAdapter then makes the empty
                    // view visible again.
                    setAdapter(listDataBean.getItems());
                } else {
                    setLoadEmptyViewVisiable(View.VISIBLE);
                    ToastUtil.showToast(getActivity(), "暂无数据！");
                }
            }
        } else {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
        }
    }

    @Override
    public void onLoadVideoFavoriteRecordsListFailure(String errorCode, String errorMsg) {

        LogUtil.i(TAG, errorCode + "  ---- " + errorMsg);
        ToastUtil.showToast(getActivity(), errorMsg);
        // Puts the error message into the empty view before showing it, so the user sees the
        // failure text instead of the no-data text.
        setLoadEmptyNetErr(errorMsg, R.mipmap.icon_empty_bg);
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    public void onDeleteVideoFavoriteRecordsSuccess(Object data) {

        LogUtil.i(TAG, " onDeleteVideoFavoriteRecordsSuccess  ---- " + data);
        // Refetching the whole list makes the display reflect the records that remain after the
        // deletion.
        getVideoFavoriteReordsList();
        ToastUtil.showToast(getActivity(), "取消收藏成功");
    }

    @Override
    public void onDeleteVideoFavoriteRecordsFailure(String errorCode, String errorMsg) {

        LogUtil.i(TAG, errorCode + "  ---- " + errorMsg);
        ToastUtil.showToast(getActivity(), errorMsg);
    }

    @Override
    public void onLoadCreateVideoRecordsSuccess(Object data) {

    }

    @Override
    public void onLoadCreateVideoRecordsFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void onLoadUpdataVideoRecordsSuccess(Object data) {

    }

    @Override
    public void onLoadUpdataVideoRecordsFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void onLoadCreateVideoFavoriteRecordsSuccess(CreateVideoFavoriteRecordsDataBean dataBean) {

    }

    @Override
    public void onLoadCreateVideoFavoriteRecordsFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsSuccess(Object data) {

    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void onLoadVideoDetailsSuccess(CurriculumVideoDetailsDataBean dataBean) {

    }

    @Override
    public void onLoadVideoDetailsFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void onSubmitCouseDurationSuccess(Object data) {

    }

    @Override
    public void onSubmitCouseDurationFailure(String errorCode, String errorMsg) {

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
}
