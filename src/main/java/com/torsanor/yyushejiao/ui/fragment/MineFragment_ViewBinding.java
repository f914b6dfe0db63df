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

/**
 * Binds MineFragment's views and click rows. unbind releases them again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these fields keeps one clickable row so that unbind can detach its listener.
   */
  private View view2131231267;

  private View view2131231265;

  private View view2131231260;

  private View view2131231258;

  private View view2131231259;

  private View view2131231264;

  private View view2131231263;

  private View view2131231266;

  private View view2131231262;

  private View view2131231261;

  private View view2131231075;

  private View view2131231074;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // so layout ids and field types must match.
    target.fragment_mine = Utils.findRequiredViewAsType(source, R.id.fragment_mine, "field 'fragment_mine'", FrameLayout.class);
    target.civ_mine_avatar = Utils.findRequiredViewAsType(source, R.id.civ_mine_avatar, "field 'civ_mine_avatar'", CircleImageView.class);
    target.tv_mine_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_name, "field 'tv_mine_nick_name'", TextView.class);
    target.tv_mine_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'tv_mine_mobile'", TextView.class);
    target.tv_mine_gold = Utils.findRequiredViewAsType(source, R.id.tv_mine_gold, "field 'tv_mine_gold'", TextView.class);
    target.tv_mine_fish = Utils.findRequiredViewAsType(source, R.id.tv_mine_fish, "field 'tv_mine_fish'", TextView.class);
    target.tv_mine_fragment = Utils.findRequiredViewAsType(source, R.id.tv_mine_fragment, "field 'tv_mine_fragment'", TextView.class);
    target.tv_mine_about_me = Utils.findRequiredViewAsType(source, R.id.tv_mine_about_me, "field 'tv_mine_about_me'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbr_mine_withdraw, "method 'operate'");
    view2131231267 = view;
    // All twelve rows call operate, which switches on the view id. A row added to the @OnClick
    // list needs a matching binding and field here. The debouncing listener drops a repeat click
    // that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_order, "method 'operate'");
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_auth, "method 'operate'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_aboutme, "method 'operate'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_auction, "method 'operate'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_moment, "method 'operate'");
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_messages, "method 'operate'");
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_settings, "method 'operate'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_feed_back, "method 'operate'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_enterprise_auth, "method 'operate'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fragment, "method 'operate'");
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fish_coin, "method 'operate'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is gone.
    target.fragment_mine = null;
    target.civ_mine_avatar = null;
    target.tv_mine_nick_name = null;
    target.tv_mine_mobile = null;
    target.tv_mine_gold = null;
    target.tv_mine_fish = null;
    target.tv_mine_fragment = null;
    target.tv_mine_about_me = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
