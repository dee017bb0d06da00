/*
 * Connects the dialog's view fields to views in its layout and clears them again. Each field is
 * looked up by resource id in a source view and cast to its declared type. unbind releases the
 * target and nulls every field.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.FpShadowLayout;
import com.pelterix.nbe.widget.NavigationBar;

public class ExamAnswerSheetDialog_ViewBinding implements Unbinder {
    private ExamAnswerSheetDialog target;

    /**
     * Uses the dialog window's decor view as the lookup root, so the dialog's content must already
     * be set for the ids to be found.
     */
    @UiThread
    public ExamAnswerSheetDialog_ViewBinding(ExamAnswerSheetDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The quoted string names the field in the error that ButterKnife's Utils raises when an id is
     * missing or its view has another type, so a layout lacking any of these ten ids fails here
     * rather than at first use.
     */
    @UiThread
    public ExamAnswerSheetDialog_ViewBinding(ExamAnswerSheetDialog target, View source) {
        this.target = target;

        target.flNaviLeft = Utils.findRequiredViewAsType(source, R.id.fl_navi_left, "field 'flNaviLeft'", FrameLayout.class);
        target.flNaviMid = Utils.findRequiredViewAsType(source, R.id.fl_navi_mid, "field 'flNaviMid'", FrameLayout.class);
        target.flNaviRight = Utils.findRequiredViewAsType(source, R.id.fl_navi_right, "field 'flNaviRight'", FrameLayout.class);
        // Bound without a cast because the field is a plain View.
        target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.tvQuestionPaperType = Utils.findRequiredViewAsType(source, R.id.tv_question_paper_type, "field 'tvQuestionPaperType'", TextView.class);
        target.tvQuestionPaperName = Utils.findRequiredViewAsType(source, R.id.tv_question_paper_name, "field 'tvQuestionPaperName'", TextView.class);
        target.llExamAnswerSheetHead = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer_sheet_head, "field 'llExamAnswerSheetHead'", RelativeLayout.class);
        target.fsLayout = Utils.findRequiredViewAsType(source, R.id.fs_layout, "field 'fsLayout'", FpShadowLayout.class);
        target.examAnswerSheetQuestionTypeAll = Utils.findRequiredViewAsType(source, R.id.exam_answer_sheet_question_type_all, "field 'examAnswerSheetQuestionTypeAll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamAnswerSheetDialog target = this.target;
        // A second unbind throws. The target reference is cleared before the fields, so the
        // binding holds nothing afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flNaviLeft = null;
        target.flNaviMid = null;
        target.flNaviRight = null;
        target.naviBottomLineV = null;
        target.navigationBar = null;
        target.tvQuestionPaperType = null;
        target.tvQuestionPaperName = null;
        target.llExamAnswerSheetHead = null;
        target.fsLayout = null;
        target.examAnswerSheetQuestionTypeAll = null;
    }
}
