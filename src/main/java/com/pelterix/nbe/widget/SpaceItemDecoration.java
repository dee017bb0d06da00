package com.pelterix.nbe.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距 (px): left/right on every item, top before every item but the first, firstTop
 * before the first, bottom after every item but the last, lastBottom after the last.
 * 例: (0, 13dp, 0, 20dp, 0, 20dp) -> 20dp above the list, 13dp between items, 20dp below.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int firstTop;
    private final int bottom;
    private final int lastBottom;

    public SpaceItemDecoration(int left, int top, int right, int firstTop, int bottom, int lastBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.firstTop = firstTop;
        this.bottom = bottom;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = left;
        outRect.right = right;
        outRect.top = position == 0 ? firstTop : top;
        outRect.bottom = position == count - 1 ? lastBottom : bottom;
    }
}
