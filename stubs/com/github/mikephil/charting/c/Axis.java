// Stand-in for the charting library's shared axis settings (base of c.j and c.l), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * Settings shared by the x and y axes. All are look-only and only stored: a(float) is the label
 * text size; a(boolean) and b(boolean) switch parts of the axis drawing, which parts does not show
 * in the app's calls.
 */
public abstract class Axis {

    private float textSize;
    private boolean switchA = true;
    private boolean switchB = true;

    public void a(float textSize) { this.textSize = textSize; }

    public void a(boolean on) { switchA = on; }

    public void b(boolean on) { switchB = on; }
}
