// Stand-in for the charting library's y axis (shortened name c.l), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * A y axis (left or right) of a chart. Look-only, only stored: c(boolean) turns the axis on or
 * off, a(h.j) sets the label formatter; d(boolean), b(float) and c(float) are further settings
 * whose meaning does not show in the app's calls.
 */
public class l extends Axis {

    private boolean enabled = true;
    private boolean switchD = true;
    private float numberB;
    private float numberC;
    private com.github.mikephil.charting.h.j formatter;

    public void c(boolean enabled) { this.enabled = enabled; }

    public void d(boolean on) { switchD = on; }

    public void b(float value) { numberB = value; }

    public void c(float value) { numberC = value; }

    public void a(com.github.mikephil.charting.h.j formatter) { this.formatter = formatter; }
}
