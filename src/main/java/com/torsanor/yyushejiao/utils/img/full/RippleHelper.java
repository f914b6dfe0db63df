/*
 * Draws a touch ripple for a host view and holds the host's clicks until the ripple has faded. The
 * host passes its size to setSize, its touches to handleTouch and its canvas to draw. A press
 * grows a circle from the touch point. A release, a cancel or a move out of bounds moves the
 * circle to the view center, lets it grow the rest of the way and fades both tints from alpha 33
 * to 0; clicks queued through requestClick or requestLongClick go to RippleCallback when that fade
 * ends. The flags pressed, enterAnimating and exitAnimating decide whether draw paints anything.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Like the RippleDrawable of Lollipop or later
 */
public class RippleHelper {
    /**
     * Both tints are derived from this color with one shared alpha in applyColor, so overlayColor
     * and rippleColor always match.
     */
    private int baseColor;
    private int overlayColor;
    private int rippleColor;
    /**
     * Marks the growing press ripple. When it ends, including after a cancel, the flag drops and
     * the view repaints, so the ripple disappears unless the view is still pressed.
     */
    private Animator.AnimatorListener enterListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            enterAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            drawn = false;
            enterAnimating = false;
            view.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    private float touchX;
    private float touchY;
    private float centerX;
    private float centerY;
    private float radius;
    private int width;
    private int height;
    private float maxRadius;
    private ObjectAnimator radiusAnimator;
    private Paint paint;
    private boolean pendingClick;
    private boolean pendingLongClick;
    private boolean pressed;
    private Interpolator interpolator;
    boolean enterAnimating;
    boolean exitAnimating;
    boolean drawn;

    /**
     * Sets exitAnimating while the ripple grows after release, which makes startExitAnimation
     * ignore further calls until that growth ends.
     */
    private Animator.AnimatorListener exitListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            exitAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            drawn = false;
            exitAnimating = false;
            view.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    View view;
    RippleCallback callback;
    private int scaledEdgeSlop;

    // In this case, the callback will be the class.
    public RippleHelper(Context context, View view, RippleCallback callback, int baseColor) {
        interpolator = new AccelerateDecelerateInterpolator();
        this.view = view;
        this.callback = callback;

        setBaseColor(baseColor);

        // The edge slop in pixels becomes the starting radius, so the ripple is already visible
        // when a press begins.
        scaledEdgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    private void setBaseColor(int color) {
        if (baseColor != color) {
            baseColor = color;
            // Alpha 33 of 255 is the resting strength, roughly 13 percent; a black base gives
            // 0x21000000 for both tints.
            applyColor(33);
        }
    }

    private void updatePaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(rippleColor);
    }

    private int computeRippleColor(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }

    private int computeOverlayColor(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
        // Half the diagonal, so a circle centered in the view reaches every corner. Example: 200
        // by 100 gives sqrt(10000 + 2500), about 111.8, centered at (100, 50). The squares use
        // integer division.
        maxRadius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        centerX = w / 2f;
        centerY = h / 2f;
    }

