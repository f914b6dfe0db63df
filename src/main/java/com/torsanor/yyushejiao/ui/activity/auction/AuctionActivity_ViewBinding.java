/*
 * Connects AuctionActivity's fields to the views in its layout and sends clicks to operate. The
 * constructor finds each view by id in source, casts it to the field's type and stores it on
 * target. Five views get a DebouncingOnClickListener that calls target.operate: the back button,
 * three tab texts and tbr_auction_price. unbind reverses this and can run once only.
 */
package com.torsanor.yyushejiao.ui.activity.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.yyushejiao.R;

public class AuctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private AuctionActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners.
   */
  private View viewIvBack;

  private View viewTvAuctionRecommend;

  private View viewTvAuctionHot;

  private View viewTvAuctionNew;

  /**
   * The only click view with no matching field on the activity.
   */
  private View viewTbrAuctionPrice;

  @UiThread
  public AuctionActivity_ViewBinding(final AuctionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener holds target until unbind removes it. Debouncing drops extra clicks
    // that arrive before the first is handled, so a quick double tap starts a single load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auction_recommend, "field 'tv_auction_recommend' and method 'operate'");
    target.tv_auction_recommend = Utils.castView(view, R.id.tv_auction_recommend, "field 'tv_auction_recommend'", TextView.class);
    viewTvAuctionRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auction_hot, "field 'tv_auction_hot' and method 'operate'");
    target.tv_auction_hot = Utils.castView(view, R.id.tv_auction_hot, "field 'tv_auction_hot'", TextView.class);
    viewTvAuctionHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_auction_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tv_auction_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auction_new, "field 'tv_auction_new' and method 'operate'");
    target.tv_auction_new = Utils.castView(view, R.id.tv_auction_new, "field 'tv_auction_new'", TextView.class);
    viewTvAuctionNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.iv_auction_price = Utils.findRequiredViewAsType(source, R.id.iv_auction_price, "field 'iv_auction_price'", ImageView.class);
    target.trl_auction = Utils.findRequiredViewAsType(source, R.id.trl_auction, "field 'trl_auction'", TwinklingRefreshLayout.class);
    target.rv_auction = Utils.findRequiredViewAsType(source, R.id.rv_auction, "field 'rv_auction'", RecyclerView.class);
    target.activity_auction = Utils.findRequiredViewAsType(source, R.id.activity_auction, "field 'activity_auction'", LinearLayout.class);
    target.edt_auction_search = Utils.findRequiredViewAsType(source, R.id.edt_auction_search, "field 'edt_auction_search'", EditText.class);
    // This id is bound for clicks only; the price text and arrow it affects are the separate
    // fields tv_auction_price and iv_auction_price.
    view = Utils.findRequiredView(source, R.id.tbr_auction_price, "method 'operate'");
    viewTbrAuctionPrice = view;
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
    AuctionActivity target = this.target;
    // A second call throws, so unbind must pair with exactly one construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later, such as
    // hideLoading, must check for null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_auction_recommend = null;
    target.tv_auction_hot = null;
    target.tv_auction_price = null;
    target.tv_auction_new = null;
    target.iv_auction_price = null;
    target.trl_auction = null;
    target.rv_auction = null;
    target.activity_auction = null;
    target.edt_auction_search = null;

    // Listeners are removed before the references are dropped, so the views no longer call operate
    // on an unbound activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAuctionRecommend.setOnClickListener(null);
    viewTvAuctionRecommend = null;
    viewTvAuctionHot.setOnClickListener(null);
    viewTvAuctionHot = null;
    viewTvAuctionNew.setOnClickListener(null);
    viewTvAuctionNew = null;
    viewTbrAuctionPrice.setOnClickListener(null);
    viewTbrAuctionPrice = null;
  }
}
