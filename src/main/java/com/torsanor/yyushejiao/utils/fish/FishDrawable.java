/*
 * Draws a simple fish in one colour across its bounds: a triangle tail, an oval body and a black
 * eye. The shapes are laid out for a fish facing right, and setFacingLeft mirrors the canvas so
 * the same coordinates draw it facing left.
 */
package com.torsanor.yyushejiao.utils.fish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 一条鱼：鱼塘给的颜色 (r, g, b) 画出的鱼身和鱼尾，头朝游动的方向
 */
public class FishDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final float density;
    private boolean facingLeft;

    public FishDrawable(Context context, int r, int g, int b) {
        color = Color.rgb(r, g, b);
        density = context.getResources().getDisplayMetrics().density;
    }

    void setFacingLeft(boolean left) {
        if (facingLeft != left) {
            facingLeft = left;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        canvas.save();
        // Mirrored about the centre of the bounds so the fish flips in place.
        if (facingLeft) canvas.scale(-1, 1, b.exactCenterX(), b.exactCenterY());
        // Set on every draw because the eye below leaves the paint black.
        paint.setColor(color);
        // Facing right: the tail on the left quarter, the body after it, a dark eye near the head.
        Path tail = new Path();
        tail.moveTo(b.left, b.top);
        tail.lineTo(b.left + w * 0.35f, b.exactCenterY());
        tail.lineTo(b.left, b.bottom);
        tail.close();
        canvas.drawPath(tail, paint);
        // The body starts at 25% of the width while the tail reaches 35%, so the two overlap and
        // join. In 96×48 bounds at the origin the tail tip is at (33.6, 24), the body spans 24–96
        // by 4.8–43.2, and the eye has radius 3.84 at (81.6, 19.2).
        canvas.drawOval(new RectF(b.left + w * 0.25f, b.top + h * 0.1f, b.right, b.bottom - h * 0.1f), paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(b.left + w * 0.85f, b.top + h * 0.4f, h * 0.08f, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // 48×24 dp, so at density 2 the fish is 96×48 px.
        return (int) (48 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
