package com.jaltevel.vkmetrics.cloud;

/**
 * Consulted by PlacedLabel.resolveWidth only when no fixed width is set.
 */
public interface WidthResolver {
    /**
     * Returns the measured text width of the label in pixels; width and height are the size of the
     * canvas the label is drawn on.
     */
    float resolve(PlacedLabel label, int width, int height);
}
