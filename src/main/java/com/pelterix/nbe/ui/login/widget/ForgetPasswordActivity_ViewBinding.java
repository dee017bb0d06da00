/*
 * Connects ForgetPasswordActivity to its layout. Each field is looked up by id in the source view
 * and cast to its declared type. The four clickable views get listeners that forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.pelterix.nbe.ui.login.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is nulled on unbind, and a null value marks
   * the bindings as already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * These references to the clickable views let unbind remove their listeners after the activity's
   * own fields are nulled.
   */
  private View tvGetCodeView;
  private View ivShowPsdView;
  private View tvGetCodeHintView;
  private View btConfirmView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is missing or has
    // another type, so layout ids and field types must stay in step.
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // Clickable views are first found as a plain View and then cast, so one instance is stored
    // both in the field and for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely before doClick
    // forwards it to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSecurityCode = Utils.findRequiredViewAsType(source, R.id.iv_security_code, "field 'ivSecurityCode'", ImageView.class);
    target.tvSecurityCode = Utils.findRequiredViewAsType(source, R.id.tv_security_code, "field 'tvSecurityCode'", TextView.class);
    target.llSecurityCode = Utils.findRequiredViewAsType(source, R.id.ll_security_code, "field 'llSecurityCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_security_code, "field 'etCode'", EditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_psd, "field 'ivShowPsd' and method 'onViewClicked'");
    target.ivShowPsd = Utils.castView(view, R.id.iv_show_psd, "field 'ivShowPsd'", ImageView.class);
    ivShowPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code_hint, "field 'tvGetCodeHint' and method 'onViewClicked'");
    target.tvGetCodeHint = Utils.castView(view, R.id.tv_get_code_hint, "field 'tvGetCodeHint'", TextView.class);
    tvGetCodeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws here instead of working on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTel = null;
    target.tvTel = null;
    target.llTel = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.ivSecurityCode = null;
    target.tvSecurityCode = null;
    target.llSecurityCode = null;
    target.etCode = null;
    target.ivPassword = null;
    target.tvPassword = null;
    target.llPassword = null;
    target.etPassword = null;
    target.ivShowPsd = null;
    target.tvGetCodeHint = null;
    target.btConfirm = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivShowPsdView.setOnClickListener(null);
    ivShowPsdView = null;
    tvGetCodeHintView.setOnClickListener(null);
    tvGetCodeHintView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
