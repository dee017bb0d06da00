/*
 * Shows the courses still downloading, backed directly by DownloadController.downloadingList, and
 * drives pausing or starting of every item or of a tapped item through static DownloadController
 * calls. Between onResume and onPause the fragment is a DownloadController observer. Each update()
 * posts to the UI thread, sets the all-pause button from the controller's counts, refreshes the
 * list, and closes an open delete dialog when the list has shrunk since the last baseline.
 * Starting downloads off Wi-Fi asks for confirmation first while the "wifi_download_switch_fk"
 * preference is 0. An EventBus SwitchNetEvent for mobile network raises the same dialog, which
 * then resumes downloads.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.SwitchNetEvent;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumOfferlineDownloadAdapter;
import com.pelterix.nbe.ui.curriculum.adapter.TryLinearLayoutManager;
import com.pelterix.nbe.ui.curriculum.ccsdk.DeleteFile;
import com.pelterix.nbe.ui.curriculum.ccsdk.DeleteFileDialog;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadController;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadWrapper;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumOfferlineDownloadContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumOfferlineDownloadPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 离线下载中
 */
public class CurriculumOfferlineDownloadFragment extends MVPBaseFragment<CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadView,
        CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadPresenter> implements
        CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadView, DownloadController.Observer {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CurriculumOfferlineDownloadAdapter adapter;
    /**
     * Holds the controller's own static list, not a copy, so the adapter and this fragment see the
     * controller's additions and removals, and positions here match the controller's indexes.
     */
    private List<DownloadWrapper> downloadingInfos = DownloadController.downloadingList;
    /**
     * Set in initView; update() posts its work through this activity and does nothing while it is
     * null or finishing.
     */
    private FragmentActivity activity;
    /**
     * Only the dialog from the latest long-press is held, so update() can close it when an entry
     * leaves the list while it is open.
     */
    private DeleteFileDialog deleteFileDialog;
    // 下载中数量页面加载时记录 下面监听器update 时对比
    int downloadingCount = 0;

    /**
     * The name is stored under the "tabName" argument key; this class never reads it back.
     */
    public static CurriculumOfferlineDownloadFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tabName", param1);
        CurriculumOfferlineDownloadFragment fragment = new CurriculumOfferlineDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_offerline_download, container, false);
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
        activity = requireActivity();
        hideNavigationBar();
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setLoadEmptyNoData("暂无下载中课程", R.mipmap.icon_empty_bg);

        setAdapter();
        // Sets isAllPause from the controller's counts, so the first button click already knows
        // whether to start or to pause.
        initAllPause();

        // 全部暂停或开始
        btn_all_pause_or_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是点击开始 并且没开流量同意下载 并且不是wifi下
                if (isAllPause
                        && PreferencesUtil.get("wifi_download_switch_fk", 0) == 0
                        && !MyStrUtils.isWifiConnected(requireActivity())) {
                    // Passing true makes the dialog's confirm run doPlayOrPauseButtonClick instead
                    // of resuming through the controller.
                    showIsUseMobileNetworkDownload(true);
                } else {
                    doPlayOrPauseButtonClick();
                }
            }
        });
    }


    @BindView(R.id.btn_all_pause_or_start)// 全部暂停按钮
            Button btn_all_pause_or_start;

    /**
     * True means the button reads "全部开始" and a click starts every item; false means it reads
     * "全部暂停" and a click pauses them. Only initAllPause and doPlayOrPauseButtonClick write it.
     */
    private boolean isAllPause = false;// 是否全部暂停/或者开始状态

    /**
     * 点击暂停或者继续按钮 ， 1，改变文字内容， 2，也改变每个条目的文字内容， 3，开启下载或者停止下载
     */
    private void doPlayOrPauseButtonClick() {
        // Calls the controller once per index of the shared list. With three items and isAllPause
        // true, indices 0, 1 and 2 are started and the label then becomes "全部暂停". An empty or null
        // list skips the loop but still flips the flag and the label below.
        if (this.downloadingInfos != null && !this.downloadingInfos.isEmpty()) {
            for (int i = 0; i < this.downloadingInfos.size(); i++) {
                if (isAllPause) {
                    DownloadController.startAllDownload(i);
                } else {
                    DownloadController.pauseAllDownload(i);
                }
            }
        }
        updateListView();

        // The flag is flipped only after the loop, so the loop acts on the state the user saw when
        // clicking.
        if (isAllPause) {
            isAllPause = false;
            btn_all_pause_or_start.setText("全部暂停");
        } else {
            isAllPause = true;
            btn_all_pause_or_start.setText("全部开始");
        }
    }

    /**
     * 根据下载状态设置全部暂停或者全部开始
     */
    private void initAllPause() {
        if (btn_all_pause_or_start == null)
            return;
        // An active download takes priority. With 1 downloading and 2 waiting the button offers
        // pause; it offers start only when nothing is downloading and some items are paused or
        // waiting.
        if (DownloadController.getDownloadingCount() > 0) {// 当前有正在下载的, 则设置为可暂停
            isAllPause = false; // “全部暂停”选项
            btn_all_pause_or_start.setText("全部暂停");
            btn_all_pause_or_start.setVisibility(View.VISIBLE);
        } else if (DownloadController.getPauseAndWaitCount() > 0) {// 当前没有正在下载的，但是有等待中的，则设置为继续下载
            isAllPause = true; // “全部开始”选项
            btn_all_pause_or_start.setText("全部开始");
            btn_all_pause_or_start.setVisibility(View.VISIBLE);
        } else {// 都没有则隐藏
            // The button is hidden, and the flag is set to the start state because nothing is
            // running.
            isAllPause = true;
            btn_all_pause_or_start.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        adapter = new CurriculumOfferlineDownloadAdapter(getActivity());
        // A null or empty list gives the adapter null data and shows the empty view in place of
        // the rows.
        if (downloadingInfos != null && !downloadingInfos.isEmpty()) {
            setLoadEmptyViewVisiable(View.GONE);
            adapter.setNewData(downloadingInfos);
        } else {
            adapter.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        }

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Each long-press makes a new dialog and replaces the field. The deletion runs
                // only when the user confirms through the DeleteFile callback.
                deleteFileDialog = new DeleteFileDialog(getActivity(), new DeleteFile() {
                    @Override
                    public void deleteFile() {
                        DownloadWrapper downloadWrapper = ((DownloadWrapper) adapter
                                .getItem(position));
                        if (downloadWrapper != null) {
                            String title = downloadWrapper.getDownloadInfo().getTitle();
                            String format = downloadWrapper.getDownloadInfo().getFormat();
                            // The local file is found by title plus format under the hidden
                            // download folder at the root of external storage; if it is absent,
                            // that is ignored.
                            File file = new File(Environment.getExternalStorageDirectory() + "/.ZxDownloadFk", title + format);
                            if (file.exists()) {
                                file.delete();
                            }
                            // Removes by adapter position, which holds only while the adapter
                            // shows the controller's list in its order.
                            DownloadController.deleteDownloadingInfo(position);
                            updateListView();
                            // Called after the removal so the button hides once nothing is left,
                            // or switches its label to match the remaining items.
                            initAllPause();
                        }
                    }
                });
                deleteFileDialog.show();
                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is passed to the controller by position. Afterwards the list and the
                // all-pause button are both set again, because one item changing can change the
                // downloading and waiting counts.
                DownloadController.parseItemClick(position);
                updateListView();
                initAllPause();
            }
        });

        TryLinearLayoutManager linearLayoutManager = new TryLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(TryLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Redraws every row. The data is set again only when the shared list is non-empty and its size
     * differs from the adapter's data, which can happen only while the adapter holds some other
     * list.
     */
    private void updateListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (downloadingInfos != null && !downloadingInfos.isEmpty()) {
                if (adapter.getData() != null && adapter.getData().size() != downloadingInfos.size()) {
                    LogUtil.i(TAG, "数据更新 刷新适配器");
                    setLoadEmptyViewVisiable(View.GONE);
                    adapter.setNewData(downloadingInfos);
                }
            }
        }

        if (recyclerView != null) {
            recyclerView.invalidate();
        }

        // The empty view follows the adapter's data, not the controller's list.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
        }
    }

    @Override
    public void update() {// 有数据时能监听到， 只用于更新adapter数据用的
        // Called only while attached, from onResume to onPause; all view work is posted to the UI
        // thread.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAllPause();
                    updateListView();
                    // Compares against the size taken at onResume or at the last shrink. Going
                    // from 3 to 2 records 2 and closes any delete dialog, whose stored position
                    // may now point at another item. Going from 3 to 4 and back to 3 closes
                    // nothing, because the baseline stays 3.
                    int newDownloadingCount = DownloadController.downloadingList.size();
                    if (newDownloadingCount < downloadingCount) {
                        downloadingCount = newDownloadingCount;
                        // 当下载队列有删除一条数据 弹框deleteFileDialog 不为空时 消除
                        if (deleteFileDialog != null) {
                            deleteFileDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Detaching before super.onPause stops update() calls while the fragment is not resumed;
        // onResume attaches it again.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The baseline is taken before attaching, so the first update() compares against the list
        // as it was at resume.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }


    @Override
    protected CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadPresenter createPresenter() {
        return new CurriculumOfferlineDownloadPersenterImpl(getActivity(), this);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchNetEvent event) {
        // Only the mobile-network case raises the dialog; other events are ignored.
        if (event.isMobileNet()) {
            showIsUseMobileNetworkDownload(false);
        }
    }

    /**
     * 是否继续使用移动网络下载弹框
     */
    private void showIsUseMobileNetworkDownload(boolean isButtonClick) {
        // The cancel button does nothing; only confirming has an effect.
        new CommonAlertDialog(requireContext())
                .builder()
                .setTitle("提示")
                .setMsg("你当前正在使用移动网络，是否继续下载？")
                .setNegativeButton("取消下载", v -> {
                })
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setPositiveButton("继续下载", v -> {
                    // The flag chooses what confirming does. For the all button it runs the
                    // start/pause toggle; for a network switch it calls
                    // DownloadController.resumeDownLoad.
                    if (isButtonClick) {
                        // 是按钮点击跳用的当前方法 就刷新当前页面数据
                        doPlayOrPauseButtonClick();
                    } else {
                        // 移动网络跳用的
                        DownloadController.resumeDownLoad();
                    }
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setCancelable(false)
                .show();
    }


}
