/*
 * Wraps a ListView in a FrameLayout so section headers can appear both in the rows and pinned at
 * the top. setAdapter wraps the caller's adapter in SectionAdapter, whose rows are Row layouts
 * that stack a header view above the item on the first row of each section. The scroll listener
 * passes the first visible position to updatePinnedHeader, which subtracts the ListView's own
 * header views, asks the adapter for that data row's header and shows it as a second frame child
 * drawn over the list. getHeaderId decides both where in-row headers appear and when the pinned
 * one is rebuilt.
 */
package com.pelterix.nbe.widget.sectionListViewLib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 悬停分组头列表: a ListView whose rows carry their section header above the first row of each
 * section, plus a copy of the current section's header pinned at the top while scrolling.
 * Positions seen by callers (click, setSelection) are ListView positions, header views included.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    /** 顶部悬停的分组头 */
    private View mPinnedHeader;
    /**
     * Id of the section the pinned header shows; it is compared with each new first row so the
     * header view is rebuilt only when the section changes.
     */
    private long mPinnedHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        mList.setDividerHeight(0);
        mList.setVerticalScrollBarEnabled(false);
        // The list is added first, so the pinned header added later is drawn on top of it.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedHeader(firstVisibleItem);
            }
        });
    }

    public void addHeaderView(View v) {
        mList.addHeaderView(v);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        mList.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
        // Sets the pinned header for the new adapter straight away instead of waiting for a scroll
        // callback.
        updatePinnedHeader(mList.getFirstVisiblePosition());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mList.setOnItemClickListener(l);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    /**
     * 更新悬停头: shows the header of the first visible data row (hidden over the list's own
     * header views).
     */
    private void updatePinnedHeader(int firstVisibleItem) {
        // With one list header view, first visible 0 gives -1 and hides the pinned header, while
        // first visible 3 gives data row 2.
        int dataPosition = firstVisibleItem - mList.getHeaderViewsCount();
        if (mAdapter == null || dataPosition < 0 || dataPosition >= mAdapter.getCount()) {
            if (mPinnedHeader != null) {
                mPinnedHeader.setVisibility(GONE);
            }
            return;
        }
        long id = mAdapter.getHeaderId(dataPosition);
        // The old pinned view is passed as convertView so the adapter can rebind it in place for
        // the new section.
        if (mPinnedHeader == null || id != mPinnedHeaderId) {
            View header = mAdapter.getHeaderView(dataPosition, mPinnedHeader, this);
            // Only when the adapter returns a different view is the old one swapped out of the
            // frame.
            if (header != mPinnedHeader) {
                if (mPinnedHeader != null) {
                    removeView(mPinnedHeader);
                }
                mPinnedHeader = header;
                addView(mPinnedHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            mPinnedHeaderId = id;
        }
        mPinnedHeader.setVisibility(VISIBLE);
    }

    /**
     * 把分组头放到每组第一行的上面
     */
    private static final class SectionAdapter extends BaseAdapter {
        /**
         * Count, items, ids and observers all pass straight to the wrapped adapter, so
         * notifyDataSetChanged on it reaches the ListView.
         */
        private final StickyListHeadersAdapter mDelegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mDelegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mDelegate.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused Row hands back its old item and header as convertViews so the wrapped
            // adapter can rebind them.
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            View item = mDelegate.getView(position, row.item, row);
            row.setItem(item);
            // A row opens a section at position 0 or when its id differs from the row above: ids
            // 1,1,2 put headers on rows 0 and 2 only.
            boolean first = position == 0 || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
            if (first) {
                View header = mDelegate.getHeaderView(position, row.header, row);
                row.setHeader(header);
            } else if (row.header != null) {
                // The header is hidden rather than removed, so it stays available as a convertView
                // if this Row later opens a section.
                row.header.setVisibility(GONE);
            }
            return row;
        }
    }

    /** 一行: 可选的分组头 + 条目 */
    private static final class Row extends LinearLayout {
        /**
         * Null until this Row first opens a section.
         */
        View header;
        View item;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void setHeader(View v) {
            if (v != header) {
                if (header != null) {
                    removeView(header);
                }
                header = v;
                // Index 0 keeps the header above the item.
                addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Made visible again because a reused Row may have hidden it.
            header.setVisibility(VISIBLE);
        }

        void setItem(View v) {
            if (v != item) {
                if (item != null) {
                    removeView(item);
                }
                item = v;
                addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
