/*
 * Measures a label's scale when PlacedLabel has no fixed scale.
 */
package com.jaltevel.vkmetrics.cloud;

public interface ScaleResolver {
   float measure(PlacedLabel label);
}
