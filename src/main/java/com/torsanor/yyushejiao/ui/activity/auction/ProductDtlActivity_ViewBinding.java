/*
 * Binds ProductDtlActivity to its layout with ButterKnife. Six views are stored as activity
 * fields, and four buttons (back, buy, minus and plus) all send clicks to operate, which tells
 * them apart by view id. unbind clears the fields, removes the four listeners and nulls the kept
 * button references; it must run at most once. Every lookup is required, so the layout must
 * contain each id.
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

public class ProductDtlActivity_ViewBinding implements Unbinder {
    private ProductDtlActivity target;

    /**
     * Button references are held only so unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewTvProductDtlBuy;
    private View viewTvProductDtlSub;
    private View viewTvProductDtlAdd;

    @UiThread
    public ProductDtlActivity_ViewBinding(final ProductDtlActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both a field and a click source, so one lookup serves both, cast to ImageView
        // for the field.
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
        target.tv_product_intro = Utils.findRequiredViewAsType(source, R.id.tv_product_intro, "field 'tv_product_intro'", TextView.class);
        target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
        target.tv_product_dtl_num = Utils.findRequiredViewAsType(source, R.id.tv_product_dtl_num, "field 'tv_product_dtl_num'", TextView.class);
        target.activity_product_dtl = Utils.findRequiredViewAsType(source, R.id.activity_product_dtl, "field 'activity_product_dtl'", LinearLayout.class);
        // Buy, minus and plus have no activity fields; each gets its own listener, and all three
        // route to operate.
        view = Utils.findRequiredView(source, R.id.tv_product_dtl_buy, "method 'operate'");
        viewTvProductDtlBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_dtl_sub, "method 'operate'");
        viewTvProductDtlSub = view;
        // Debouncing applies to the quantity buttons too: each accepted tap changes the count by
        // one, while taps repeated in very quick succession are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_dtl_add, "method 'operate'");
        viewTvProductDtlAdd = view;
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
        ProductDtlActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_product_intro = null;
        target.tv_product_price = null;
        target.tv_product_name = null;
        target.iv_product_img = null;
        target.tv_product_dtl_num = null;
        target.activity_product_dtl = null;

        // Removing the listeners breaks the views' link back to the activity through target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvProductDtlBuy.setOnClickListener(null);
        viewTvProductDtlBuy = null;
        viewTvProductDtlSub.setOnClickListener(null);
        viewTvProductDtlSub = null;
        viewTvProductDtlAdd.setOnClickListener(null);
        viewTvProductDtlAdd = null;
    }
}
