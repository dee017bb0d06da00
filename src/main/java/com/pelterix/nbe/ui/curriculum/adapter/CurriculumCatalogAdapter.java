/*
 * Backs an expandable list in which each group is one project item and each child is an entry of
 * that project's course catalog list. The list view first asks for the group and child counts,
 * then calls getGroupView and getChildView for the visible rows. Each view looks up its bean by
 * position in projectItemList, which is the one list all the methods share. Each new row view
 * stores a holder in its tag, so a recycled view reuses the looked-up widgets instead of searching
 * for them again.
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
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.utils.LogUtil;

import java.util.List;

/**
 * 描述: 目录列表 Adapter
 */

public class CurriculumCatalogAdapter extends BaseExpandableListAdapter {

    /**
     * Built once from the constructor's context and reused to inflate every group and child row.
     */
    private final LayoutInflater mInflater;
    /**
     * The constructor stores the caller's list reference, so every count and lookup reads that
     * same list.
     */
    private List<CurriculumListDataBean.ProjectItemsBean> projectItemList;
    private Context mContext;


    public CurriculumCatalogAdapter(Context mContext, List<CurriculumListDataBean.ProjectItemsBean> projectItemList) {
        this.mContext = mContext;
        this.projectItemList = projectItemList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        // An empty list gives 0 groups, and a list of three projects gives 3.
        if (!projectItemList.isEmpty()) {
            return projectItemList.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null or empty catalog list gives zero children, so that group expands to nothing,
        // while a catalog of five entries gives 5.
        if (projectItemList.get(groupPosition).getCourseCatalogList() != null && !projectItemList.get(groupPosition).getCourseCatalogList().isEmpty()) {
            return projectItemList.get(groupPosition).getCourseCatalogList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // When there is no data, this returns the position itself as a boxed Integer, so a caller
        // that casts the result to ProjectItemsBean must check its type first.
        if (projectItemList != null && !projectItemList.isEmpty()) {
            return projectItemList.get(groupPosition);
        } else {
            return groupPosition;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This uses the same fallback as getGroup: with no catalog for the group, it returns
        // childPosition as an Integer instead of a bean.
        if (projectItemList != null && !projectItemList.isEmpty() && projectItemList.get(groupPosition).getCourseCatalogList() != null && !projectItemList.get(groupPosition).getCourseCatalogList().isEmpty()) {
            return projectItemList.get(groupPosition).getCourseCatalogList().get(childPosition);
        } else {
            return childPosition;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is only the position, so it moves when items are inserted or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart in each group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Reports false, in line with the position-based ids above.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A null convertView means a fresh row, so the layout is inflated and a new holder is
        // created. Otherwise the holder is read back from the recycled view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_question_bank, parent, false);
            //只在新建view时创建holder，复用时从tag中取出
            groupHolder = new GroupHolder();

            groupHolder.tvGroup = (TextView) convertView.findViewById(R.id.item_group_tv_title);
            groupHolder.ivRight = (ImageView) convertView.findViewById(R.id.item_group_iv_arrows_right);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The arrow is set on every bind, because a recycled view may still show the previous
        // group's state.
        if (isExpanded) {
            groupHolder.ivRight.setImageResource(R.mipmap.icon_arrows_down);
        } else {
            groupHolder.ivRight.setImageResource(R.mipmap.icon_arrows_right);
        }

        // A null or empty name is shown as an empty string, so a recycled row never keeps an old
        // title.
        if (projectItemList != null && !projectItemList.isEmpty()) {
            CurriculumListDataBean.ProjectItemsBean projectBean = projectItemList.get(groupPosition);
            String name = projectBean.getName();
            projectBean.getProjectId();
            groupHolder.tvGroup.setText(TextUtils.isEmpty(name) ? "" : name);
        } else {
            LogUtil.d("lyy", " adpater getGroupView data error ");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            // Child rows use their own layout and holder, apart from the group rows.
            convertView = mInflater.inflate(R.layout.item_child_question_bank, parent, false);
            //只在新建view时创建holder，复用时从tag中取出
            childHolder = new ChildHolder();

            childHolder.tvChild = (TextView) convertView.findViewById(R.id.item_child_tv_title);
            childHolder.tvChildNum = (TextView) convertView.findViewById(R.id.item_child_tv_num);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        LogUtil.d("lyy", convertView + " childHolder " + childHolder);

        //子级返回的数字隐藏
        childHolder.tvChildNum.setVisibility(View.GONE);

        // This is the same guard as getChild, so a missing catalog logs the problem instead of
        // throwing, and the recycled row keeps its old text.
        if (projectItemList != null && !projectItemList.isEmpty() && projectItemList.get(groupPosition).getCourseCatalogList() != null && !projectItemList.get(groupPosition).getCourseCatalogList().isEmpty()) {
            CurriculumListDataBean.ProjectItemsBean.CourseCatalogListBean courseCatalogListBean = projectItemList.get(groupPosition).getCourseCatalogList().get(childPosition);
            String name = courseCatalogListBean.getName();
            childHolder.tvChild.setText(TextUtils.isEmpty(name) ? "" : name);

        } else {
            LogUtil.d("lyy", " adpater childHolder data error ");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks, so a child-click listener on the list can
        // fire.
        return true;
    }

    //----------------------------组的view
    class GroupHolder {
        TextView tvGroup;
        ImageView ivRight;
    }


    //---------------------------- 子的 view
    class ChildHolder {
        TextView tvChild;
        TextView tvChildNum;
    }
}
