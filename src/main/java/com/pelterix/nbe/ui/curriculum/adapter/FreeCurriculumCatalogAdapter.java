/*
 * Feeds an ExpandableListView from the subject list given to the constructor. Group rows show the
 * subject name and an arrow that follows the expanded state. Child rows show a course name and its
 * length via DateUtils.formatTimeS. courses() is the single lookup from a group position to its
 * course list, shared by the count, child and view methods.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.utils.DateUtils;

import java.util.List;

/**
 * 描述: 免费课程目录 Adapter. Groups are the subjects (ProjectItemListBean), children their free lessons
 * with the lesson length; same rows as CurriculumCatalogAdapter.
 */
public class FreeCurriculumCatalogAdapter extends BaseExpandableListAdapter {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so the caller's later changes show after
     * notifyDataSetChanged(); a null list means no groups.
     */
    private List<FreeSubjectDataBean.ProjectItemListBean> projectItemList;

    public FreeCurriculumCatalogAdapter(Context mContext, List<FreeSubjectDataBean.ProjectItemListBean> projectItemList) {
        this.projectItemList = projectItemList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the subject's list as is, possibly null; getChildrenCount turns a null into 0
     * children, so the list never asks for a child of such a group.
     */
    private List<CourseListBean> courses(int groupPosition) {
        List<CourseListBean> list = projectItemList.get(groupPosition).getCourseList();
        return list;
    }

    @Override
    public int getGroupCount() {
        return projectItemList != null ? projectItemList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CourseListBean> list = courses(groupPosition);
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return projectItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courses(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds() returning false: after the data
        // changes, the same id can name a different item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index, so ids repeat across groups, e.g. the first child of every group
        // has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one, so every field below is set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_question_bank, parent, false);
        }
        TextView tvGroup = convertView.findViewById(R.id.item_group_tv_title);
        ImageView ivRight = convertView.findViewById(R.id.item_group_iv_arrows_right);
        // Chosen on each bind from isExpanded: a down arrow when open, a right arrow when closed.
        ivRight.setImageResource(isExpanded ? R.mipmap.icon_arrows_down : R.mipmap.icon_arrows_right);
        String name = projectItemList.get(groupPosition).getName();
        tvGroup.setText(TextUtils.isEmpty(name) ? "" : name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_child_question_bank, parent, false);
        }
        TextView tvChild = convertView.findViewById(R.id.item_child_tv_title);
        TextView tvChildNum = convertView.findViewById(R.id.item_child_tv_num);
        // Looked up on each bind; the course list is non-null here because getChildrenCount
        // reported at least one child.
        CourseListBean course = courses(groupPosition).get(childPosition);
        tvChild.setText(TextUtils.isEmpty(course.getName()) ? "" : course.getName());
        //时长
        tvChildNum.setVisibility(View.VISIBLE);
        tvChildNum.setText(DateUtils.formatTimeS(course.getLength()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child-click listeners on the list receive taps.
        return true;
    }
}
