/*
 * Connects MineFragment's annotated fields and click handler to the inflated layout, and tears
 * both down again. The constructor looks up each required view by id, assigns the eight display
 * views to the fragment's fields, and wraps the twelve tappable rows in debouncing listeners that
 * all forward to operate. Each row is kept in a field so unbind can detach its listener. unbind
 * can succeed only once: it clears the target, nulls the fragment's view fields and removes every
 * row listener.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.utils.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and finding it null is how
   * a second unbind is detected.
   */
  private MineFragment target;

  /**
   * The row views are held only so that unbind can remove the listeners installed on them.
   */
  private View withdrawRow;

  private View orderRow;

  private View authRow;

  private View aboutMeRow;

  private View auctionRow;

  private View momentRow;

  private View messagesRow;

  private View settingsRow;

  private View feedBackRow;

  private View enterpriseAuthRow;

  private View fragmentRow;

  private View fishCoinRow;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches under source by id and casts the result; the quoted text names the
    // field in the error raised when the view is missing or has the wrong type.
    target.fragment_mine = Utils.findRequiredViewAsType(source, R.id.fragment_mine, "field 'fragment_mine'", FrameLayout.class);
    target.civ_mine_avatar = Utils.findRequiredViewAsType(source, R.id.civ_mine_avatar, "field 'civ_mine_avatar'", CircleImageView.class);
    target.tv_mine_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_name, "field 'tv_mine_nick_name'", TextView.class);
    target.tv_mine_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'tv_mine_mobile'", TextView.class);
    target.tv_mine_gold = Utils.findRequiredViewAsType(source, R.id.tv_mine_gold, "field 'tv_mine_gold'", TextView.class);
    target.tv_mine_fish = Utils.findRequiredViewAsType(source, R.id.tv_mine_fish, "field 'tv_mine_fish'", TextView.class);
    target.tv_mine_fragment = Utils.findRequiredViewAsType(source, R.id.tv_mine_fragment, "field 'tv_mine_fragment'", TextView.class);
    target.tv_mine_about_me = Utils.findRequiredViewAsType(source, R.id.tv_mine_about_me, "field 'tv_mine_about_me'", TextView.class);
    // Clickable rows have no field on the fragment, so only the view is looked up and kept here.
    view = Utils.findRequiredView(source, R.id.tbr_mine_withdraw, "method 'operate'");
    withdrawRow = view;
    // The debouncing wrapper drops taps that arrive before an earlier tap has been handled, so a
    // quick double tap runs operate only once; operate then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_order, "method 'operate'");
    orderRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_auth, "method 'operate'");
    authRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_aboutme, "method 'operate'");
    aboutMeRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_auction, "method 'operate'");
    auctionRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_moment, "method 'operate'");
    momentRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_messages, "method 'operate'");
    messagesRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_settings, "method 'operate'");
    settingsRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_feed_back, "method 'operate'");
    feedBackRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_enterprise_auth, "method 'operate'");
    enterpriseAuthRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // The two exchange rows use the same operate entry point, where they open the sell popup
    // instead of a new screen.
    view = Utils.findRequiredView(source, R.id.ll_mine_fragment, "method 'operate'");
    fragmentRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fish_coin, "method 'operate'");
    fishCoinRow = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.fragment_mine = null;
    target.civ_mine_avatar = null;
    target.tv_mine_nick_name = null;
    target.tv_mine_mobile = null;
    target.tv_mine_gold = null;
    target.tv_mine_fish = null;
    target.tv_mine_fragment = null;
    target.tv_mine_about_me = null;

    // Each row loses its listener before its reference is dropped, so the anonymous listeners no
    // longer point back to the fragment.
    withdrawRow.setOnClickListener(null);
    withdrawRow = null;
    orderRow.setOnClickListener(null);
    orderRow = null;
    authRow.setOnClickListener(null);
    authRow = null;
    aboutMeRow.setOnClickListener(null);
    aboutMeRow = null;
    auctionRow.setOnClickListener(null);
    auctionRow = null;
    momentRow.setOnClickListener(null);
    momentRow = null;
    messagesRow.setOnClickListener(null);
    messagesRow = null;
    settingsRow.setOnClickListener(null);
    settingsRow = null;
    feedBackRow.setOnClickListener(null);
    feedBackRow = null;
    enterpriseAuthRow.setOnClickListener(null);
    enterpriseAuthRow = null;
    fragmentRow.setOnClickListener(null);
    fragmentRow = null;
    fishCoinRow.setOnClickListener(null);
    fishCoinRow = null;
  }
}
