package com.jaltevel.vkmetrics.cloud;

import android.graphics.Typeface;

/**
 * Consulted by PlacedLabel.resolveTypeface only when no fixed typeface is set.
 */
public interface TypefaceResolver {
    Typeface resolve(PlacedLabel label);
}
