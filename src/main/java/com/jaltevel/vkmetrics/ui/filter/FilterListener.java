/*
 * Receives which filter row the user tapped or asked to clear.
 */
package com.jaltevel.vkmetrics.ui.filter;

public interface FilterListener {
    void onFilterSelected(FilterType type);
    void onFilterCleared(FilterType type);
}
