/*
 * Lists the subjects of one project that still have wrong answers and opens the section screen for
 * the tapped subject. The list is requested from the presenter on resume when the page is visible
 * and again on reload. Subjects with an error count of 0 are filtered out before display, and the
 * empty view is shown when nothing remains. A tap passes the project id, the subject id and its
 * catalog list to WrongBookSectionActivity.
 */
package com.pelterix.nbe.ui.questionbank.widget;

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
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.WrongBookAdapter;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookContract;
import com.pelterix.nbe.ui.questionbank.persenter.WrongBookPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：题库 错题本</p>
 */
public class WrongBookSubjectFragment extends MVPBaseFragment<WrongBookContract.WrongBookView, WrongBookContract.WrongBookPersenter> implements WrongBookContract.WrongBookView {


    RecyclerView recyclerView;

    private String projectId;

    public static WrongBookSubjectFragment newInstance(String projectId) {

        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        WrongBookSubjectFragment fragment = new WrongBookSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReloadClick() {
        // The retry sends the request again without showing the loading dialog.
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
        mPresenter.loadWrongBookList(projectId);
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
            // A missing argument leaves projectId null, and one stored as null is replaced by an
            // empty string.
            projectId = getArguments().getString("projectId", "");
        }
        setLoadEmptyNoData("暂无错题", R.mipmap.icon_empty_bg);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages, for example those not shown in a pager, do not request data when they
        // resume.
        if (getUserVisibleHint()) {
            // 请求网络数据
            mPresenter.loadWrongBookList(projectId);
        }
    }



    @Override
    protected void immersionInit() {

    }

    @Override
    protected WrongBookContract.WrongBookPersenter createPresenter() {
        return new WrongBookPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadWrongBookListSuccess(List<WrongBookSubjectDataBean> dataBeans) {
        // Returns before setAdapter, so any rows shown earlier remain under the empty view.
        if (dataBeans == null || dataBeans.isEmpty()) {
            // 显示空数据View
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
            return;
        }
        LogUtil.i(TAG, "" + dataBeans.toString());
        setLoadEmptyViewVisiable(View.GONE);
        setAdapter(dataBeans);
    }

    @Override
    public void onLoadWrongBookListFailure(String code, String msg) {
        LogUtil.i(TAG, code + "----" + msg);
        // The server message replaces the "暂无错题" text in the empty view.
        setLoadEmptyNoData(msg, R.mipmap.icon_empty_bg);
        setLoadEmptyViewVisiable(View.VISIBLE);
        ToastUtil.showToast(getActivity(), msg + "");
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

    private void setAdapter(List<WrongBookSubjectDataBean> subjectDataBeans) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every load, so click listeners and row state never carry over
        // from an earlier load.
        final WrongBookAdapter adapter1 = new WrongBookAdapter(getActivity());

        if (subjectDataBeans == null || subjectDataBeans.isEmpty()) {
            adapter1.setNewData(null);
            // 显示空数据View
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            List<WrongBookSubjectDataBean> list = new ArrayList<>();
            // Keeps only subjects with a non-zero error count; for example counts 3, 0 and 5 give
            // two rows.
            for (WrongBookSubjectDataBean subjectDataBean : subjectDataBeans) {
                // 过滤掉错题 == 0的
                if (subjectDataBean.getErrorNumber() != 0) {
                    list.add(subjectDataBean);
                }
            }
            // If every subject has a count of 0, the list is cleared and the empty view is shown
            // even though the server returned data.
            if (!list.isEmpty()) {
                setLoadEmptyViewVisiable(View.GONE);
                adapter1.setNewData(list);
            } else {
                adapter1.setNewData(null);
                // 显示空数据View
                setLoadEmptyViewVisiable(View.VISIBLE);
            }
        }
        recyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, which is the filtered list, so
                // the position matches what is on screen.
                WrongBookSubjectDataBean bean = (WrongBookSubjectDataBean) adapter.getData().get(position);
                String title = bean.getName() != null ? bean.getName() : "";
                int id = bean.getId();
                List<WrongBookSubjectDataBean.ExamCatalogListBean> examCatalogList = bean.getExamCatalogList();
                // projectId comes from this fragment's arguments and the subject id becomes
                // projectItemId; the cast picks the Serializable putExtra overload and throws at
                // runtime if the catalog list's class is not Serializable.
                startActivity(new Intent(getActivity(), WrongBookSectionActivity.class)
                        .putExtra("title", title)
                        .putExtra("projectId", projectId)
                        .putExtra("projectItemId", id)
                        .putExtra("examCatalogList", (Serializable) examCatalogList));
            }
        });
    }


}
