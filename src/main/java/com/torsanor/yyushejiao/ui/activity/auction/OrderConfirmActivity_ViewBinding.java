/*
 * Wires OrderConfirmActivity to its layout with ButterKnife. The constructor looks up each view by
 * id under the given root, stores those the activity keeps as fields, and routes the back and pay
 * buttons to the activity's operate method. unbind reverses this by clearing the activity's view
 * fields and detaching both click listeners, so the activity no longer reaches the views
 * afterwards. The two button references are kept only so unbind can detach them.
 */
package com.torsanor.yyushejiao.ui.activity.auction;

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

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it also marks the binding as already
     * released.
     */
    private OrderConfirmActivity target;

    private View viewIvBack;
    private View viewTvOrderConfirmPay;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both a field and a click target, so it is looked up once as a plain View and
        // then cast. The text names both uses for the error raised if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on a
        // button reaches operate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_order_confirm_img = Utils.findRequiredViewAsType(source, R.id.iv_order_confirm_img, "field 'iv_order_confirm_img'", ImageView.class);
        target.tv_order_confirm_pname = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_pname, "field 'tv_order_confirm_pname'", TextView.class);
        target.tv_order_confirm_price = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price, "field 'tv_order_confirm_price'", TextView.class);
        target.tv_order_confirm_num = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_num, "field 'tv_order_confirm_num'", TextView.class);
        target.tv_order_confirm_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_amount, "field 'tv_order_confirm_amount'", TextView.class);
        target.tv_order_confirm_balance = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_balance, "field 'tv_order_confirm_balance'", TextView.class);
        target.tv_order_confirm_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_name, "field 'tv_order_confirm_name'", TextView.class);
        target.tv_order_confirm_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_phone, "field 'tv_order_confirm_phone'", TextView.class);
        target.activity_order_confirm = Utils.findRequiredViewAsType(source, R.id.activity_order_confirm, "field 'activity_order_confirm'", LinearLayout.class);
        // The pay button is only a click target, so the activity gets no field for it, only this
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_order_confirm_pay, "method 'operate'");
        viewTvOrderConfirmPay = view;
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
        OrderConfirmActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target before touching
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.iv_order_confirm_img = null;
        target.tv_order_confirm_pname = null;
        target.tv_order_confirm_price = null;
        target.tv_order_confirm_num = null;
        target.tv_order_confirm_amount = null;
        target.tv_order_confirm_balance = null;
        target.tv_order_confirm_name = null;
        target.tv_order_confirm_phone = null;
        target.activity_order_confirm = null;

        // Detaching the listeners drops the views' reference, through the anonymous listeners,
        // back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvOrderConfirmPay.setOnClickListener(null);
        viewTvOrderConfirmPay = null;
    }
}
