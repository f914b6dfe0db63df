/*
 * Connects ModifyPwdActivity's annotated view fields and its operate click handler to the views
 * found under a given root view. The constructor looks up each id, casts it to the field's
 * declared type and assigns it on the activity. The back, get-code and confirm views each also get
 * a debouncing click listener that forwards to operate. Those three views are kept here so that
 * unbind can detach their listeners later. unbind clears every field and listener, and a second
 * call throws.
 */
package com.torsanor.yyushejiao.ui.activity.settings;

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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModifyPwdActivity target;

  private View viewIvBack;

  private View viewTvModifyGetVerify;

  private View viewTvModifyConfirm;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener keeps a quick repeat tap from calling operate a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_modify_pwd = Utils.findRequiredViewAsType(source, R.id.activity_modify_pwd, "field 'activity_modify_pwd'", LinearLayout.class);
    target.edt_modify_phone = Utils.findRequiredViewAsType(source, R.id.edt_modify_phone, "field 'edt_modify_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_get_verify, "field 'tv_modify_get_verify' and method 'operate'");
    target.tv_modify_get_verify = Utils.castView(view, R.id.tv_modify_get_verify, "field 'tv_modify_get_verify'", TextView.class);
    viewTvModifyGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.edt_modify_old_pwd = Utils.findRequiredViewAsType(source, R.id.edt_modify_old_pwd, "field 'edt_modify_old_pwd'", EditText.class);
    target.edt_modify_new_pwd = Utils.findRequiredViewAsType(source, R.id.edt_modify_new_pwd, "field 'edt_modify_new_pwd'", EditText.class);
    target.edt_modify_verify = Utils.findRequiredViewAsType(source, R.id.edt_modify_verify, "field 'edt_modify_verify'", EditText.class);
    // The confirm view has no field on the activity. It is only a click target, so this reference
    // is the only place it is held.
    view = Utils.findRequiredView(source, R.id.tv_modify_confirm, "method 'operate'");
    viewTvModifyConfirm = view;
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
    ModifyPwdActivity target = this.target;
    // Clearing twice is treated as a misuse and raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_modify_pwd = null;
    target.edt_modify_phone = null;
    target.tv_modify_get_verify = null;
    target.edt_modify_old_pwd = null;
    target.edt_modify_new_pwd = null;
    target.edt_modify_verify = null;

    // The listeners are removed from the kept views, so those views no longer reach the activity
    // through operate.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvModifyGetVerify.setOnClickListener(null);
    viewTvModifyGetVerify = null;
    viewTvModifyConfirm.setOnClickListener(null);
    viewTvModifyConfirm = null;
  }
}
