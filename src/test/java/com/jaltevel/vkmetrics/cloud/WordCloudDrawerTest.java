/*
 * Renders word clouds into real bitmaps and checks the layout rules. Placed boxes must stay inside
 * the canvas, must not overlap and must cover all ink. A word too large to place gets a marker
 * while the others still place. The same seed and options reproduce the labels and the pixels, and
 * an interrupted thread draws nothing. The render helper builds one Section per SectionType at
 * index 0, overrides the angle and then runs StyleBuilder, setSeed and render in that order.
 */
package com.jaltevel.vkmetrics.cloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.image.StyleBuilder;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Word;
import com.jaltevel.vkmetrics.ui.editor.Section;
import com.jaltevel.vkmetrics.ui.editor.SectionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Rules of the word cloud (WordCloudDrawer with StyleBuilder's options). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCloudDrawerTest {

    private static final Word[] SIXTY = new Word[60];

    static {
        for (int i = 0; i < 60; i++) {
            // Weights fall by 3 from 200, so word59 weighs 23 and all sixty weights are distinct
            // and positive.
            SIXTY[i] = new Word("word" + i, 200 - 3 * i);
        }
    }

    /**
     * Replaced by each render call; tests that compare two renders must keep the earlier bitmap
     * themselves.
     */
    private Bitmap bitmap;

    /** Renders at the angle option and seed, the other options the first. */
    private WordCloudDrawer render(Word[] words, int width, int height, int angle, long seed) {
        // Built in values() order, so indexing by ordinal() finds each type's Section.
        List<Section> options = new ArrayList<>();
        for (SectionType type : SectionType.values()) {
            options.add(new Section(type, 0));
        }
        options.get(SectionType.SECTION_ANGLE.ordinal()).setSelectedIndex(angle);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        WordCloudDrawer drawer = new WordCloudDrawer(Fixtures.context(), new Canvas(bitmap))
                .withMetrics(new Analysis(words, null, null, null));
        StyleBuilder.buildStyle(drawer, options, seed);
        drawer.setSeed(seed);
        // Passes the calling thread, whose interrupt flag the last test sets before rendering.
        drawer.render(Thread.currentThread());
        return drawer;
    }

    @Test
    public void labelsHoldTheirInkWithoutOverlapInsideTheCanvas() {
        WordCloudDrawer drawer = render(SIXTY, 500, 300, 4, 7);

        List<RectF> boxes = drawer.getOccupied();
        // Requiring more than 20 of the 60 words to be placed keeps the overlap checks below from
        // passing on an almost empty layout.
        assertTrue(boxes.size() > 20);
        for (int i = 0; i < boxes.size(); i++) {
            RectF box = boxes.get(i);
            assertTrue(new RectF(0, 0, 500, 300).contains(box));
            for (int j = i + 1; j < boxes.size(); j++) {
                assertFalse(RectF.intersects(box, boxes.get(j)));
            }
        }
        // Every drawn pixel lies in a box, give or take antialiasing.
        for (int x = 0; x < 500; x++) {
            // Checks every pixel of the 500x300 bitmap against every box, which is slow but
            // exhaustive.
            for (int y = 0; y < 300; y++) {
                // A fresh ARGB_8888 bitmap is all zero, so an untouched pixel passes without
                // needing a box.
                boolean covered = bitmap.getPixel(x, y) == 0;
                for (RectF box : boxes) {
                    // The 2-pixel margin allows for antialiased edges that fall just outside a
                    // box.
                    covered |= x >= box.left - 2 && x <= box.right + 2 && y >= box.top - 2 && y <= box.bottom + 2;
                }
                assertTrue(covered);
            }
        }
    }

    @Test
    public void wordThatCannotFitIsMarkedAndTheRestArePlaced() {
        Word[] words = {new Word("длиннющеесловокотороенеместится", 100), new Word("кот", 1)};
        // On a 100x100 canvas the 31-letter word at weight 100 gets no anchor, while "кот" at
        // weight 1 is still placed.
        WordCloudDrawer drawer = render(words, 100, 100, 1, 3);

        PlacedLabel heavy = drawer.getLabels()[0];
        assertTrue(heavy.hasMarker());
        assertFalse(heavy.hasAnchor());
        // A marked label's text form ends with its marker in square brackets.
        assertTrue(heavy.toString().endsWith(" [" + heavy.getMarker() + "]"));
        assertTrue(drawer.getLabels()[1].hasAnchor());
    }

    @Test
    public void sameSeedAndOptionsGiveTheSameLayout() {
        String first = Arrays.toString(render(SIXTY, 400, 400, 0, 42).getLabels());
        // Keeps the first picture, because the next render replaces the bitmap field.
        Bitmap picture = bitmap;

        assertEquals(first, Arrays.toString(render(SIXTY, 400, 400, 0, 42).getLabels()));
        assertTrue(picture.sameAs(bitmap));
        // Seed 43 must change at least one label, so the seed really drives the layout.
        assertNotEquals(first, Arrays.toString(render(SIXTY, 400, 400, 0, 43).getLabels()));
    }

    @Test
    public void interruptedThreadDrawsNothing() {
        // Sets the flag on the runner thread, which is the thread render receives.
        Thread.currentThread().interrupt();
        try {
            WordCloudDrawer drawer = render(SIXTY, 200, 200, 0, 1);

            assertTrue(drawer.getOccupied().isEmpty());
            // Compares the result against a fresh, all-transparent bitmap of the same size.
            assertTrue(bitmap.sameAs(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        } finally {
            // Clears the flag again, so later tests on this runner thread do not start out
            // interrupted.
            Thread.interrupted();
        }
    }
}
