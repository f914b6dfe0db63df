/*
 * Connects OrderActivity's bound view fields and its operate click handler to the views inside
 * source. The constructor looks up each id, casts the view to the field's type and stores it in
 * target. It also attaches debouncing click listeners to the back button and to both tab rows, and
 * each listener forwards the click to operate. unbind reverses this: it clears every bound field
 * and removes the three listeners, and it may be called only once.
 */
package com.torsanor.yyushejiao.ui.activity.order;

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

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds null and throws.
     */
    private OrderActivity target;

    /**
     * These views are kept only so unbind can detach the listener from each clickable view.
     */
    private View backView;
    private View buyView;
    private View saleView;

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // iv_back both fills a field and gets a click listener, so the looked-up view is held in
        // view for the listener step. Each description string names the field or method and is
        // used in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // The debouncing listener guards operate against repeated rapid clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operate(clickedView);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.trl_order_buy = Utils.findRequiredViewAsType(source, R.id.trl_order_buy, "field 'trl_order_buy'", TwinklingRefreshLayout.class);
        target.rv_order_buy = Utils.findRequiredViewAsType(source, R.id.rv_order_buy, "field 'rv_order_buy'", RecyclerView.class);
        target.trl_order_sale = Utils.findRequiredViewAsType(source, R.id.trl_order_sale, "field 'trl_order_sale'", TwinklingRefreshLayout.class);
        target.rv_order_sale = Utils.findRequiredViewAsType(source, R.id.rv_order_sale, "field 'rv_order_sale'", RecyclerView.class);
        target.activity_order = Utils.findRequiredViewAsType(source, R.id.activity_order, "field 'activity_order'", LinearLayout.class);
        target.tv_order_buy = Utils.findRequiredViewAsType(source, R.id.tv_order_buy, "field 'tv_order_buy'", TextView.class);
        // v_order_buy and v_order_sale are plain View fields, so they are stored without a cast.
        target.v_order_buy = Utils.findRequiredView(source, R.id.v_order_buy, "field 'v_order_buy'");
        target.v_order_sale = Utils.findRequiredView(source, R.id.v_order_sale, "field 'v_order_sale'");
        target.tv_order_sale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tv_order_sale'", TextView.class);
        // The tab rows have no fields; they are looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ll_order_buy, "method 'operate'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operate(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_sale, "method 'operate'");
        saleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operate(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the fields can still be
        // nulled through it.
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.trl_order_buy = null;
        target.rv_order_buy = null;
        target.trl_order_sale = null;
        target.rv_order_sale = null;
        target.activity_order = null;
        target.tv_order_buy = null;
        target.v_order_buy = null;
        target.v_order_sale = null;
        target.tv_order_sale = null;

        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        saleView.setOnClickListener(null);
        saleView = null;
    }
}
