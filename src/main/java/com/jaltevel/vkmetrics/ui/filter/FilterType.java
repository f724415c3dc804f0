/*
 * Filter kinds; declaration order fixes the row order in FilterAdapter.
 */
package com.jaltevel.vkmetrics.ui.filter;

public enum FilterType {
    FROM_DATE,
    TO_DATE,
    USER_ID,
    CHAT_ID
}
