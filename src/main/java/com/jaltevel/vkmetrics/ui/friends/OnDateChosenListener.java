package com.jaltevel.vkmetrics.ui.friends;

import java.util.Date;

/**
 * Gets the picked day as a Date that carries the current time of day.
 */
public interface OnDateChosenListener {
    void onDateChosen(Date date);
}
