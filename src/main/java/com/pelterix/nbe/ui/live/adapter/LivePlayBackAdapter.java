/*
 * Feeds an expandable list where each group is a project and its children are that project's
 * course catalog entries, taken from the group's getCourseCatalogList. The counts and lookups
 * treat a null project or a null catalog list as having no children, so the list shows only the
 * group. Group and child rows are recycled through holder objects stored in each view's tag, and
 * the group arrow icon follows the expanded flag that the list passes in.
 */
package com.pelterix.nbe.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LivePlayBackBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class LivePlayBackAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<LivePlayBackBean.ProjectItemsBean> mData;

    public LivePlayBackAdapter(Context context, List<LivePlayBackBean.ProjectItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        // The group count is the size of the list the adapter was given, and that list is held by
        // reference rather than copied.
        return mData.size();
    }

    @Override
    public int getChildrenCount(int i) {
     // A null project or a null catalog list counts as zero children, which keeps the list from
     // asking for child views of that group.
     LivePlayBackBean.ProjectItemsBean bean = mData.get(i);
    if(bean != null){
        List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean> list = bean.getCourseCatalogList();
        if(list != null){
            return list.size();
        }
    }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return mData.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
    // This returns null under the same conditions in which getChildrenCount reports zero.
    LivePlayBackBean.ProjectItemsBean bean = mData.get(i);
        if(bean != null){
        List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean> list = bean.getCourseCatalogList();
        if(list != null){
            return list.get(i1);
        }
    }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Every id is 0 and hasStableIds returns false, so the list cannot use ids to keep track
        // of rows when the data changes.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder viewHolder;
        // A new row is inflated and its views looked up only once, and after that the holder kept
        // in the tag is reused for recycled rows.
        if (view == null) {
            viewHolder = new GroupViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_group_live_play_back, null);
            viewHolder.tvGroupCategory = view.findViewById(R.id.tv_group_category);
            viewHolder.ivGroupRight = view.findViewById(R.id.iv_group_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
        }

        LivePlayBackBean.ProjectItemsBean bean = mData.get(i);
        MyStrUtils.setNotNullText(viewHolder.tvGroupCategory,bean.getName());
        //通过判断组的开关状态来决定显示什么样的图标
        if (b) { // true表示展开
            viewHolder.ivGroupRight.setImageResource(R.mipmap.live_back_down_arrow);
        } else { // false表示没有展开
            viewHolder.ivGroupRight.setImageResource(R.mipmap.live_back_right_arrow);
        }

        return view;
    }


    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if(view == null){
            childViewHolder = new ChildViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_child_live_play_back, null);
            childViewHolder.tvChildName = view.findViewById(R.id.tv_child_name);
            childViewHolder.tvChildNumber = view.findViewById(R.id.tv_child_number);
            childViewHolder.rlItemChild = view.findViewById(R.id.rl_item_child);
            view.setTag(childViewHolder);
        }else{
           childViewHolder  = (ChildViewHolder) view.getTag();
        }
        LivePlayBackBean.ProjectItemsBean bean = mData.get(i);
        if(bean != null){
            List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean> list = bean.getCourseCatalogList();
            // The size check guards the lookup, and i1 stays within range because the list only
            // asks for positions below getChildrenCount.
            if(list != null && list.size() > 0){
               LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean listBean = list.get(i1);
               MyStrUtils.setNotNullText(childViewHolder.tvChildName,listBean.getName());
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * The holders keep the looked-up child views so that recycled rows skip findViewById.
     */
    class ChildViewHolder {
        private TextView tvChildName;
        private TextView tvChildNumber;
        private RelativeLayout rlItemChild;
    }

    class GroupViewHolder {
        private TextView tvGroupCategory;
        private ImageView ivGroupRight;
    }
}
