/*
 * Binds ResetPwdActivity's four view fields and sends clicks on the back, verify and confirm views
 * to operate. The back and verify views are cast into fields and kept here for listener removal.
 * The confirm view is looked up only to attach a listener. unbind nulls the target, the four
 * fields and the three listeners, and throws if called a second time.
 */
package com.torsanor.yyushejiao.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewBack;

  private View viewResetVerify;

  private View viewResetConfirm;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, so the layout must contain every id looked up
    // below.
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
    target.activity_reset_pwd = Utils.findRequiredViewAsType(source, R.id.activity_reset_pwd, "field 'activity_reset_pwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_verify, "field 'tv_reset_verify' and method 'operate'");
    // castView fails when the view is not a TextView, and the error names the field.
    target.tv_reset_verify = Utils.castView(view, R.id.tv_reset_verify, "field 'tv_reset_verify'", TextView.class);
    viewResetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // The confirm view is required even though no field holds it, so removing it from the layout
    // makes binding fail.
    view = Utils.findRequiredView(source, R.id.tv_reset_confirm, "method 'operate'");
    viewResetConfirm = view;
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
    ResetPwdActivity target = this.target;
    // target is cleared before the fields, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_reset_pwd = null;
    target.tv_reset_verify = null;

    // Dropping the listeners releases the anonymous classes that capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewResetVerify.setOnClickListener(null);
    viewResetVerify = null;
    viewResetConfirm.setOnClickListener(null);
    viewResetConfirm = null;
  }
}
