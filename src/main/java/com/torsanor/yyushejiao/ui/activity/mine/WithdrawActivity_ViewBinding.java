/*
 * Connects WithdrawActivity's annotated fields to its layout and sends clicks on the back button,
 * the header text and the confirm button to its operate method. The constructor finds each view by
 * id in source, assigns the field ones into the activity and sets a debouncing click listener on
 * the three clickable ones, keeping those views so unbind can detach the listeners. unbind nulls
 * the activity's fields and these references and throws if called twice.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View ivBackView;

  /**
   * Kept only so unbind can remove the listener set on the header text.
   */
  private View rightTextView;

  /**
   * The confirm button has no field in the activity, so this is the only reference to it.
   */
  private View confirmView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'operate'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_withdraw_gold = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_gold, "field 'tv_withdraw_gold'", TextView.class);
    target.edt_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_amount, "field 'edt_withdraw_amount'", EditText.class);
    target.edt_withdraw_name = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_name, "field 'edt_withdraw_name'", EditText.class);
    target.edt_withdraw_account = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_account, "field 'edt_withdraw_account'", EditText.class);
    target.activity_withdraw = Utils.findRequiredViewAsType(source, R.id.activity_withdraw, "field 'activity_withdraw'", LinearLayout.class);
    // Looked up for its click only; the description names just the method, since no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "method 'operate'");
    confirmView = view;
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
    WithdrawActivity target = this.target;
    // Nulling target below turns any second call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.tv_withdraw_gold = null;
    target.edt_withdraw_amount = null;
    target.edt_withdraw_name = null;
    target.edt_withdraw_account = null;
    target.activity_withdraw = null;

    // Each listener is removed before its reference is dropped, so none of the three views still
    // calls operate on a released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
