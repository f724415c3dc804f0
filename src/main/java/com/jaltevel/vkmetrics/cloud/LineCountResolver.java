/*
 * Computes a label's line count when PlacedLabel has no fixed one.
 */
package com.jaltevel.vkmetrics.cloud;

public interface LineCountResolver {
   int countLines(PlacedLabel label);
}
