/*
 * Binds course cards on a subject's home page. Each card shows the project's short name, the
 * course name, a hot badge, the lesson count, the buyer count and a horizontal strip of lecturer
 * avatars. convert fills the text. When the item has lecturers, setCourseAuthorAdapter copies them
 * into CourseDetailsDataBean author beans and attaches a new CourseDetailsAdapter to the nested
 * list. A tap on an avatar is passed on as a click on the card's root view.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseDetailsDataBean;
import com.pelterix.nbe.bean.HomeSubejctDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业课程适配器
 */

public class HomeSubjectAdapter extends BaseQuickAdapter<HomeSubejctDataBean.ProductCourseListBean, BaseViewHolder> {
    private Context context;
    /**
     * Shared by every row: its short name is the title on each card.
     */
    private HomeSubejctDataBean.ProjectBean project;

    public HomeSubjectAdapter(Context context, HomeSubejctDataBean.ProjectBean project) {
        super(R.layout.item_home_subject);
        this.context = context;
        this.project = project;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSubejctDataBean.ProductCourseListBean bean) {
        TextView tvSubjectName = helper.getView(R.id.tvSubjectName);
        TextView tvSubjectTitle = helper.getView(R.id.subjectTitle);
        TextView tvSubjectHour = helper.getView(R.id.item_subject_hour);
        TextView tvSubjectSold = helper.getView(R.id.item_subject_sold);
        ImageView ivSubjectHot = helper.getView(R.id.item_iv_subject_hot);
        RecyclerView rvCourseAuthor = helper.getView(R.id.course_author_recyclerView);

        // The nested strip can take no focus and does not take part in nested scrolling, so it
        // neither grabs focus nor scrolls with the outer list.
        rvCourseAuthor.setHasFixedSize(true);
        rvCourseAuthor.setFocusable(false);
        rvCourseAuthor.setFocusableInTouchMode(false);
        rvCourseAuthor.setNestedScrollingEnabled(false);

        // The null check comes after the strip setup, so even a row with a null item gets a strip
        // that cannot take focus.
        if (bean == null) {
            return;
        }

        //科目名称
        if (project != null) {
            // An empty short name clears the title by passing null.
            tvSubjectTitle.setText(!TextUtils.isEmpty(project.getShortName()) ? project.getShortName() : null);
        } else {
            tvSubjectTitle.setText("");
        }
        //课程标题
        tvSubjectName.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");

        //是否热门
        String hot = bean.getHot();
        // The badge shows only when hot equals "0". Null and every other value hide it with
        // INVISIBLE, so the badge's space stays in the layout.
        if (hot == null) {
            ivSubjectHot.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.equals(hot, "0")) {
                ivSubjectHot.setVisibility(View.VISIBLE);
            } else {
                ivSubjectHot.setVisibility(View.INVISIBLE);
            }
        }

        //课时
        tvSubjectHour.setText(!TextUtils.isEmpty("" + bean.getLength()) ? "共" + bean.getLength() + "课时" : "共0课时");

        //已购人数
        tvSubjectSold.setText(!TextUtils.isEmpty("" + bean.getNumber()) ? bean.getNumber() + "人已购买" : "0人已购买");

        List<HomeSubejctDataBean.ProductCourseListBean.CourseAuthorListBean> courseAuthorList = bean.getCourseAuthorList();
        // A null or empty lecturer list removes the strip with GONE so the card shrinks. Otherwise
        // a new adapter is attached on every bind.
        if ((courseAuthorList != null) && !courseAuthorList.isEmpty()) {
            rvCourseAuthor.setVisibility(View.VISIBLE);
            setCourseAuthorAdapter(context, helper, rvCourseAuthor, courseAuthorList);
        } else {
            rvCourseAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * 设置讲师的头像
     */
    private void setCourseAuthorAdapter(final Context context, final BaseViewHolder helper, RecyclerView rvCourseAuthor,
                                        List<HomeSubejctDataBean.ProductCourseListBean.CourseAuthorListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Null entries are skipped, and a null name or avatar becomes an empty string. For
        // example, three source entries with one null give a list of two.
        List<CourseDetailsDataBean.CourseAuthorListBean> authorNewList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HomeSubejctDataBean.ProductCourseListBean.CourseAuthorListBean bean = data.get(i);
            if (bean == null) {
                continue;
            }

            CourseDetailsDataBean.CourseAuthorListBean authorBean = new CourseDetailsDataBean.CourseAuthorListBean();
            String authorName = bean.getName() != null ? bean.getName() : "";
            String authorAvatar = bean.getAvatar() != null ? bean.getAvatar() : "";
            authorBean.setName(authorName);
            authorBean.setAvatar(authorAvatar);
            authorNewList.add(authorBean);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourseAuthor.setLayoutManager(linearLayoutManager);
        CourseDetailsAdapter mAdapter = new CourseDetailsAdapter(context);
        if (!authorNewList.isEmpty()) {
            mAdapter.setNewData(authorNewList);
        } else {
            mAdapter.setNewData(null);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (helper != null) {
                    // performClick on the row's root view runs whatever click listener the card
                    // has, so tapping an avatar acts like tapping the card.
                    helper.getConvertView().performClick();
                }
            }
        });
        rvCourseAuthor.setAdapter(mAdapter);
    }
}
