package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelterix.nbe.utils.LogUtil;

/**
 * 离线课程列表的 LayoutManager: the download lists change under the RecyclerView (DownloadController
 * removes finished rows), so an IndexOutOfBoundsException during a layout pass is swallowed instead of crashing.
 */
public class TryLinearLayoutManager extends LinearLayoutManager {

    public TryLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("TryLinearLayoutManager", "onLayoutChildren " + e.getMessage());
        }
    }
}
