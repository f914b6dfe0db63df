/*
 * Connects AuthActivity's annotated fields and its click handler to the views in a layout. The
 * constructor looks up each required view by id and casts it where a field needs it. It routes
 * clicks on the back button, both photo views and the confirm button to operate. unbind undoes all
 * of this and works only once.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them; fields without a handler
   * need no such reference.
   */
  private View backView;
  private View idcard1View;
  private View idcard2View;
  private View confirmView;

  /**
   * The Utils lookups fail with the given description string if an id is missing from source, so
   * every listed id must exist in the layout.
   */
  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeats, before
    // reaching operate with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_auth = Utils.findRequiredViewAsType(source, R.id.activity_auth, "field 'activity_auth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auth_idcard1, "field 'iv_auth_idcard1' and method 'operate'");
    target.iv_auth_idcard1 = Utils.castView(view, R.id.iv_auth_idcard1, "field 'iv_auth_idcard1'", ImageView.class);
    idcard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_idcard2, "field 'iv_auth_idcard2' and method 'operate'");
    target.iv_auth_idcard2 = Utils.castView(view, R.id.iv_auth_idcard2, "field 'iv_auth_idcard2'", ImageView.class);
    idcard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.sv_auth_data = Utils.findRequiredViewAsType(source, R.id.sv_auth_data, "field 'sv_auth_data'", ScrollView.class);
    target.ll_auth_done = Utils.findRequiredViewAsType(source, R.id.ll_auth_done, "field 'll_auth_done'", LinearLayout.class);
    target.ll_auth_todo = Utils.findRequiredViewAsType(source, R.id.ll_auth_todo, "field 'll_auth_todo'", LinearLayout.class);
    // The confirm button has no field; it is looked up only to attach the listener and is kept
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_auth_confirm, "method 'operate'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw "Bindings already cleared." Then every bound
   * field is nulled and each listener removed, so the views stop referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_auth = null;
    target.iv_auth_idcard1 = null;
    target.iv_auth_idcard2 = null;
    target.sv_auth_data = null;
    target.ll_auth_done = null;
    target.ll_auth_todo = null;

    backView.setOnClickListener(null);
    backView = null;
    idcard1View.setOnClickListener(null);
    idcard1View = null;
    idcard2View.setOnClickListener(null);
    idcard2View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
