/*
 * Attaches RegisterActivity's fields to views found under source and sends clicks on the back,
 * get-code and submit views to operate. Views that are both fields and click targets are cast once
 * and kept in viewBack and viewRegGetVerify. The submit view has no activity field and is kept
 * only in viewRegisterConfirm. unbind clears the target and all eight fields, then removes the
 * three listeners; a second call throws.
 */
package com.torsanor.yyushejiao.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBack;

  private View viewRegGetVerify;

  private View viewRegisterConfirm;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout this lookup throws with the given description, so
    // construction fails instead of leaving a null field for operate's checks to hit.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_get_verify, "field 'tv_reg_get_verify' and method 'operate'");
    // castView fails when the view is not a TextView, and the error names the field.
    target.tv_reg_get_verify = Utils.castView(view, R.id.tv_reg_get_verify, "field 'tv_reg_get_verify'", TextView.class);
    viewRegGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.activity_register = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activity_register'", LinearLayout.class);
    target.edt_register_phone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edt_register_phone'", EditText.class);
    target.edt_register_pwd = Utils.findRequiredViewAsType(source, R.id.edt_register_pwd, "field 'edt_register_pwd'", EditText.class);
    target.edt_register_verify = Utils.findRequiredViewAsType(source, R.id.edt_register_verify, "field 'edt_register_verify'", EditText.class);
    target.edt_register_recommend = Utils.findRequiredViewAsType(source, R.id.edt_register_recommend, "field 'edt_register_recommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_confirm, "method 'operate'");
    viewRegisterConfirm = view;
    // Debouncing ignores a repeat tap posted before the previous one is handled, which keeps a
    // double tap on submit from reaching operate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_reg_get_verify = null;
    target.activity_register = null;
    target.edt_register_phone = null;
    target.edt_register_pwd = null;
    target.edt_register_verify = null;
    target.edt_register_recommend = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegGetVerify.setOnClickListener(null);
    viewRegGetVerify = null;
    viewRegisterConfirm.setOnClickListener(null);
    viewRegisterConfirm = null;
  }
}
