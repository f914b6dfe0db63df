/*
 * Connects MessageDtlActivity's annotated fields to the views of its layout and routes back-button
 * clicks to its operate method. The constructor looks up each view by id in source and assigns it
 * into the activity; unbind later clears those fields and the click listener. unbind may run only
 * once per binding, because it nulls its own target.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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

public class MessageDtlActivity_ViewBinding implements Unbinder {
  private MessageDtlActivity target;

  private View ivBackView;

  @UiThread
  public MessageDtlActivity_ViewBinding(MessageDtlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from the
    // layout; castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding the
    // view to operate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message_dtl_content = Utils.findRequiredViewAsType(source, R.id.tv_message_dtl_content, "field 'tv_message_dtl_content'", TextView.class);
    target.tv_message_dtl_title = Utils.findRequiredViewAsType(source, R.id.tv_message_dtl_title, "field 'tv_message_dtl_title'", TextView.class);
    target.tv_message_dtl_date = Utils.findRequiredViewAsType(source, R.id.tv_message_dtl_date, "field 'tv_message_dtl_date'", TextView.class);
    target.activity_message_dtl = Utils.findRequiredViewAsType(source, R.id.activity_message_dtl, "field 'activity_message_dtl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDtlActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_message_dtl_content = null;
    target.tv_message_dtl_title = null;
    target.tv_message_dtl_date = null;
    target.activity_message_dtl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
