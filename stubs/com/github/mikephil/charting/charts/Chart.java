// Stand-in for the charting library's base chart view, written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.a.ag;
import com.github.mikephil.charting.c.c;
import com.github.mikephil.charting.d.Data;

import java.util.List;

/**
 * A view that keeps the data it is given and draws it plainly; subclasses do the drawing.
 * Settings that only change the look are stored and otherwise ignored.
 */
public abstract class Chart<D extends Data<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float textSize;

    private final c legend = new c();
    private D data;
    private String description = "";
    private int animationMillis;
    private ag animationEasing;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public c getLegend() {
        return legend;
    }

    public void setDescription(String description) { this.description = description; }

    /** Animates the chart in; this stand-in simply draws the final state at once. */
    public void a(int durationMillis, ag easing) {
        animationMillis = durationMillis;
        animationEasing = easing;
        invalidate();
    }

    /** The view drawn into a new bitmap of the view's size (at least 1 x 1 before layout). */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        drawData(canvas, data);
    }

    /** Draws the data into the whole view. */
    protected abstract void drawData(Canvas canvas, D data);

    /** The x label at the given index, or "" when there is none. */
    protected static String xLabel(Data<?> data, int xIndex) {
        List<String> xVals = data.getXVals();
        if (xIndex < 0 || xIndex >= xVals.size() || xVals.get(xIndex) == null) {
            return "";
        }
        return xVals.get(xIndex);
    }

    /**
     * Draws one line of colour boxes and labels along the bottom of the view when the legend is
     * enabled, skipping empty labels. Returns the height used.
     */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled()) {
            return 0f;
        }
        float lineHeight = textSize * 1.5f;
        float middle = getHeight() - lineHeight / 2f;
        float x = 0f;
        boolean drawn = false;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.setColor(colors.get(i));
            canvas.drawRect(x, middle - textSize / 2f, x + textSize, middle + textSize / 2f, paint);
            x += textSize * 1.5f;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, middle + textSize / 3f, paint);
            x += paint.measureText(label) + textSize;
            drawn = true;
        }
        return drawn ? lineHeight : 0f;
    }
}
