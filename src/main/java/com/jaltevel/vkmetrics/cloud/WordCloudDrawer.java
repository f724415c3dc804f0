package com.jaltevel.vkmetrics.cloud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.jaltevel.vkmetrics.model.Analysis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Draws the enabled words of an analysis, heaviest first and from the middle outwards, and
 * resolves each label's typeface, text size, width and line count.
 */
public class WordCloudDrawer implements TypefaceResolver, WidthResolver, ScaleResolver, LineCountResolver {
    private static final Style DEFAULT_STYLE = new Style(Color.BLACK, 0);

    private final Context context;
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PlacedLabel[] labels = new PlacedLabel[0];
    private float minWeight;
    private float maxWeight;
    private long seed;
    /** Smallest and largest text size, as fractions of the canvas's shorter side. */
    private float minSize = 0.02f;
    private float maxSize = 0.11f;
    private String fontAsset;
    private Style[] styles = new Style[0];
    private Typeface typeface = Typeface.DEFAULT;
    private Layouter layouter;

    public WordCloudDrawer(Context context, Canvas canvas) {
        this.context = context;
        this.canvas = canvas;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the enabled words, heaviest first; equal weights keep their order. */
    public WordCloudDrawer withMetrics(Analysis analysis) {
        labels = analysis.toWeightedWords();
        Arrays.sort(labels);
        if (labels.length > 0) {
            maxWeight = labels[0].weight;
            minWeight = labels[labels.length - 1].weight;
        }
        return this;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public int getWordCount() {
        return labels.length;
    }

    /** Text sizes of the lightest and heaviest word, as fractions of the canvas's shorter side. */
    public void setSizeRange(float minSize, float maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    /** Font asset path, e.g. "fonts/bebas.ttf", loaded once per render; null for the default. */
    public void setFontAsset(String fontAsset) {
        this.fontAsset = fontAsset;
    }

    /** Styles in drawing order; words beyond the array are drawn black and level. */
    public void setStyles(Style[] styles) {
        this.styles = styles;
    }

    /** Draws the words that find room and marks the others; stops once the thread is interrupted. */
    public void render(Thread thread) {
        typeface = fontAsset == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), fontAsset);
        layouter = new Layouter(new Random(seed));
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        for (int i = 0; i < labels.length; i++) {
            if (thread.isInterrupted()) {
                return;
            }
            PlacedLabel label = labels[i];
            label.setAnchor(null);
            label.setMarker(null);
            Style style = i < styles.length && styles[i] != null ? styles[i] : DEFAULT_STYLE;
            label.setStyle(style);
            paint.setTypeface(label.resolveTypeface(this));
            paint.setTextSize(label.resolveScale(this));
            float textWidth = label.resolveWidth(this, width, height);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float lineHeight = metrics.descent - metrics.ascent;
            float textHeight = lineHeight * label.resolveLineCount(this);
            // The box is the axis-aligned bounds of the rotated text.
            double radians = Math.toRadians(style.angle);
            double cos = Math.abs(StrictMath.cos(radians));
            double sin = Math.abs(StrictMath.sin(radians));
            int boxWidth = (int) Math.ceil(textWidth * cos + textHeight * sin);
            int boxHeight = (int) Math.ceil(textWidth * sin + textHeight * cos);
            PointF centre = label.layoutPosition(layouter, boxWidth, boxHeight, 0, 0, width, height);
            if (centre == null) {
                label.setMarker(new Marker("no room for " + boxWidth + "x" + boxHeight));
                continue;
            }
            label.setAnchor(centre);
            paint.setColor(style.color);
            canvas.save();
            canvas.translate(centre.x, centre.y);
            canvas.rotate(style.angle);
            float baseline = -textHeight / 2 - metrics.ascent;
            for (String line : lines(label)) {
                canvas.drawText(line, 0, baseline, paint);
                baseline += lineHeight;
            }
            canvas.restore();
        }
    }

    /** The font loaded for this render, the same for every word. */
    @Override
    public Typeface resolve(PlacedLabel label) {
        return typeface;
    }

    /** Text size, linear in the weight; equal weights all get the largest size. */
    @Override
    public float measure(PlacedLabel label) {
        float share = maxWeight > minWeight ? (label.weight - minWeight) / (maxWeight - minWeight) : 1;
        return Math.min(canvas.getWidth(), canvas.getHeight()) * (minSize + share * (maxSize - minSize));
    }

    /** Width of the widest line at the label's typeface and text size. */
    @Override
    public float resolve(PlacedLabel label, int width, int height) {
        paint.setTypeface(resolve(label));
        paint.setTextSize(measure(label));
        float widest = 0;
        for (String line : lines(label)) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }

    @Override
    public int countLines(PlacedLabel label) {
        return lines(label).length;
    }

    private static String[] lines(PlacedLabel label) {
        return label.text.split("\n", -1);
    }

    /** For tests: the words in drawing order. */
    PlacedLabel[] getLabels() {
        return labels;
    }

    /** For tests: the rectangles taken by the last render. */
    List<RectF> getOccupied() {
        return layouter == null ? new ArrayList<RectF>() : layouter.getOccupied();
    }
}
