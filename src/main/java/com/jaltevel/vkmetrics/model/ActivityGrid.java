/*
 * Counts events in a 7-by-24 grid, one row per weekday starting with Monday and one column per
 * hour, filled one event at a time and summed by row or by column. No index is range-checked, so a
 * row outside 0–6 or an hour outside 0–23 throws ArrayIndexOutOfBoundsException.
 */
package com.jaltevel.vkmetrics.model;

import java.io.Serializable;
import java.util.Calendar;

public class ActivityGrid implements Serializable {
    private int[][] counts;

    public ActivityGrid() {
        counts = new int[7][24];
    }

    /**
     * Takes a row index, not a Calendar constant: getDayTotal(6) sums Sunday's 24 hours.
     */
    public int getDayTotal(int day) {
        int total = 0;
        for (int i = 0; i < 24; i++) {
            total += counts[day][i];
        }
        return total;
    }

    // Maps Calendar day constants to rows starting with Monday
    public void increment(int day, int hour) {
        // A day value matching no case keeps this default of 0, so it is counted as Monday.
        int dayCode = 0;
        switch (day) {
            case Calendar.MONDAY:
                dayCode = 0;
                break;
            case Calendar.TUESDAY:
                dayCode = 1;
                break;
            case Calendar.WEDNESDAY:
                dayCode = 2;
                break;
            case Calendar.THURSDAY:
                dayCode = 3;
                break;
            case Calendar.FRIDAY:
                dayCode = 4;
                break;
            case Calendar.SATURDAY:
                dayCode = 5;
                break;
            case Calendar.SUNDAY:
                dayCode = 6;
                break;
        }
        // For example increment(Calendar.FRIDAY, 18) adds one to counts[4][18].
        counts[dayCode][hour] += 1;
    }

    /**
     * Returns the live array, so writes through it change this grid.
     */
    public int[][] getCounts() {
        return counts;
    }

    /**
     * index is an hour column; the seven day rows at that hour are summed.
     */
    public int getHourTotal(int index) {
        int total = 0;
        for (int i = 0; i < 7; i++) {
            total += counts[i][index];
        }
        return total;
    }
}
