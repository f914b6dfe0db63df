/*
 * Wires FeedBackActivity to its layout. Each required view is looked up by id in the source view
 * and stored in the activity's package-visible fields. The back button and the right-hand header
 * text each get a debouncing listener that calls operate, which tells them apart by id. unbind,
 * allowed once, nulls every field and removes both listeners.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewIvBack;

  /**
   * Each clickable view is held in its own field so unbind can remove that view's listener after
   * the activity's references are cleared.
   */
  private View viewTvRightText;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_back is reported as
    // needed by operate as well.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The shared local view is reassigned here. The earlier listener captured the final target,
    // not view, so this does not change the back button's listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'operate'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.activity_feed_back = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'activity_feed_back'", LinearLayout.class);
    // The radio group and buttons are cast to their widget types; a layout that uses another class
    // under these ids fails here with an IllegalStateException naming the field.
    target.rg_feed_back = Utils.findRequiredViewAsType(source, R.id.rg_feed_back, "field 'rg_feed_back'", RadioGroup.class);
    target.rb_feed_back_seek = Utils.findRequiredViewAsType(source, R.id.rb_feed_back_seek, "field 'rb_feed_back_seek'", RadioButton.class);
    target.rb_feed_back_suggest = Utils.findRequiredViewAsType(source, R.id.rb_feed_back_suggest, "field 'rb_feed_back_suggest'", RadioButton.class);
    target.rb_feed_back_other = Utils.findRequiredViewAsType(source, R.id.rb_feed_back_other, "field 'rb_feed_back_other'", RadioButton.class);
    target.edt_feed_back_title = Utils.findRequiredViewAsType(source, R.id.edt_feed_back_title, "field 'edt_feed_back_title'", EditText.class);
    target.edt_feed_back_content = Utils.findRequiredViewAsType(source, R.id.edt_feed_back_content, "field 'edt_feed_back_content'", EditText.class);
    target.edt_feed_back_email = Utils.findRequiredViewAsType(source, R.id.edt_feed_back_email, "field 'edt_feed_back_email'", EditText.class);
    target.edt_feed_back_contect = Utils.findRequiredViewAsType(source, R.id.edt_feed_back_contect, "field 'edt_feed_back_contect'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is cleared before the fields, so a second call stops at this check and does not null
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.activity_feed_back = null;
    target.rg_feed_back = null;
    target.rb_feed_back_seek = null;
    target.rb_feed_back_suggest = null;
    target.rb_feed_back_other = null;
    target.edt_feed_back_title = null;
    target.edt_feed_back_content = null;
    target.edt_feed_back_email = null;
    target.edt_feed_back_contect = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
  }
}
