/*
 * Binds nine views of the subjective exam fragment's layout into that fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given root view and casts it to
 * the field's type. unbind nulls every field so the fragment stops holding the views. Each binding
 * can be unbound only once: a second call finds the stored target already null and throws.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.FpShadowLayout;

public class QuestionBankExamSubjectiveFragment_ViewBinding implements Unbinder {
    private QuestionBankExamSubjectiveFragment target;

    /**
     * The target is stored before any lookup so that unbind can reach the same fragment later. The
     * views are searched for under source, not under the fragment.
     */
    public QuestionBankExamSubjectiveFragment_ViewBinding(QuestionBankExamSubjectiveFragment
                                                                  target, View source) {
        this.target = target;

        // Butter Knife's required lookup fails when the id is missing from the layout or the view
        // has another class. The quoted field name only labels that error message.
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.llSlideIv = Utils.findRequiredViewAsType(source, R.id.ll_slide_iv, "field 'llSlideIv'", LinearLayout.class);
        target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        target.tvHintAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_answer_title, "field 'tvHintAnswerTitle'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'slideLayout'", FpShadowLayout.class);
        target.rlSubjectiveContentView = Utils.findRequiredViewAsType(source, R.id.rl_subjective_content_view, "field 'rlSubjectiveContentView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // released after the binding drops its reference.
        QuestionBankExamSubjectiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first. A repeated unbind then hits the null check above instead of
        // silently running again.
        this.target = null;

        target.tvQuestionTitle = null;
        target.llSlideIv = null;
        target.tvQuestionName = null;
        target.etComment = null;
        target.tvAnswer = null;
        target.tvHintAnswerTitle = null;
        target.nestedScrollView = null;
        target.slideLayout = null;
        target.rlSubjectiveContentView = null;
    }
}
