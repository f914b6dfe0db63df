/*
 * Binds SocialFragment's five view fields and its add-button click, and releases them in unbind.
 * The right button is both a field and a click source, so it is looked up once and cast, then kept
 * so unbind can remove its debounced listener. A second call to unbind throws.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.yyushejiao.R;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  private View rightButtonView;

  @UiThread
  public SocialFragment_ViewBinding(final SocialFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up once and then cast with castView, because the same view serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.iv_right_button, "field 'iv_right_button' and method 'operate'");
    target.iv_right_button = Utils.castView(view, R.id.iv_right_button, "field 'iv_right_button'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.trl_moments = Utils.findRequiredViewAsType(source, R.id.trl_moments, "field 'trl_moments'", TwinklingRefreshLayout.class);
    target.rv_moments = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'rv_moments'", RecyclerView.class);
    target.fragment_social = Utils.findRequiredViewAsType(source, R.id.fragment_social, "field 'fragment_social'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right_button = null;
    target.trl_moments = null;
    target.rv_moments = null;
    target.fragment_social = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // fragment.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
