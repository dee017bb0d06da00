/*
 * An expandable list adapter for the question bank catalog. Groups are the subject beans, and each
 * group's children are that subject's exam catalog entries. Group rows show the name and a down or
 * right arrow depending on whether the group is expanded. Child rows show the entry's name and its
 * exam number. Both row kinds inflate once and cache their views in a holder kept in the view's
 * tag, so recycled rows are rebound without new lookups.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankCatalogAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private final LayoutInflater mInflater;

    private ArrayList<String> mGroup;
    private ArrayList<ArrayList<String>> mItemList;
    private List<QuestionBankSubjecListDataBean> examCatalogList;


    /**
     * The counts and views all read examCatalogList, which this constructor leaves null, so an
     * adapter built this way reports zero groups.
     */
    public QuestionBankCatalogAdapter(Context context, ArrayList<String> group,
                                      ArrayList<ArrayList<String>> itemList) {
        super();
        mContext = context;
        mGroup = group;
        mItemList = itemList;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * The list is stored as given, not copied, so later changes by the caller show after the
     * adapter is notified.
     */
    public QuestionBankCatalogAdapter(Context context, List<QuestionBankSubjecListDataBean> List) {
        super();
        mContext = context;
        this.examCatalogList = List;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getGroupCount() {
            // A null or empty list gives zero groups, which keeps the child methods from being
            // asked about nonexistent groups.
            if (examCatalogList != null && !examCatalogList.isEmpty()) {
                return examCatalogList.size();
            }

        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // examCatalogList is not null-checked here because the list view only asks about groups
        // below getGroupCount, which needs a non-empty list.
        if (examCatalogList.get(groupPosition).getExamCatalogList() != null
                && !examCatalogList.get(groupPosition).getExamCatalogList().isEmpty()) {
            return examCatalogList.get(groupPosition).getExamCatalogList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        if (examCatalogList != null && !examCatalogList.isEmpty()) {
            return examCatalogList.get(groupPosition);
        }

        // With no data, the boxed position is returned in place of a bean.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        if (examCatalogList != null && !examCatalogList.isEmpty()
                && examCatalogList.get(groupPosition).getExamCatalogList() != null
                && !examCatalogList.get(groupPosition).getExamCatalogList().isEmpty()) {
            return examCatalogList.get(groupPosition).getExamCatalogList().get(childPosition);
        }
        return childPosition;

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift when data changes. That matches hasStableIds
        // returning false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder holder;
        // On first use the row is inflated and its views are cached in a holder stored as the tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_question_bank, parent, false);
            holder = new GroupHolder();
            holder.tvGroup = (TextView) convertView
                    .findViewById(R.id.item_group_tv_title);
            holder.ivRight = (ImageView) convertView
                    .findViewById(R.id.item_group_iv_arrows_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled row may still show the other group's
        // expanded state.
        if (isExpanded) {
            holder.ivRight.setImageResource(R.mipmap.icon_arrows_down);
        } else {
            holder.ivRight.setImageResource(R.mipmap.icon_arrows_right);
        }

        if (examCatalogList != null && !examCatalogList.isEmpty()) {

            QuestionBankSubjecListDataBean data = examCatalogList.get(groupPosition);

            String name = data.getName();
            int project_id = data.getProjectId();

            name = TextUtils.isEmpty(name) ? "" : name;

            holder.tvGroup.setText(name);

        } else {
            // With no data only a log is written, so a recycled row keeps its previous title.
            LogUtil.d("lyy", " adpater getGroupView data error ");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_child_question_bank, parent, false);
            childHolder = new ChildHolder();
            childHolder.tvChild = (TextView) convertView
                    .findViewById(R.id.item_child_tv_title);
            childHolder.tvChildNum = (TextView) convertView
                    .findViewById(R.id.item_child_tv_num);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        LogUtil.d("lyy", convertView + " childHolder " + childHolder);

        if (examCatalogList != null && !examCatalogList.isEmpty()
                && examCatalogList.get(groupPosition).getExamCatalogList() != null
                && !examCatalogList.get(groupPosition).getExamCatalogList().isEmpty()) {

            QuestionBankSubjecListDataBean.ExamCatalogListBean childExamCatallogListBean = examCatalogList.
                    get(groupPosition).getExamCatalogList().get(childPosition);
            String name = childExamCatallogListBean.getName();
            int examNumber = childExamCatallogListBean.getExamNumber();
            // Set visible on every bind so a recycled row always shows the number.
            childHolder.tvChildNum.setVisibility(View.VISIBLE);

            name = TextUtils.isEmpty(name) ? "" : name;

            childHolder.tvChild.setText(name);

            // examNumber plus "" is never empty, so the number always shows as a decimal: 12 shows
            // "12".
            childHolder.tvChildNum.setText(!TextUtils.isEmpty(examNumber + "") ? examNumber + "" : "");

        } else {
            LogUtil.d("lyy", " adpater childHolder data error ");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on any child reach the list's child-click listener.
        return true;
    }

    /**
     * Caches the group row's title and arrow views.
     */
    class GroupHolder {
        TextView tvGroup;
        ImageView ivRight;
    }

    /**
     * Caches the child row's title and number views.
     */
    class ChildHolder {
        TextView tvChild;
        TextView tvChildNum;
    }

}