    public boolean handleTouch(MotionEvent event, boolean result) {
        // getAction is not masked, so the down and up of extra fingers match no case and change
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (!enterAnimating)
                    startEnterAnimation(event);
                result = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startExitAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Leaving the bounds ends the ripple as a release would; inside them the circle
                // follows the finger.
                if (x < 0 || x > width || y < 0 || y > height) {
                    startExitAnimation();
                } else {
                    setTouchPoint(x, y);
                }
                break;
        }
        return result;
    }

    private void startEnterAnimation(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // The animator calls setRadius by reflection through the property name. It replaces any
        // earlier animator held in radiusAnimator.
        radiusAnimator = ObjectAnimator.ofFloat(this, "radius", scaledEdgeSlop, maxRadius);
        radiusAnimator.setDuration(1200);
        radiusAnimator.setInterpolator(interpolator);
        radiusAnimator.addListener(enterListener);
        radiusAnimator.start();
    }

    private void startExitAnimation() {
        if (exitAnimating) return;
        pressed = false;
        // Cancelling the press animator runs its end callback, which clears enterAnimating before
        // the exit growth starts from the center.
        cancelRadiusAnimation();
        touchX = centerX;
        touchY = centerY;
        // The radius is at least 10% of maxRadius, and a full radius maps to 300 ms. For example,
        // maxRadius 100 and radius 40 give 180 ms. At leftTime 0 only the fade-out runs, which
        // still delivers a pending click.
        radius = Math.max(radius, maxRadius * .1f);
        int leftTime = (int) ((maxRadius - radius) * 300 / maxRadius);
        if (leftTime > 0) {
            radiusAnimator = ObjectAnimator.ofFloat(this, "radius", radius, maxRadius);
            radiusAnimator.setDuration(leftTime);
            radiusAnimator.setInterpolator(interpolator);
            radiusAnimator.addListener(exitListener);
            radiusAnimator.start();
        }
        startFadeOutAnimation();
        view.invalidate();
    }

    // Pending clicks are delivered once the fade-out has finished
    private void startFadeOutAnimation() {
        // Animates setAlpha, so both tints fade together from the resting 33 to 0 over 300 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "alpha", 33, 0);
        alphaAnimator.setDuration(300);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Keeping enterAnimating set during the fade keeps draw painting after pressed is
                // cleared. It also stops a new press from starting a ripple until the fade ends.
                enterAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                drawn = false;
                enterAnimating = false;
                // Restores the resting alpha so the next press starts at full strength. applyColor
                // also repaints, now without the ripple unless the view has been pressed again.
                applyColor(33);
                if (pendingClick) {
                    if (callback != null)
                        callback.onDelayedClick();
                    pendingClick = false;
                }
                if (pendingLongClick) {
                    if (callback != null)
                        callback.onDelayedLongClick();
                    pendingLongClick = false;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.start();
    }

    /**
     * Set by the radius animators, through the property name "radius".
     */
    public void setRadius(float radius) {
        // The name and the float parameter must stay as they are for ObjectAnimator to find this
        // setter.
        this.radius = radius;
        view.invalidate();
    }

    /**
     * Set by the fade-out animator, through the property name "alpha".
     */
    public void setAlpha(int alpha) {
        applyColor(alpha);
    }

    private void setTouchPoint(float x, float y) {
        // No repaint happens here; the new point shows on the next invalidate, such as one from
        // setRadius while an animator runs.
        drawn = false;
        touchX = x;
        touchY = y;
    }

    public void cancelRadiusAnimation() {
        if (radiusAnimator != null)
            radiusAnimator.cancel();
    }

    public void draw(Canvas canvas) {
        if (pressed || enterAnimating || exitAnimating) {
            drawn = true;
            // The overlay tints the whole view and the circle adds the same tint again, so the
            // area inside the circle is tinted twice.
            canvas.drawColor(overlayColor);
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }

    public void applyColor(int alpha) {
        overlayColor = computeOverlayColor(baseColor, alpha);
        rippleColor = computeRippleColor(baseColor, alpha);
        updatePaint();

        if (view instanceof ViewGroup) {
            // ViewGroups skip onDraw by default, so without this a ViewGroup host would never
            // reach draw.
            view.setWillNotDraw(false);
        }
        view.invalidate();
    }

    // Marks a click as pending and returns whether one was already pending
    public boolean requestClick() {
        // Several requests before the fade ends still produce one delivery. A request made with no
        // touch in progress waits until the next fade-out ends.
        boolean result = pendingClick;
        pendingClick = true;
        return result;
    }

    public boolean requestLongClick() {
        boolean result = pendingLongClick;
        pendingLongClick = true;
        return result;
    }

    public interface RippleCallback {
        void onDelayedClick();

        void onDelayedLongClick();
    }
}
