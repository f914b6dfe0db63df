/*
 * Connects WithdrawHisActivity's annotated fields to its layout, including the refresh layout and
 * the RecyclerView, and forwards back-button clicks to its operate method. The constructor finds
 * each view by id in source and assigns it into the activity; unbind nulls those fields and
 * detaches the one click listener, throwing if it runs a second time.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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

public class WithdrawHisActivity_ViewBinding implements Unbinder {
  private WithdrawHisActivity target;

  private View ivBackView;

  @UiThread
  public WithdrawHisActivity_ViewBinding(WithdrawHisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredViewAsType both locates the view and checks it is a TwinklingRefreshLayout,
    // failing with this description if either test does not hold.
    target.trl_withdraw_his = Utils.findRequiredViewAsType(source, R.id.trl_withdraw_his, "field 'trl_withdraw_his'", TwinklingRefreshLayout.class);
    target.rv_withdraw_his = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_his, "field 'rv_withdraw_his'", RecyclerView.class);
    target.activity_withdraw_his = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_his, "field 'activity_withdraw_his'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHisActivity target = this.target;
    // target is nulled just below, so a repeated unbind reaches this exception instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    // Once this is null, hideLoading in the activity skips the refresh-layout call.
    target.trl_withdraw_his = null;
    target.rv_withdraw_his = null;
    target.activity_withdraw_his = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
