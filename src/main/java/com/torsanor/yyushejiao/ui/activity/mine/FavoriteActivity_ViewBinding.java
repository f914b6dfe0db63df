/*
 * Binds FavoriteActivity's back button, title and root layout from the given source view into the
 * activity's fields and sends back-button clicks to operate; unbind later clears all of them,
 * once.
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

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View viewIvBack;

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and puts the description string in its message,
    // so a layout without iv_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls operate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_favorite = Utils.findRequiredViewAsType(source, R.id.activity_favorite, "field 'activity_favorite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_favorite = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
