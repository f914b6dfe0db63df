/*
 * Connects EnterpriseAuthActivity's annotated fields and its click handler to the views in a
 * layout. The constructor looks up each required view by id, casting it to the field's type. It
 * sends clicks on the back button, the licence image and the confirm button to operate. unbind
 * reverses this once and throws if called again.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class EnterpriseAuthActivity_ViewBinding implements Unbinder {
  private EnterpriseAuthActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them; the three text inputs and
   * other plain fields need no such reference.
   */
  private View backView;
  private View licenseView;
  private View confirmView;

  /**
   * The Utils lookups fail with the given description string if an id is missing from source, so
   * every listed id must exist in the layout.
   */
  @UiThread
  public EnterpriseAuthActivity_ViewBinding(final EnterpriseAuthActivity target, View source) {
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
    target.edt_enterprise_auth_company = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_auth_company, "field 'edt_enterprise_auth_company'", EditText.class);
    target.edt_enterprise_auth_name = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_auth_name, "field 'edt_enterprise_auth_name'", EditText.class);
    target.edt_enterprise_auth_no = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_auth_no, "field 'edt_enterprise_auth_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_enterprise_auth_img, "field 'iv_enterprise_auth_img' and method 'operate'");
    target.iv_enterprise_auth_img = Utils.castView(view, R.id.iv_enterprise_auth_img, "field 'iv_enterprise_auth_img'", ImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.activity_enterprise_auth = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_auth, "field 'activity_enterprise_auth'", LinearLayout.class);
    target.sv_auth_data = Utils.findRequiredViewAsType(source, R.id.sv_auth_data, "field 'sv_auth_data'", ScrollView.class);
    target.ll_auth_done = Utils.findRequiredViewAsType(source, R.id.ll_auth_done, "field 'll_auth_done'", LinearLayout.class);
    target.ll_auth_todo = Utils.findRequiredViewAsType(source, R.id.ll_auth_todo, "field 'll_auth_todo'", LinearLayout.class);
    // The confirm button has no field; it is looked up only to attach the listener and is kept
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_auth_confirm, "method 'operate'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw "Bindings already cleared." Then all ten bound
   * fields are nulled and each of the three listeners is removed, so the views stop referencing
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.edt_enterprise_auth_company = null;
    target.edt_enterprise_auth_name = null;
    target.edt_enterprise_auth_no = null;
    target.iv_enterprise_auth_img = null;
    target.activity_enterprise_auth = null;
    target.sv_auth_data = null;
    target.ll_auth_done = null;
    target.ll_auth_todo = null;

    backView.setOnClickListener(null);
    backView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
