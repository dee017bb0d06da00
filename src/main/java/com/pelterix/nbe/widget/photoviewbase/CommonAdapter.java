/*
 * RecyclerView adapter that inflates one layout for every item and leaves binding to the
 * subclass's convert, which gets the holder, the item at that position and the position itself.
 * The data list is read at count time and at bind time, and a null list counts as zero items.
 */
package com.pelterix.nbe.widget.photoviewbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：一个条目布局 + 数据列表，子类在 convert 中绑定。
 * The list is held by reference, so changes to it show after notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseImageViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = data;
    }

    @Override
    public BaseImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseImageViewHolder holder, int position) {
        // Only positions below getItemCount reach here, so the list is non-null and the index is
        // in range.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseImageViewHolder holder, T item, int position);
}
