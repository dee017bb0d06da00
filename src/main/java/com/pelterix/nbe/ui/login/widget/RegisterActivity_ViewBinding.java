/*
 * Binds RegisterActivity's views by resource id and routes taps on the get-code text, the eye icon
 * and the submit button to RegisterActivity.onViewClicked. The activity constructor uses the
 * window's decor view as the search root. Each required lookup throws when the id is missing or
 * has the wrong type, so a layout change fails fast. unbind reverses the work by nulling the
 * activity's fields and detaching the three click listeners, and it may only be called once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvGetCodeView;
  private View ivShowPsdView;
  private View btLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view contains the whole inflated content, so every id in the layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The lookup description names both the field and the click method, so a failure message shows
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the next frame, across
    // all listeners of that type, which blocks double requests and double submits.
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
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The eye icon shares onViewClicked with the other two views; the method tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_show_psd, "field 'ivShowPsd' and method 'onViewClicked'");
    target.ivShowPsd = Utils.castView(view, R.id.iv_show_psd, "field 'ivShowPsd'", ImageView.class);
    ivShowPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button, despite its id, runs registration through onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The project field's click listener is set in RegisterActivity.setView, not here.
    target.ivCoursesOfInterest = Utils.findRequiredViewAsType(source, R.id.iv_courses_of_interest, "field 'ivCoursesOfInterest'", ImageView.class);
    target.tvCoursesOfInterest = Utils.findRequiredViewAsType(source, R.id.tv_courses_of_interest, "field 'tvCoursesOfInterest'", TextView.class);
    target.llCoursesOfInterest = Utils.findRequiredViewAsType(source, R.id.ll_courses_of_interest, "field 'llCoursesOfInterest'", LinearLayout.class);
    target.etCoursesOfInterest = Utils.findRequiredViewAsType(source, R.id.et_courses_of_interest, "field 'etCoursesOfInterest'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail at the check above.
    this.target = null;

    target.ivTel = null;
    target.tvTel = null;
    target.llTel = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.ivSecurityCode = null;
    target.tvSecurityCode = null;
    target.llSecurityCode = null;
    target.etSecurityCode = null;
    target.ivPassword = null;
    target.tvPassword = null;
    target.llPassword = null;
    target.etPassword = null;
    target.ivShowPsd = null;
    target.btLogin = null;
    target.ivCoursesOfInterest = null;
    target.tvCoursesOfInterest = null;
    target.llCoursesOfInterest = null;
    target.etCoursesOfInterest = null;

    // Listeners are removed through the stored views because the activity's own references are
    // already null at this point.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivShowPsdView.setOnClickListener(null);
    ivShowPsdView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
