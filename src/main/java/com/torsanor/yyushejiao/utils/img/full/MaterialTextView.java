/*
 * A TextView that paints a RippleHelper ripple over its text and holds back its click and long
 * click until the ripple has faded. Size changes, touches and drawing are forwarded to the helper.
 * The helper then calls back onDelayedClick or onDelayedLongClick, which run the TextView's own
 * click handling.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;

public class MaterialTextView extends TextView implements RippleHelper.RippleCallback {
    private RippleHelper rippleHelper;

    public MaterialTextView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public MaterialTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyle, 0);

        // The ripple base color. The default is opaque black.
        int color = a.getColor(R.styleable.MaterialTextView_rippleBaseColor, Color.BLACK);
        a.recycle();

        rippleHelper = new RippleHelper(getContext(), this, this, color);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rippleHelper.setSize(w, h);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The helper returns true on ACTION_DOWN even when the TextView did not handle it, so this
        // view keeps getting the rest of the gesture.
        return rippleHelper.handleTouch(event, handled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) return;

        rippleHelper.draw(canvas);
    }

    @Override
    public boolean performClick() {
        // Only marks the click as pending; the real click runs in onDelayedClick after the
        // fade-out ends. Returns false unless a click was already pending.
        return rippleHelper.requestClick();
    }

    @Override
    public boolean performLongClick() {
        return rippleHelper.requestLongClick();
    }

    @Override
    public void onDelayedClick() {
        super.performClick();
    }

    @Override
    public void onDelayedLongClick() {
        super.performLongClick();
    }

}
