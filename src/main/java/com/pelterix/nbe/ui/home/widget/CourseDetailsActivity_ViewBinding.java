/*
 * Attaches the course details screen's views to the fields of a CourseDetailsActivity and detaches
 * them again. A constructor looks up each view by id under a source view and stores it in the
 * matching field. unbind() later sets those same fields back to null, and it can run only once per
 * binding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelterix.nbe.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be in
   * place or the required lookups below fail.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, if the id is
    // absent under source or the view found is not of the given class. A layout mismatch therefore
    // fails here rather than later as a null field.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNumLeft = Utils.findRequiredViewAsType(source, R.id.tv_course_num_left, "field 'tvCourseNumLeft'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvCoursePayNumLeft = Utils.findRequiredViewAsType(source, R.id.tv_course_pay_num_left, "field 'tvCoursePayNumLeft'", TextView.class);
    target.tvCoursePayNum = Utils.findRequiredViewAsType(source, R.id.tv_course_pay_num, "field 'tvCoursePayNum'", TextView.class);
    target.courseAuthorRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_author_recyclerView, "field 'courseAuthorRecyclerView'", RecyclerView.class);
    target.ivCourseInfo = Utils.findRequiredViewAsType(source, R.id.iv_course_info, "field 'ivCourseInfo'", SubsamplingScaleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    // Looked up as a plain View with no type check, so any view type under this id is accepted.
    target.course_iv_loading = Utils.findRequiredView(source, R.id.course_iv_loading, "field 'course_iv_loading'");
  }

  @Override
  public void unbind() {
    // Reads and then clears the stored target before nulling the fields, so a second unbind()
    // finds null and throws instead of silently doing nothing.
    CourseDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseNumLeft = null;
    target.tvCourseNum = null;
    target.tvCoursePayNumLeft = null;
    target.tvCoursePayNum = null;
    target.courseAuthorRecyclerView = null;
    target.ivCourseInfo = null;
    target.progressBar = null;
    target.tvLoading = null;
    target.course_iv_loading = null;
  }
}
