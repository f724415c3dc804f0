package com.jaltevel.vkmetrics.image;

import android.graphics.Color;

/**
 * Colour mixing for the charts.
 */
public class ColorUtils {

    /**
     * The colour at value between from (at min) and to (at max); values outside are clamped, and
     * min equal to max gives from.
     */
    public static int interpolateColor(int from, int to, float min, float max, float value) {
        float ratio = max > min ? (value - min) / (max - min) : 0;
        return blendColors(Color.alpha(from), from, to, ratio);
    }

    /**
     * Mixes the two colours' channels, ratio 0 giving from and 1 giving to, with the given alpha.
     */
    public static int blendColors(int alpha, int from, int to, float ratio) {
        float r = Math.max(0, Math.min(1, ratio));
        return Color.argb(alpha,
                mix(Color.red(from), Color.red(to), r),
                mix(Color.green(from), Color.green(to), r),
                mix(Color.blue(from), Color.blue(to), r));
    }

    private static int mix(int from, int to, float ratio) {
        return Math.round(from + (to - from) * ratio);
    }
}
