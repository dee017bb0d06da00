/*
 * ViewHolder that looks child views up by id once and keeps them in a SparseArray keyed by id, so
 * repeated lookups while binding skip findViewById. setOnClickListener resolves its view through
 * the same cache.
 */
package com.pelterix.nbe.widget.photoviewbase;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：按 id 查找子控件（缓存），并可给子控件设置点击事件。
 */
public class BaseImageViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseImageViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a caller asking for the wrong view type gets a
        // ClassCastException where the result is assigned.
        return (V) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // An id not found in the item layout is skipped instead of failing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
