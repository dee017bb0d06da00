/*
 * Connects LegalOrderEvaluateActivity's three view fields and its submit click to the inflated
 * layout through ButterKnife's helpers. The constructor looks up each view by id and throws if one
 * is missing or of the wrong type. unbind undoes all of it.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;

public class LegalOrderEvaluateActivity_ViewBinding implements Unbinder {
    private LegalOrderEvaluateActivity target;
    /**
     * Kept so that unbind can detach the click listener from the submit view.
     */
    private View tvDoEvaluateView;

    public LegalOrderEvaluateActivity_ViewBinding(LegalOrderEvaluateActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LegalOrderEvaluateActivity_ViewBinding(final LegalOrderEvaluateActivity target,
                                                  View source) {
        this.target = target;

        View view;
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", BaseRatingBar.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", IconEditText.class);
        target.tvCurrentWordNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_word_number, "field 'tvCurrentWordNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_do_evaluate, "method 'onViewClicked'");
        tvDoEvaluateView = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession,
        // which limits duplicate evaluation requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LegalOrderEvaluateActivity target = this.target;
        // Nulling target makes a second unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingBar = null;
        target.etEvaluate = null;
        target.tvCurrentWordNumber = null;

        tvDoEvaluateView.setOnClickListener(null);
        tvDoEvaluateView = null;
    }
}
