package com.jaltevel.vkmetrics.cloud;

/**
 * Colour and rotation of one word.
 */
public class Style {
    /** ARGB colour of the text. */
    public final int color;
    /** Clockwise rotation in degrees about the word's centre; 0 is level, 90 reads downwards. */
    public final float angle;

    public Style(int color, float angle) {
        this.color = color;
        this.angle = angle;
    }
}
