/*
 * Binds the detail screen's layout views into the activity's fields by id and routes taps on the
 * back and send views to its operate method. The constructor fills the fields and attaches the
 * listeners, and unbind reverses both. unbind may run only once: a second call throws. Every
 * lookup is required, so a layout missing one of these ids fails in the constructor with a message
 * naming the field or method.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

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

public class MomentDtlActivity_ViewBinding implements Unbinder {
    private MomentDtlActivity target;

    /**
     * Held only so that unbind can detach the click listeners from these views.
     */
    private View backView;
    private View sendView;

    @UiThread
    public MomentDtlActivity_ViewBinding(final MomentDtlActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
        // The back view is both a field and a click source, so it is cast to ImageView and also
        // kept in backView.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // A debouncing listener drops a second tap that arrives right after the first, so a quick
        // double tap calls operate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.activity_moment_dtl = Utils.findRequiredViewAsType(source, R.id.activity_moment_dtl, "field 'activity_moment_dtl'", LinearLayout.class);
        target.rv_moment_dtl_comments = Utils.findRequiredViewAsType(source, R.id.rv_moment_dtl_comments, "field 'rv_moment_dtl_comments'", RecyclerView.class);
        target.trl_moment_dtl_comments = Utils.findRequiredViewAsType(source, R.id.trl_moment_dtl_comments, "field 'trl_moment_dtl_comments'", TwinklingRefreshLayout.class);
        target.edt_moment_comment = Utils.findRequiredViewAsType(source, R.id.edt_moment_comment, "field 'edt_moment_comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_moment_send, "method 'operate'");
        sendView = view;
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
        MomentDtlActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these fields are null, the activity's own null checks, such as the one in
        // hideLoading, treat the views as gone.
        target.iv_back = null;
        target.tv_title = null;
        target.activity_moment_dtl = null;
        target.rv_moment_dtl_comments = null;
        target.trl_moment_dtl_comments = null;
        target.edt_moment_comment = null;

        backView.setOnClickListener(null);
        backView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
