/*
 * Connects PutQuestionsFragment's annotated fields to views in the inflated layout, and sends
 * clicks from four of those views to onViewClicked, which picks the action by view id. The
 * constructor looks up each id and fails if a view is missing or has the wrong type. It keeps the
 * four clickable views in fields so that unbind can later detach their listeners and clear every
 * field. unbind works once; a second call throws.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;

public class PutQuestionsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the guard against clearing the bindings twice.
     */
    private PutQuestionsFragment target;

    /**
     * These four fields hold the clickable views so unbind can remove their listeners; the names
     * are used as they stand.
     */
    private View view7f0901b2;
    private View view7f090589;
    private View view7f090221;
    private View view7f090073;

    @UiThread
    public PutQuestionsFragment_ViewBinding(final PutQuestionsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field description if the id is absent or
        // the view is not of the given class.
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvClassifyRight = Utils.findRequiredViewAsType(source, R.id.tv_classify_right, "field 'tvClassifyRight'", TextView.class);
        // For clickable views, the lookup and the cast are separate steps, so the untyped View can
        // be kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.tv_please_select, "field 'tvPleaseSelect' and method 'onViewClicked'");
        target.tvPleaseSelect = Utils.castView(view, R.id.tv_please_select, "field 'tvPleaseSelect'", TextView.class);
        view7f090589 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrows_right, "field 'ivArrowsRight' and method 'onViewClicked'");
        target.ivArrowsRight = Utils.castView(view, R.id.iv_arrows_right, "field 'ivArrowsRight'", ImageView.class);
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlClassify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
        target.tvQuestions = Utils.findRequiredViewAsType(source, R.id.tv_questions, "field 'tvQuestions'", TextView.class);
        target.tvQuestionsRight = Utils.findRequiredViewAsType(source, R.id.tv_questions_right, "field 'tvQuestionsRight'", TextView.class);
        target.rlQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.rl_questions_title, "field 'rlQuestionsTitle'", RelativeLayout.class);
        target.tvQuestionsDescribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_describe_title, "field 'tvQuestionsDescribeTitle'", TextView.class);
        target.tvQuestionsDescribeRight = Utils.findRequiredViewAsType(source, R.id.tv_questions_describe_right, "field 'tvQuestionsDescribeRight'", TextView.class);
        target.rlQuestionsDescribeTitle = Utils.findRequiredViewAsType(source, R.id.rl_questions_describe_title, "field 'rlQuestionsDescribeTitle'", RelativeLayout.class);
        target.etQuestionsDescribe = Utils.findRequiredViewAsType(source, R.id.et_questions_describe, "field 'etQuestionsDescribe'", IconEditText.class);
        target.etQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.et_questions_title, "field 'etQuestionsTitle'", IconEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_questions_upload, "field 'ivQuestionsUpload' and method 'onViewClicked'");
        target.ivQuestionsUpload = Utils.castView(view, R.id.iv_questions_upload, "field 'ivQuestionsUpload'", ImageView.class);
        view7f090221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlQuestionsDescribeUpload = Utils.findRequiredViewAsType(source, R.id.rl_questions_describe_upload, "field 'rlQuestionsDescribeUpload'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView that the fragment hands to UploadHelper for showing the picked images.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PutQuestionsFragment target = this.target;
        // Guards against a second unbind, since the field is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the views are released, so any later call hits the guard above.
        this.target = null;

        // Nulling the fields lets the views be released. The fragment's null checks on fields such
        // as tvPleaseSelect then see null instead of a stale view.
        target.tvClassify = null;
        target.tvClassifyRight = null;
        target.tvPleaseSelect = null;
        target.ivArrowsRight = null;
        target.rlClassify = null;
        target.tvQuestions = null;
        target.tvQuestionsRight = null;
        target.rlQuestionsTitle = null;
        target.tvQuestionsDescribeTitle = null;
        target.tvQuestionsDescribeRight = null;
        target.rlQuestionsDescribeTitle = null;
        target.etQuestionsDescribe = null;
        target.etQuestionsTitle = null;
        target.ivQuestionsUpload = null;
        target.rlQuestionsDescribeUpload = null;
        target.btSubmit = null;
        target.mRecyclerView = null;

        // Each stored clickable view has its listener removed, so it no longer holds a reference
        // back to the fragment.
        view7f090589.setOnClickListener(null);
        view7f090589 = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
        view7f090221.setOnClickListener(null);
        view7f090221 = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
    }
}
