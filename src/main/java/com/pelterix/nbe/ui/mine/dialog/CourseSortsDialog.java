/*
 * Dialog that lists course categories as groups with child items in an ExpandableListView.
 * onCreate binds the views, sets the width to 90% of the screen and attaches an adapter only when
 * there are groups. Tapping a child builds a title from the group name and the child's text and
 * passes it, with both positions, to the registered listener.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ClassCategoryDataBean;
import com.pelterix.nbe.ui.mine.adapter.CourseSortsAdapter;
import com.pelterix.nbe.utils.AndroidUtil;

import java.util.ArrayList;

/**
 * 功能：课程分类弹框
 */
public class CourseSortsDialog extends Dialog {
    /**
     * Bound by ButterKnife in onCreate.
     */
    TextView tvTitle;
    ExpandableListView exlistviewClassify1;
    LinearLayout rlList;
    private Activity mContext;
    private ArrayList<ClassCategoryDataBean.ItemsBean> groupList;
    private OnItemChildViewListener mOnItemChildViewListener;

    /**
     * Keeps references to the activity and the list; the list is read later in onCreate and in the
     * click handler.
     */
    public CourseSortsDialog(@NonNull Activity context, ArrayList<ClassCategoryDataBean.ItemsBean> groupList) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.groupList = groupList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_sorts, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        assert window != null;
        WindowManager.LayoutParams lp = window.getAttributes();
        // E.g. a 1080 px wide screen gives a dialog width of 972 px.
        lp.width = (int) (AndroidUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(lp);

        // A null or empty list leaves the view with no adapter and no click handler.
        if (groupList != null && groupList.size() > 0) {
            CourseSortsAdapter classifyAdapter = new CourseSortsAdapter(mContext, groupList);
            exlistviewClassify1.setAdapter(classifyAdapter);
            //点击item
            exlistviewClassify1.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                TextView textView = v.findViewById(R.id.item_child_tv_title);
                String classifyName = textView.getText().toString();
                String title = String.format("%s-%s", groupList.get(groupPosition).getName(), classifyName);

                if (mOnItemChildViewListener != null) {
                    mOnItemChildViewListener.onItemChildClick(groupPosition, childPosition, title);
                }
                // Returning true marks the click as handled.
                return true;
            });
        }
    }

    public void setOnItemChildViewListener(OnItemChildViewListener listener) {
        mOnItemChildViewListener = listener;
    }


    /**
     * Receives the group and child positions and the combined title.
     */
    public interface OnItemChildViewListener {
        void onItemChildClick(int groupPosition, int childPosition, String title);
    }


}
