/*
 * Connects OrderResultActivity's back arrow, title, root layout and home button through
 * ButterKnife, sending both buttons' clicks to operate. unbind clears the three view fields and
 * detaches both listeners. A second call to unbind throws, because target is already null.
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

public class OrderResultActivity_ViewBinding implements Unbinder {
    private OrderResultActivity target;

    private View viewIvBack;
    private View viewTvOrderResultHome;

    @UiThread
    public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is looked up once as a View and then cast, since it serves as both field
        // and click source. The message names both uses for a missing-view error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.activity_order_result = Utils.findRequiredViewAsType(source, R.id.activity_order_result, "field 'activity_order_result'", LinearLayout.class);
        // The home button has no activity field; only its reference is kept, so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_order_result_home, "method 'operate'");
        viewTvOrderResultHome = view;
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
        OrderResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.activity_order_result = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvOrderResultHome.setOnClickListener(null);
        viewTvOrderResultHome = null;
    }
}
