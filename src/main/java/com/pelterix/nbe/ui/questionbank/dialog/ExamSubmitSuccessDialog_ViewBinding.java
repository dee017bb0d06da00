/*
 * Binds the success dialog's four view fields by resource id and nulls them on unbind. A view that
 * is missing or of the wrong type makes binding fail, and the message names the field.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class ExamSubmitSuccessDialog_ViewBinding implements Unbinder {
  private ExamSubmitSuccessDialog target;

  public ExamSubmitSuccessDialog_ViewBinding(ExamSubmitSuccessDialog target) {
    // With no root given, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExamSubmitSuccessDialog_ViewBinding(ExamSubmitSuccessDialog target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.btClose = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'btClose'", Button.class);
    target.btLookParse = Utils.findRequiredViewAsType(source, R.id.bt_look_parse, "field 'btLookParse'", Button.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamSubmitSuccessDialog target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btClose = null;
    target.btLookParse = null;
    target.ivIcon = null;
  }
}
