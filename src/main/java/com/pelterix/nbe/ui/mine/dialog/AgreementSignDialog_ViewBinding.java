/*
 * Binds AgreementSignDialog's seven view fields to their views by id and later clears them. The
 * constructor looks up each view in a source view and throws if one is missing or has the wrong
 * type; unbind nulls the fields and may run only once.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.sign.HVScrollView;
import com.pelterix.nbe.widget.sign.PaintView;

public class AgreementSignDialog_ViewBinding implements Unbinder {
    private AgreementSignDialog target;

    /**
     * Uses the dialog window's decor view as the lookup root, so the content view must already be
     * set.
     */
    @UiThread
    public AgreementSignDialog_ViewBinding(AgreementSignDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when the id is absent or the view has
     * another type.
     */
    @UiThread
    public AgreementSignDialog_ViewBinding(AgreementSignDialog target, View source) {
        this.target = target;

        target.signClear = Utils.findRequiredViewAsType(source, R.id.sign_clear, "field 'signClear'", TextView.class);
        target.rlSignTop = Utils.findRequiredViewAsType(source, R.id.rl_sign_top, "field 'rlSignTop'", RelativeLayout.class);
        target.mPaintView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'mPaintView'", PaintView.class);
        target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HVScrollView.class);
        target.rlSignCenter = Utils.findRequiredViewAsType(source, R.id.rl_sign_center, "field 'rlSignCenter'", RelativeLayout.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    /**
     * Nulls every bound field so the dialog holds no views; a second call throws
     * IllegalStateException because target is already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AgreementSignDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signClear = null;
        target.rlSignTop = null;
        target.mPaintView = null;
        target.tvSignHint = null;
        target.scrollView = null;
        target.rlSignCenter = null;
        target.btSubmit = null;
    }
}
