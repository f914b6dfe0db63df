/*
 * Binds AboutMeActivity's annotated view fields from a root view and routes back-button clicks to
 * its operate method. The constructor looks up each required id, and the lookup fails at once if a
 * view is missing or has the wrong type. unbind reverses the binding by nulling every field and
 * removing the click listener.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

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

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View backView;

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling operate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operate(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.trl_about_me = Utils.findRequiredViewAsType(source, R.id.trl_about_me, "field 'trl_about_me'", TwinklingRefreshLayout.class);
    target.rv_about_me = Utils.findRequiredViewAsType(source, R.id.rv_about_me, "field 'rv_about_me'", RecyclerView.class);
    target.activity_about_me = Utils.findRequiredViewAsType(source, R.id.activity_about_me, "field 'activity_about_me'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.trl_about_me = null;
    target.rv_about_me = null;
    target.activity_about_me = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
