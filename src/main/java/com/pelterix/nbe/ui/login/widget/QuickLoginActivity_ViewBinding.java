/*
 * Connects QuickLoginActivity to its layout. The constructor looks up each view by id under a
 * source view, casts it and stores it in the activity's fields. It also routes clicks on the
 * get-code label, the login button and the agreement text to onViewClicked. unbind reverses all of
 * this by clearing every field and listener, and it may run only once.
 */
package com.pelterix.nbe.ui.login.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private QuickLoginActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View tvGetCodeView;
  private View btLoginView;
  private View tvUserAgreementView;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // The default source is the window's decor view, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view is not of the given class; the
    // quoted string names the field in that error.
    target.ivLeftView = Utils.findRequiredViewAsType(source, R.id.iv_leftView, "field 'ivLeftView'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // Looked up once, then used both for the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a double tap on get-code or login reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSecurityCode = Utils.findRequiredViewAsType(source, R.id.iv_security_code, "field 'ivSecurityCode'", ImageView.class);
    target.tvSecurityCode = Utils.findRequiredViewAsType(source, R.id.tv_security_code, "field 'tvSecurityCode'", TextView.class);
    target.llSecurityCode = Utils.findRequiredViewAsType(source, R.id.ll_security_code, "field 'llSecurityCode'", LinearLayout.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.et_security_code, "field 'etSecurityCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second call throws instead of proceeding, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftView = null;
    target.tvTitleName = null;
    target.llTop = null;
    target.ivTel = null;
    target.tvTel = null;
    target.llTel = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.ivSecurityCode = null;
    target.tvSecurityCode = null;
    target.llSecurityCode = null;
    target.etSecurityCode = null;
    target.btLogin = null;
    target.cbCheck = null;
    target.tvUserAgreement = null;
    target.rlUserAgreement = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
