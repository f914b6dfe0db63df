/*
 * Linear interpolation helpers for animated ints, floats and packed ARGB colors, each returning
 * start + fraction * (end - start).
 */
package com.torsanor.yyushejiao.utils.img.full;

public class Evaluators {
    public static Integer evaluateInt(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        // The cast truncates toward zero: fraction 0.5 from 0 to 15 gives 7, not 8.
        return (int) (startInt + fraction * (endValue - startInt));
    }

    public static Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    // Interpolates each ARGB channel separately
    public static Object evaluateArgb(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int alphaStart = (startInt >> 24) & 0xff;
        int redStart = (startInt >> 16) & 0xff;
        int greenStart = (startInt >> 8) & 0xff;
        int blueStart = startInt & 0xff;

        int endInt = (Integer) endValue;
        int alphaEnd = (endInt >> 24) & 0xff;
        int redEnd = (endInt >> 16) & 0xff;
        int greenEnd = (endInt >> 8) & 0xff;
        int blueEnd = endInt & 0xff;

        // Each channel is interpolated and truncated on its own, then shifted back into place.
        // With a fraction between 0 and 1 every channel stays within 0-255. Example: alpha 0 to
        // 255 at 0.5 gives 127.
        return (alphaStart + (int) (fraction * (alphaEnd - alphaStart))) << 24 |
                (redStart + (int) (fraction * (redEnd - redStart))) << 16 |
                (greenStart + (int) (fraction * (greenEnd - greenStart))) << 8 |
                (blueStart + (int) (fraction * (blueEnd - blueStart)));
    }
}
