// Stand-in for the charting library's easing choice (shortened name a.ag), written from this app's calls.
package com.github.mikephil.charting.a;

/**
 * Easing of a chart animation. This stand-in draws the final state at once, so it is only stored.
 */
public enum ag {
    EaseInOutQuad
}
