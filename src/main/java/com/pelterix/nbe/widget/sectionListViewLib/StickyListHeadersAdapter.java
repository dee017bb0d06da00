package com.pelterix.nbe.widget.sectionListViewLib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带悬停分组头的列表适配器: rows that share a header id form one section, shown under one header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 分组头的view (convertView is a header view made earlier by this method, or null)
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 分组头的id: consecutive rows with the same id share one header.
     */
    long getHeaderId(int position);
}
