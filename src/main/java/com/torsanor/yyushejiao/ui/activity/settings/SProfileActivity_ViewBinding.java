/*
 * Connects SProfileActivity's annotated view fields and its operate click handler to the views
 * found under a given root view. Each field is looked up by id, cast to its declared type and
 * assigned on the activity. The back, birthday, sex, avatar-row and confirm views each get a
 * debouncing listener that forwards to operate. Those five views are kept here so that unbind can
 * detach them. The sex popup's option views are not bound here; the activity wires those to its
 * own onClick. unbind clears every field and listener, and throws if it runs twice.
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
import com.torsanor.yyushejiao.utils.CircleImageView;

public class SProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SProfileActivity target;

  private View viewIvBack;

  private View viewTvProfileBirthday;

  private View viewTvProfileSex;

  private View viewTbrProfileAvatar;

  private View viewTvProfileConfirm;

  @UiThread
  public SProfileActivity_ViewBinding(final SProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener keeps a quick double tap from running operate twice, for example
    // opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.civ_profile_avatar = Utils.findRequiredViewAsType(source, R.id.civ_profile_avatar, "field 'civ_profile_avatar'", CircleImageView.class);
    target.edt_profile_nick_name = Utils.findRequiredViewAsType(source, R.id.edt_profile_nick_name, "field 'edt_profile_nick_name'", EditText.class);
    // The root layout's id is activity_sprofile, but the field it fills is named activity_profile.
    target.activity_profile = Utils.findRequiredViewAsType(source, R.id.activity_sprofile, "field 'activity_profile'", LinearLayout.class);
    target.tv_profile_phone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tv_profile_phone'", TextView.class);
    // The birthday and sex labels are both fields, updated by the activity, and click targets that
    // open their pickers.
    view = Utils.findRequiredView(source, R.id.tv_profile_birthday, "field 'tv_profile_birthday' and method 'operate'");
    target.tv_profile_birthday = Utils.castView(view, R.id.tv_profile_birthday, "field 'tv_profile_birthday'", TextView.class);
    viewTvProfileBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_sex, "field 'tv_profile_sex' and method 'operate'");
    target.tv_profile_sex = Utils.castView(view, R.id.tv_profile_sex, "field 'tv_profile_sex'", TextView.class);
    viewTvProfileSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // The avatar row is only a click target. It has no field on the activity, so this reference is
    // its only holder.
    view = Utils.findRequiredView(source, R.id.tbr_profile_avatar, "method 'operate'");
    viewTbrProfileAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // The confirm view is also only a click target with no field.
    view = Utils.findRequiredView(source, R.id.tv_profile_confirm, "method 'operate'");
    viewTvProfileConfirm = view;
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
    SProfileActivity target = this.target;
    // A second unbind raises IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight field views are cleared here. The sex popup and the picker that the activity
    // built stay as they are.
    target.iv_back = null;
    target.tv_title = null;
    target.civ_profile_avatar = null;
    target.edt_profile_nick_name = null;
    target.activity_profile = null;
    target.tv_profile_phone = null;
    target.tv_profile_birthday = null;
    target.tv_profile_sex = null;

    // Each of the five clickable views drops its listener, so none of them can still call operate.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvProfileBirthday.setOnClickListener(null);
    viewTvProfileBirthday = null;
    viewTvProfileSex.setOnClickListener(null);
    viewTvProfileSex = null;
    viewTbrProfileAvatar.setOnClickListener(null);
    viewTbrProfileAvatar = null;
    viewTvProfileConfirm.setOnClickListener(null);
    viewTvProfileConfirm = null;
  }
}
