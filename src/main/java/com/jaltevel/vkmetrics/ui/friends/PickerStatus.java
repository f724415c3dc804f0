/*
 * Which of the list, the progress bar or the empty view a picker dialog shows.
 */
package com.jaltevel.vkmetrics.ui.friends;

enum PickerStatus {
    STATUS_EMPTY,
    STATUS_LOADING,
    STATUS_NORMAL
}
