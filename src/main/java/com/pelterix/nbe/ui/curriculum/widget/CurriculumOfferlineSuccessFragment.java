/*
 * Shows finished downloads from DownloadController.downloadedList and opens a tapped item in
 * CurriculumVideoDetailsActivity. A long-press deletes the entry from the controller and its file
 * from the hidden download folder. Between onResume and onPause the fragment is a
 * DownloadController observer whose update() redraws the list on the UI thread. onResume also
 * brings the adapter back in step with the shared list when the page is visible.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumOfferlineSuccessAdapter;
import com.pelterix.nbe.ui.curriculum.adapter.TryLinearLayoutManager;
import com.pelterix.nbe.ui.curriculum.ccsdk.DeleteFile;
import com.pelterix.nbe.ui.curriculum.ccsdk.DeleteFileDialog;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DownloadInfo;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadController;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadWrapper;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumOfferlineContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumOfferlinePersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 描述: 离线下载完成
 */
public class CurriculumOfferlineSuccessFragment extends MVPBaseFragment<CurriculumOfferlineContract.CurriculumOfferlineView,
        CurriculumOfferlineContract.CurriculumOfferlinePresenter> implements
        CurriculumOfferlineContract.CurriculumOfferlineView, DownloadController.Observer, CancelAdapt {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CurriculumOfferlineSuccessAdapter curriculumOfferlineSuccessAdapter;
    /**
     * Holds the controller's own static list, so adapter positions match the controller's indexes
     * used when deleting.
     */
    private List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    private FragmentActivity activity;

    public static CurriculumOfferlineSuccessFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tabName", param1);
        CurriculumOfferlineSuccessFragment fragment = new CurriculumOfferlineSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_offerline,container,false);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
    }


    @Override
    public void initView() {
        super.initView();

        hideNavigationBar();

        // Kept for update(), which posts through it, and for the delete dialog, which uses it as
        // its context.
        activity = getActivity();

        setLoadEmptyNoData("暂无已完成课程", R.mipmap.icon_empty_bg);

        setAdapter();

    }

    private void setAdapter() {

        curriculumOfferlineSuccessAdapter = new CurriculumOfferlineSuccessAdapter(getActivity());
        if (downloadedInfos != null && !downloadedInfos.isEmpty()) {
            setLoadEmptyViewVisiable(View.GONE);
            curriculumOfferlineSuccessAdapter.setNewData(downloadedInfos);
        } else {
            // A null or empty list gives the adapter null data and shows the empty view.
            curriculumOfferlineSuccessAdapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        }

        TryLinearLayoutManager linearLayoutManager = new TryLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(TryLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(curriculumOfferlineSuccessAdapter);
        curriculumOfferlineSuccessAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is not stored. Deletion runs only when the user confirms through the
                // DeleteFile callback.
                new DeleteFileDialog(activity, new DeleteFile() {
                    @Override
                    public void deleteFile() {

                        DownloadWrapper downloadWrapper = ((DownloadWrapper) adapter
                                .getItem(position));
                        if (downloadWrapper != null) {
                            // The wrapper was read before removal, so its title and format are
                            // still available for building the file name after the entry leaves
                            // the controller's list.
                            DownloadController.deleteDownloadedInfo(position);
                            // The file name is title plus format under the hidden folder at the
                            // root of external storage; if the file is absent, that is ignored.
                            File file = new File(Environment.getExternalStorageDirectory() + "/.ZxDownloadFk",
                                    downloadWrapper.getDownloadInfo().getTitle() + downloadWrapper.getDownloadInfo().getFormat());
                            if (file.exists()) {
                                Log.i("dwdemo", "删除已下载视频成功：" + file.getAbsolutePath());
                                file.delete();
                            }
                            // Redraws the rows and sets the empty view from the adapter's data; it
                            // does not give the adapter new data.
                            updateView();
                        }
                    }
                }).show();
                return true;
            }
        });

        curriculumOfferlineSuccessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // A tap that MyStrUtils.isFastDoubleClick reports as a quick repeat is dropped, so
                // a double tap does not open the player twice.
                if (MyStrUtils.isFastDoubleClick()) {
                    return;
                }

                DownloadWrapper downloadWrapper = (DownloadWrapper) adapter.getItem(i);
                if (downloadWrapper == null) return;
                DownloadInfo downloadInfo = downloadWrapper.getDownloadInfo();
                if (downloadInfo == null) return;
                // Null strings become empty strings before they go into the intent.
                String title = downloadInfo.getTitle() != null ? downloadInfo.getTitle() : "";
                String mVideoId = downloadInfo.getVideoId() != null ? downloadInfo.getVideoId() : "";
                String videoCover = downloadInfo.getVideoCover() != null ? downloadInfo.getVideoCover() : "";
                String format = downloadInfo.getFormat() != null ? downloadInfo.getFormat() : "";
                int cid = ("" + downloadInfo.getCid()) != null ? downloadInfo.getCid() : 0;
                int courseId = ("" + downloadInfo.getCourseId()) != null ? downloadInfo.getCourseId() : 0;
                // The course id is set on the activity statically as a string before the intent is
                // built; course 42 becomes "42".
                CurriculumVideoDetailsActivity.setProjectId("" + courseId);
                Intent intent = CurriculumVideoDetailsActivity.newIntent(getActivity(), title, courseId, cid, videoCover,
                        mVideoId, format, true, false);
                startActivity(intent);
            }
        });

    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void update() {
        if (activity != null && !activity.isFinishing()) {
            // Runs only if the activity exists and is not finishing; the redraw is posted to the
            // UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateView();
                }
            });
        }
    }

    private void updateView() {
        if (curriculumOfferlineSuccessAdapter != null)
            curriculumOfferlineSuccessAdapter.notifyDataSetChanged();

        if (recyclerView != null) {
            recyclerView.invalidate();
        }

        // The empty view follows the adapter's data.
        if (curriculumOfferlineSuccessAdapter.getData() == null || curriculumOfferlineSuccessAdapter.getData().isEmpty()) {
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Detaching before super.onPause stops update() calls while the page is not resumed.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Attaches first, so the controller's updates reach this page from here on.
        DownloadController.attach(this);
        super.onResume();

        if (getUserVisibleHint()) {// getUserVisibleHint() == true 表明页面可见,  在开启页面后 运行刷新数据, 不然进入直接点击 请求数据
            //上面方法在 viewpager 默认显示的页面有用
            if (curriculumOfferlineSuccessAdapter != null) {
                // With 5 shared items and 4 in the adapter, the data is set again; equal sizes
                // leave the adapter as it is; an empty shared list gives null data and the empty
                // view.
                if (downloadedInfos != null && !downloadedInfos.isEmpty()) {
                    if (curriculumOfferlineSuccessAdapter.getData() != null
                            && curriculumOfferlineSuccessAdapter.getData().size() != downloadedInfos.size()) {
                        setLoadEmptyViewVisiable(View.GONE);
                        LogUtil.i(TAG, "setNewData onResume ");
                        curriculumOfferlineSuccessAdapter.setNewData(downloadedInfos);
                    }
                } else if (downloadedInfos != null && downloadedInfos.isEmpty()) {
                    LogUtil.i(TAG, " setNewData  null ");
                    curriculumOfferlineSuccessAdapter.setNewData(null);
                    setLoadEmptyViewVisiable(View.VISIBLE);

                }
            } else {
                // When the adapter has not been created yet, this branch only logs.
                LogUtil.e("重新设置一边?  ");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected CurriculumOfferlineContract.CurriculumOfferlinePresenter createPresenter() {
        return new CurriculumOfferlinePersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadOfferlineListSuccess() {

    }

    @Override
    public void onLoadOfferlineListFailure(String errorCode, String failuerDetail) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetwork() {

    }

}
