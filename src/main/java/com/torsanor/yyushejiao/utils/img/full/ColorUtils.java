/*
 * Replaces the alpha byte of a color while keeping its red, green and blue, and rejects alpha
 * outside 0-255.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.graphics.Color;

public class ColorUtils {
    public static int withAlpha(int baseColor, int alpha) {
        if (alpha < 0 || alpha > 255)
            throw new IllegalArgumentException("The alpha should be 0 - 255.");
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }
}
