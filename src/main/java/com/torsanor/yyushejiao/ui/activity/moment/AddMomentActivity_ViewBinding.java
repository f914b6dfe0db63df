/*
 * Wires the add-moment layout into an AddMomentActivity. The constructor looks up each view by id
 * in the given root view and stores it in the matching field of the activity. For eleven clickable
 * views it also installs a listener that forwards every click to the activity's single
 * operate(View) method. unbind must follow the constructor and may run only once: it clears the
 * activity's fields and removes those listeners, so the views no longer call back into the
 * activity.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class AddMomentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private AddMomentActivity target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener later; the
   * activity's own field for the same view is cleared separately.
   */
  private View viewIvAddMoment9;

  private View viewIvBack;

  private View viewIvAddMoment1;

  private View viewIvAddMoment2;

  private View viewIvAddMoment3;

  private View viewIvAddMoment4;

  private View viewIvAddMoment5;

  private View viewIvAddMoment6;

  private View viewIvAddMoment7;

  private View viewIvAddMoment8;

  private View viewTvAddMomentConfirm;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source, and each cast
   * throws if the view has another type, so the layout must contain every id used here.
   */
  @UiThread
  public AddMomentActivity_ViewBinding(AddMomentActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // current click has been handled and the main thread has moved on, so a quick double tap does
    // not enter operate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edt_add_moment_title = Utils.findRequiredViewAsType(source, R.id.edt_add_moment_title, "field 'edt_add_moment_title'", EditText.class);
    target.edt_add_moment_content = Utils.findRequiredViewAsType(source, R.id.edt_add_moment_content, "field 'edt_add_moment_content'", EditText.class);
    // The radio group and its two buttons are bound as fields only; no click listener is attached
    // to them here.
    target.rg_add_moment_type = Utils.findRequiredViewAsType(source, R.id.rg_add_moment_type, "field 'rg_add_moment_type'", RadioGroup.class);
    target.rb_add_moment_text = Utils.findRequiredViewAsType(source, R.id.rb_add_moment_text, "field 'rb_add_moment_text'", RadioButton.class);
    target.rb_add_moment_img = Utils.findRequiredViewAsType(source, R.id.rb_add_moment_img, "field 'rb_add_moment_img'", RadioButton.class);
    // The nine picture slots share one handler, so operate has to tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.iv_add_moment1, "field 'iv_add_moment1' and method 'operate'");
    target.iv_add_moment1 = Utils.castView(view, R.id.iv_add_moment1, "field 'iv_add_moment1'", ImageView.class);
    viewIvAddMoment1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment2, "field 'iv_add_moment2' and method 'operate'");
    target.iv_add_moment2 = Utils.castView(view, R.id.iv_add_moment2, "field 'iv_add_moment2'", ImageView.class);
    viewIvAddMoment2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment3, "field 'iv_add_moment3' and method 'operate'");
    target.iv_add_moment3 = Utils.castView(view, R.id.iv_add_moment3, "field 'iv_add_moment3'", ImageView.class);
    viewIvAddMoment3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment4, "field 'iv_add_moment4' and method 'operate'");
    target.iv_add_moment4 = Utils.castView(view, R.id.iv_add_moment4, "field 'iv_add_moment4'", ImageView.class);
    viewIvAddMoment4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment5, "field 'iv_add_moment5' and method 'operate'");
    target.iv_add_moment5 = Utils.castView(view, R.id.iv_add_moment5, "field 'iv_add_moment5'", ImageView.class);
    viewIvAddMoment5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment6, "field 'iv_add_moment6' and method 'operate'");
    target.iv_add_moment6 = Utils.castView(view, R.id.iv_add_moment6, "field 'iv_add_moment6'", ImageView.class);
    viewIvAddMoment6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment7, "field 'iv_add_moment7' and method 'operate'");
    target.iv_add_moment7 = Utils.castView(view, R.id.iv_add_moment7, "field 'iv_add_moment7'", ImageView.class);
    viewIvAddMoment7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment8, "field 'iv_add_moment8' and method 'operate'");
    target.iv_add_moment8 = Utils.castView(view, R.id.iv_add_moment8, "field 'iv_add_moment8'", ImageView.class);
    viewIvAddMoment8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_moment9, "field 'iv_add_moment9' and method 'operate'");
    target.iv_add_moment9 = Utils.castView(view, R.id.iv_add_moment9, "field 'iv_add_moment9'", ImageView.class);
    viewIvAddMoment9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // The root layout and the picture container are plain fields with no handlers.
    target.activity_add_moment = Utils.findRequiredViewAsType(source, R.id.activity_add_moment, "field 'activity_add_moment'", LinearLayout.class);
    target.ll_add_moment_pic = Utils.findRequiredViewAsType(source, R.id.ll_add_moment_pic, "field 'll_add_moment_pic'", LinearLayout.class);
    // The confirm button has a click handler but no field on the activity, so only its presence is
    // checked, not its type.
    view = Utils.findRequiredView(source, R.id.tv_add_moment_confirm, "method 'operate'");
    viewTvAddMomentConfirm = view;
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
    // Copying to a local and nulling the field before any clearing makes a second call throw
    // instead of clearing twice.
    AddMomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor filled, so the activity stops referencing the views.
    target.iv_back = null;
    target.tv_title = null;
    target.edt_add_moment_title = null;
    target.edt_add_moment_content = null;
    target.rg_add_moment_type = null;
    target.rb_add_moment_text = null;
    target.rb_add_moment_img = null;
    target.iv_add_moment1 = null;
    target.iv_add_moment2 = null;
    target.iv_add_moment3 = null;
    target.iv_add_moment4 = null;
    target.iv_add_moment5 = null;
    target.iv_add_moment6 = null;
    target.iv_add_moment7 = null;
    target.iv_add_moment8 = null;
    target.iv_add_moment9 = null;
    target.activity_add_moment = null;
    target.ll_add_moment_pic = null;

    // Removing the listeners stops views that outlive this binding from calling operate on the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddMoment1.setOnClickListener(null);
    viewIvAddMoment1 = null;
    viewIvAddMoment2.setOnClickListener(null);
    viewIvAddMoment2 = null;
    viewIvAddMoment3.setOnClickListener(null);
    viewIvAddMoment3 = null;
    viewIvAddMoment4.setOnClickListener(null);
    viewIvAddMoment4 = null;
    viewIvAddMoment5.setOnClickListener(null);
    viewIvAddMoment5 = null;
    viewIvAddMoment6.setOnClickListener(null);
    viewIvAddMoment6 = null;
    viewIvAddMoment7.setOnClickListener(null);
    viewIvAddMoment7 = null;
    viewIvAddMoment8.setOnClickListener(null);
    viewIvAddMoment8 = null;
    viewIvAddMoment9.setOnClickListener(null);
    viewIvAddMoment9 = null;
    viewTvAddMomentConfirm.setOnClickListener(null);
    viewTvAddMomentConfirm = null;
  }
}
