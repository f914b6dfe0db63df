/*
 * Wires LoginActivity's fields to views found under source and sends clicks on the back, register,
 * confirm and forget-password views to its operate method. The back and register views are cast
 * into activity fields and also kept here for listener removal. The confirm and forget-password
 * views are looked up only to attach listeners, so the activity has no field for them. unbind
 * clears the target, every field and all four listeners, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBack;

  private View viewRightText;

  private View viewLoginConfirm;

  private View viewLoginForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat tap posted before the previous one is handled, then
    // calls operate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'operate'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.activity_login = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activity_login'", LinearLayout.class);
    target.edt_login_phone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edt_login_phone'", EditText.class);
    target.edt_login_pwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edt_login_pwd'", EditText.class);
    // Only a listener is attached here; viewLoginConfirm keeps the reference solely so that unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.tv_login_confirm, "method 'operate'");
    viewLoginConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'operate'");
    viewLoginForgetPwd = view;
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
    LoginActivity target = this.target;
    // target is nulled before the cleanup below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.activity_login = null;
    target.edt_login_phone = null;
    target.edt_login_pwd = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLoginConfirm.setOnClickListener(null);
    viewLoginConfirm = null;
    viewLoginForgetPwd.setOnClickListener(null);
    viewLoginForgetPwd = null;
  }
}
