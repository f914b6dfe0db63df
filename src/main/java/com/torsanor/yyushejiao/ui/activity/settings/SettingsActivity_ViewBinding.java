/*
 * Connects SettingsActivity's view fields and click handling to an inflated layout. The
 * constructor looks up each required view in source and stores it in the activity's fields. It
 * routes clicks on five views to operate through debouncing listeners, and keeps those views here
 * so unbind can detach their listeners. unbind may be called once: it clears the activity's
 * fields, removes the listeners and drops the references.
 */
package com.torsanor.yyushejiao.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private SettingsActivity target;

  private View viewIvBack;

  private View viewProfile;

  private View viewModifyPwd;

  private View viewAbout;

  private View viewLogout;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when a required view is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // doClick passes the clicked view on, so operate can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_settings = Utils.findRequiredViewAsType(source, R.id.activity_settings, "field 'activity_settings'", LinearLayout.class);
    target.system_info = Utils.findRequiredViewAsType(source, R.id.systeminfo, "field 'system_info'", RelativeLayout.class);
    target.apply_type = Utils.findRequiredViewAsType(source, R.id.apply_type, "field 'apply_type'", TextView.class);
    // Views bound only for clicks have no activity field, so this reference is what lets unbind
    // reach them.
    view = Utils.findRequiredView(source, R.id.tbr_settings_profile, "method 'operate'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_settings_modify_pwd, "method 'operate'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_settings_about, "method 'operate'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_logout, "method 'operate'");
    viewLogout = view;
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
    SettingsActivity target = this.target;
    // Clearing target first makes a repeated call fail at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_settings = null;
    target.system_info = null;
    target.apply_type = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
