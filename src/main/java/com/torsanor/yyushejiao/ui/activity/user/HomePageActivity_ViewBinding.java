/*
 * Connects HomePageActivity's view fields to the views in its layout and sends back-button clicks
 * to its operate method. The constructor looks up each id under source, casts the view to the
 * field's type and stores it on target. It also keeps the back view in viewBack so that unbind can
 * detach its listener. unbind reverses this: it clears target first, then every bound field, then
 * the listener, so the activity no longer holds its views.
 */
package com.torsanor.yyushejiao.ui.activity.user;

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

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  private View viewBack;

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is absent from
    // the layout, so a renamed or removed view stops construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores repeat clicks posted before the previous one has been
    // handled, then forwards to operate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.trl_mine_moment = Utils.findRequiredViewAsType(source, R.id.trl_mine_moment, "field 'trl_mine_moment'", TwinklingRefreshLayout.class);
    target.trl_mine_auction = Utils.findRequiredViewAsType(source, R.id.trl_mine_auction, "field 'trl_mine_auction'", TwinklingRefreshLayout.class);
    target.rv_mine_moment = Utils.findRequiredViewAsType(source, R.id.rv_mine_moment, "field 'rv_mine_moment'", RecyclerView.class);
    target.rv_mine_auction = Utils.findRequiredViewAsType(source, R.id.rv_mine_auction, "field 'rv_mine_auction'", RecyclerView.class);
    target.activity_home_page = Utils.findRequiredViewAsType(source, R.id.activity_home_page, "field 'activity_home_page'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null here and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.trl_mine_moment = null;
    target.trl_mine_auction = null;
    target.rv_mine_moment = null;
    target.rv_mine_auction = null;
    target.activity_home_page = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
