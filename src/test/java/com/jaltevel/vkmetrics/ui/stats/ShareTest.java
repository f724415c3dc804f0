/*
 * Checks under Robolectric, with native graphics, when the PNG that the weekly stats screen shares
 * differs from the chart it shows. share drives one share through the menu, the progress dialog
 * and the chooser, then decodes the image behind the content URI; differing counts mismatched
 * pixels. The test shares four times and changes preferences between shares.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a stat screen's chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    private static Bitmap share(final WeeklyActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the chooser has started and the dialog is closed, so the work
                // behind the progress dialog is over before the file is read.
                return shadowOf(activity).peekNextStartedActivity() != null && !progress.isShowing();
            }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
    }

    /**
     * Counts pixels from (fromX, fromY) to a's right and bottom edges; b must be at least as large
     * as a, or getPixel throws.
     */
    private static int differing(Bitmap a, Bitmap b, int fromX, int fromY) {
        int count = 0;
        for (int x = fromX; x < a.getWidth(); x++) {
            for (int y = fromY; y < a.getHeight(); y++) {
                count += a.getPixel(x, y) == b.getPixel(x, y) ? 0 : 1;
            }
        }
        return count;
    }

    @Test
    public void shareSendsWatermarkedChartUnlessProTurnedItOff() throws Exception {
        // FileProvider keeps the roots of earlier tests' cache dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Twelve messages, one per m, each with three words: m = 0 gives "waa wba wca" and m = 11
        // gives "wal wbl wcl".
        for (int m = 0; m < 12; m++) {
            char c = (char) ('a' + m);
            Fixtures.store(0, 1, Fixtures.at(Calendar.SUNDAY + m % 7, m), "wa" + c + " wb" + c + " wc" + c);
        }
        Intent intent = new Intent(Fixtures.context(), WeeklyActivity.class)
                .putExtra("metrics_result", Fixtures.analyze(new Conversation(150, 0)));
        WeeklyActivity activity = Robolectric.buildActivity(WeeklyActivity.class, intent).setup().get();
        Bitmap chart = activity.getChartBitmap();

        // Only the bottom-right corner is compared: on a 1000 x 800 chart, x runs from 500 to 999
        // and y from 720 to 799.
        assertTrue(differing(chart, share(activity), chart.getWidth() / 2, chart.getHeight() * 9 / 10) > 0);

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("enable_watermark", false).commit();
        // Turning the watermark preference off is not enough, because the image still differs.
        // Only once Prefs.setTimestampEnabled is also set is it pixel for pixel the chart, and
        // turning the preference back on makes it differ again.
        assertTrue(differing(chart, share(activity), 0, 0) > 0);
        Prefs.setTimestampEnabled(activity, true);
        assertEquals(0, differing(chart, share(activity), 0, 0));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("enable_watermark", true).commit();
        assertTrue(differing(chart, share(activity), 0, 0) > 0);
    }
}
