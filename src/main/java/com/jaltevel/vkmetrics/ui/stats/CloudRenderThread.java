/*
 * Draws the word cloud on a background thread into a new 1200x1200 ARGB bitmap: it fills the
 * selected background color, then lets WordCloudDrawer render the activity's dataSource, styled
 * from its sections and seedTime. When not interrupted, it posts CloudRenderDone to the UI thread
 * to show the result.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.cloud.WordCloudDrawer;
import com.jaltevel.vkmetrics.image.StyleBuilder;
import com.jaltevel.vkmetrics.ui.editor.SectionType;

import java.util.Random;

class CloudRenderThread extends Thread {
    final WordCloudActivity activity;
    Bitmap bitmap;

    CloudRenderThread(WordCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        // Becomes the activity's chart bitmap as soon as it exists, before any drawing.
        activity.cloudBitmap = bitmap;
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);

        if (!isInterrupted()) {
            int bgIndex = activity.sections.get(SectionType.SECTION_BG.ordinal()).getSelectedIndex();
            canvas.drawColor(ColorPalette.colors[bgIndex]);

            Random random = new Random();
            random.setSeed(activity.seedTime);

            WordCloudDrawer wordCloudDrawer = new WordCloudDrawer(activity, canvas).withMetrics(activity.dataSource);
            StyleBuilder.buildStyle(wordCloudDrawer, activity.sections, activity.seedTime);

            wordCloudDrawer.setSeed(activity.seedTime);
            wordCloudDrawer.render(this);

            // Checked again after rendering, so a render superseded in the meantime never posts
            // its bitmap.
            if (!isInterrupted()) {
                activity.runOnUiThread(new CloudRenderDone(this));
            }
        }
    }

}
