/*
 * Feeds an ExpandableListView from a list of category groups, each holding an optional list of
 * child items. Group and child counts, items and ids are read straight from that list by position.
 * The group and child rows are inflated once and then reused through a holder stored in the view's
 * tag. Group rows show the name, an arrow that depends on the expanded state, and a divider on
 * every group except the first. A group whose child list is null or empty simply has no children.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ClassCategoryDataBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠的分类列表适配器
 */
public class CourseSortsAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the same list object the caller passed in, not a copy, so later changes to that list
     * show up here on the next redraw.
     */
    private ArrayList<ClassCategoryDataBean.ItemsBean> mGroup;
    private final LayoutInflater mInflater;

    public CourseSortsAdapter(Context context, ArrayList<ClassCategoryDataBean.ItemsBean> group) {
        this.mGroup = group;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null group list would throw here, so callers must pass a list, even an empty one.
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero, so that group expands to nothing instead of throwing.
        List<ClassCategoryDataBean.ItemsBean.ItemsDataListBean> itemsDataList = mGroup.get(groupPosition).getItemsDataList();
        if (itemsDataList != null && itemsDataList.size() > 0) {
            return itemsDataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no children; a childPosition past the list's end still
        // throws.
        List<ClassCategoryDataBean.ItemsBean.ItemsDataListBean> itemsDataList = mGroup.get(groupPosition).getItemsDataList();
        if (itemsDataList != null && itemsDataList.size() > 0) {
            return itemsDataList.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; a child id repeats across groups (first child of every group is
        // 0), which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to reuse; its looked-up children are
        // cached in a holder kept in the tag so reuse skips findViewById.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_group_classify, parent, false);
            groupHolder.tvGroup = convertView.findViewById(R.id.item_group_tv_title);
            groupHolder.ivRight = convertView.findViewById(R.id.item_group_iv_arrows_right);
            groupHolder.viewGroupDividerLine = convertView.findViewById(R.id.view_group_divider_line);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        //设置分组标题内容
        ClassCategoryDataBean.ItemsBean itemsBean = mGroup.get(groupPosition);
        // A null group bean leaves the title from whatever row was reused.
        if (itemsBean != null) {
            MyStrUtils.setNotNullText(groupHolder.tvGroup, itemsBean.getName());
        }
        // The arrow is set on every call, because a reused row may come from a group in the other
        // state.
        if (isExpanded) {
            //展开
            groupHolder.ivRight.setImageResource(R.mipmap.icon_arrows_top);
        } else {
            //关闭
            groupHolder.ivRight.setImageResource(R.mipmap.icon_arrows_gray_buttom);
        }
        // Only the first group hides its divider; the else branch must reset visibility because a
        // reused row may have been the first one.
        if (groupPosition == 0) {
            //第 1 个去掉分割线
            groupHolder.viewGroupDividerLine.setVisibility(View.GONE);
        } else {
            groupHolder.viewGroupDividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Same reuse pattern as the group row, with only the title view cached.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_child_classify, parent, false);
            childHolder.tvChild = convertView.findViewById(R.id.item_child_tv_title);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        //设置标题内容
        List<ClassCategoryDataBean.ItemsBean.ItemsDataListBean> itemsDataList = mGroup.get(groupPosition).getItemsDataList();
        // With no child list nothing is set, so a reused child row would keep its old title; in
        // practice getChildrenCount returns 0 for such groups so this row is not requested.
        if (itemsDataList != null && itemsDataList.size() > 0) {
            ClassCategoryDataBean.ItemsBean.ItemsDataListBean itemsDataListBean = itemsDataList.get(childPosition);
            MyStrUtils.setNotNullText(childHolder.tvChild, itemsDataListBean.getName());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a tap on a child reach the list's child click listener.
        return true;
    }

    /**
     * 分组持有者
     */
    private class GroupHolder {
        /**
         * Cached views of one group row, filled once at inflation and read back from the tag on
         * reuse.
         */
        TextView tvGroup;
        ImageView ivRight;
        View viewGroupDividerLine;
    }

    /**
     * 子项持有者
     */
    private class ChildHolder {
        /**
         * Cached title view of one child row.
         */
        TextView tvChild;
    }
}
