package com.jaltevel.vkmetrics.cloud;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Finds room for label boxes along an Archimedean spiral from the middle of the area, and keeps
 * the rectangles already taken, so that no two boxes overlap.
 */
class Layouter {
    /** Pixels between two turns of the spiral. */
    private static final double TURN_GAP = 4;
    /** Pixels between two tried points along the spiral. */
    private static final double ARC_STEP = 3;

    private final Random random;
    private final List<RectF> occupied = new ArrayList<>();
    /** Blocked the last tried point, so most likely the next one too: it is tested first. */
    private RectF lastBlocker;

    Layouter(Random random) {
        this.random = random;
    }

    /**
     * Takes a free width × height box inside the area and returns its centre, or null when the
     * spiral (random start angle, stretched along the area's longer side) leaves the area.
     */
    PointF place(PlacedLabel label, int width, int height, int left, int top, int right, int bottom) {
        double start = random.nextDouble() * 2 * Math.PI;
        int areaWidth = right - left;
        int areaHeight = bottom - top;
        if (areaWidth <= 0 || areaHeight <= 0 || width > areaWidth || height > areaHeight) {
            return null;
        }
        double centreX = (left + right) / 2.0;
        double centreY = (top + bottom) / 2.0;
        double stretchX = Math.max(1.0, (double) areaWidth / areaHeight);
        double stretchY = Math.max(1.0, (double) areaHeight / areaWidth);
        // Past half the diagonal every point of the spiral lies outside the area.
        double maxRadius = Math.hypot(areaWidth, areaHeight) / 2;
        RectF box = new RectF();
        double theta = 0;
        while (true) {
            double radius = TURN_GAP * theta / (2 * Math.PI);
            if (radius > maxRadius) {
                return null;
            }
            float x = (float) (centreX + radius * StrictMath.cos(start + theta) * stretchX);
            float y = (float) (centreY + radius * StrictMath.sin(start + theta) * stretchY);
            box.set(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f);
            if (box.left >= left && box.top >= top && box.right <= right && box.bottom <= bottom
                    && isFree(box)) {
                occupied.add(box);
                return new PointF(x, y);
            }
            theta += ARC_STEP / Math.max(radius, ARC_STEP);
        }
    }

    private boolean isFree(RectF box) {
        if (lastBlocker != null && RectF.intersects(lastBlocker, box)) {
            return false;
        }
        for (RectF taken : occupied) {
            if (RectF.intersects(taken, box)) {
                lastBlocker = taken;
                return false;
            }
        }
        return true;
    }

    List<RectF> getOccupied() {
        return occupied;
    }
}
