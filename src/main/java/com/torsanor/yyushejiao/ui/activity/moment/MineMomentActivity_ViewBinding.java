/*
 * Connects MineMomentActivity's bound fields and operate() clicks to views found under a source
 * view, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it; for the back and add buttons it also keeps the view and sets a
 * debouncing listener that forwards the click to operate. unbind can run only once: it clears the
 * target, nulls every bound field and removes both click listeners.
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

public class MineMomentActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MineMomentActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View backView;
    private View rightButtonView;

    @UiThread
    public MineMomentActivity_ViewBinding(final MineMomentActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // The clicked view is passed on, so operate can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operate(clickedView);
            }
        });

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        View view1 = Utils.findRequiredView(source, R.id.iv_right_button, "field 'iv_right_button' and method 'operate'");
        target.iv_right_button = Utils.castView(view1, R.id.iv_right_button, "field 'iv_right_button'", ImageView.class);
        rightButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operate(clickedView);
            }
        });

        target.trl_mine_moment = Utils.findRequiredViewAsType(source, R.id.trl_mine_moment, "field 'trl_mine_moment'", TwinklingRefreshLayout.class);
        target.trl_mine_auction = Utils.findRequiredViewAsType(source, R.id.trl_mine_auction, "field 'trl_mine_auction'", TwinklingRefreshLayout.class);
        target.rv_mine_moment = Utils.findRequiredViewAsType(source, R.id.rv_mine_moment, "field 'rv_mine_moment'", RecyclerView.class);
        target.rv_mine_auction = Utils.findRequiredViewAsType(source, R.id.rv_mine_auction, "field 'rv_mine_auction'", RecyclerView.class);
        target.activity_mine_moment = Utils.findRequiredViewAsType(source, R.id.activity_mine_moment, "field 'activity_mine_moment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineMomentActivity target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.iv_right_button = null;
        target.trl_mine_moment = null;
        target.trl_mine_auction = null;
        target.rv_mine_moment = null;
        target.rv_mine_auction = null;
        target.activity_mine_moment = null;

        backView.setOnClickListener(null);
        backView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
