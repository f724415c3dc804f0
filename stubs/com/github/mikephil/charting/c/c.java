// Stand-in for the charting library's legend (shortened name c.c), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * Chart legend settings. The enabled flag decides whether the chart draws its legend line; text
 * size and position are look-only and only stored.
 */
public class c {

    private boolean enabled = true;
    private float textSize;
    private f position;

    /** Turns the legend on or off. */
    public void c(boolean enabled) { this.enabled = enabled; }

    public void a(float textSize) { this.textSize = textSize; }

    public void a(f position) { this.position = position; }

    public boolean isEnabled() {
        return enabled;
    }
}
