/*
 * Loads today's live items page by page for a project and drives a LiveCategoryContract.View with
 * them. getToadyLive asks LiveCategoryModel for a page. On success, items are appended to mData;
 * one TodayLiveAdapter is created on the first non-empty result and is updated after that; the
 * view switches between the list and the empty layout. Results only accumulate, so a caller
 * reloading from the first page must call clearData first. The context must be a BaseActivity,
 * because every request casts it to one.
 */
package com.pelterix.nbe.ui.live.presenter;

import android.content.Context;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.network.IHttpCallBack;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.live.adapter.TodayLiveAdapter;
import com.pelterix.nbe.ui.live.contract.LiveCategoryContract;
import com.pelterix.nbe.ui.live.model.LiveCategoryModel;
import com.pelterix.nbe.utils.SmartRefreshHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryPresenter extends LiveCategoryContract.Presenter {
    private Context mContext;
    private LiveCategoryContract.View mView;
    private LiveCategoryContract.Model mModel;
    private boolean isException = false;
    private TodayLiveAdapter todayLiveAdapter;
    /**
     * Holds every page received since the last clearData; this is the list handed to the adapter.
     */
    private List<TodayLiveBean.ItemsBean> mData;

    public LiveCategoryPresenter(Context context, LiveCategoryContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new LiveCategoryModel();
        mData = new ArrayList<>();
    }

    @Override
    public void getToadyLive(final int page, final int refreshFlagValue, String projectId) {
        mModel.getToadyLive(((BaseActivity) mContext), projectId, page, new IHttpCallBack<TodayLiveBean>() {
            @Override
            public void onSuccess(TodayLiveBean bean) {
                mView.hideProgress();
                // A null RecyclerView means the view is gone, so the reply is dropped once
                // progress is hidden.
                if (mView.getRecyclerView() == null) {
                    return;
                }
                if (bean != null) {
                    List<TodayLiveBean.ItemsBean> liveList = bean.getItems();
                    SmartRefreshHelper.setRefreshLoadState(refreshFlagValue, mView.getRefreshLayout(), liveList);
                    if (liveList != null && liveList.size() > 0) {
                        // Appends while fewer items than the total are held. With total 45 and
                        // pages of 20, pages one to three bring the count to 20, 40 and 45; any
                        // page that arrives after 45 is ignored.
                        if (mData.size() < bean.getTotal()) {
                            mData.addAll(liveList);
                        }
                    }

                    if (mData.size() > 0) {
                        mView.showLayout(true, 1);

                        // The adapter is built once; later replies pass the same list to
                        // setNewData.
                        if (todayLiveAdapter == null) {
                            todayLiveAdapter = new TodayLiveAdapter(mContext, mData);
                            mView.setAdapterCallback(todayLiveAdapter);
                            mView.getRecyclerView().setAdapter(todayLiveAdapter);
                        } else {
                            todayLiveAdapter.setNewData(mData);
                        }
                    } else {
                        mView.showLayout(false, 1);
                    }
                } else {
                    mView.showLayout(false, 1);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.hideProgress();
                mView.finishRefresh();
                // A failure switches to the empty layout only when no earlier pages are held.
                if (mData.isEmpty() && mView.getRecyclerView() != null) {
                    mView.showLayout(false, 1);
                }
                // Server errors show their own message; anything else shows a generic text.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    String message = apiException.getErrorMessage();
                    mView.showToast(message);
                } else {
                    mView.showToast("异常错误！");
                }
            }
        });
    }

    @Override
    public void clearData() {
        // Empties the list in place rather than replacing it, so later appends go into the same
        // instance the adapter was given.
        if (mData != null) {
            mData.clear();
        }
    }
}
