/*
 * A RelativeLayout pond whose laid-out size is kept in static fields that swimTo uses to animate a
 * fish's ImageView. Being static, the fields are shared by all ponds, the last one resized wins,
 * and both are 0 until the first layout.
 */
package com.torsanor.yyushejiao.utils.fish;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 鱼塘：鱼是它的子视图；pondWidth / pondHeight 是鱼塘的大小，鱼在其中游动
 */
public class FishDrawableView extends RelativeLayout {
    public static float pondWidth, pondHeight;

    public FishDrawableView(Context context) {
        super(context);
    }

    public FishDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pondWidth = w;
        pondHeight = h;
    }

    /** Swims the fish's view to the point (kept inside the pond) in 3 s, the fish turned the way it goes. */
    public static void swimTo(PointF point, FishDrawable fish, ImageView view) {
        // Only x is clamped, to between 0 and the pond width minus the view's width: in a 1000 px
        // pond, a 96 px view aimed at 950 stops at 904.
        float x = Math.max(0, Math.min(point.x, pondWidth - view.getWidth()));
        fish.setFacingLeft(x < view.getTranslationX());
        view.animate().translationX(x).translationY(point.y).setDuration(3000).start();
    }
}
