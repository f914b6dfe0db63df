/*
 * Connects ChatFragment's annotated fields to views under a given root and routes right-button
 * clicks to its operate method. unbind reverses this and works once per instance; a second call
 * throws IllegalStateException.
 */
package com.torsanor.yyushejiao.ui.fragment;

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

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so that unbind detaches the listener from the same view it was attached to.
   */
  private View rightButtonView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both, so the
    // error for a missing view says which bindings need it.
    view = Utils.findRequiredView(source, R.id.iv_right_button, "field 'iv_right_button' and method 'operate'");
    target.iv_right_button = Utils.castView(view, R.id.iv_right_button, "field 'iv_right_button'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.fragment_chat = Utils.findRequiredViewAsType(source, R.id.fragment_chat, "field 'fragment_chat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any repeat call fails the check above.
    this.target = null;

    target.tv_title = null;
    target.iv_right_button = null;
    target.fragment_chat = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
