package com.jaltevel.vkmetrics.ui.friends;

import java.util.Date;

/**
 * Gets the picked day as a Date at the start of that day.
 */
public interface OnDateChosenListener {
    void onDateChosen(Date date);
}
