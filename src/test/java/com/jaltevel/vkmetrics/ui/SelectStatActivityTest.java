/*
 * Exercises SelectStatActivity with an Analysis built from twelve stored messages, and the screens
 * its rows start. openRows stores the messages, analyses Conversation(150, 0), opens the list with
 * the result as the metrics_result extra and collects the rows. click presses a row, applies
 * pending fragment transactions and returns the intent it started, or null. A free user may open
 * only the first row, the word cloud; every row works once Prefs.setTimestampEnabled(true) makes
 * the user pro. A free user's screen holds an interstitial ad, and a pro screen has none.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.ui.stats.TimeActivity;
import com.jaltevel.vkmetrics.ui.stats.WordCloudActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics list, and the interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class SelectStatActivityTest {

    /**
     * Class-name stems of the screens the six rows open, in row order: row i must start
     * ui.stats.<SCREENS[i]>Activity.
     */
    private static final String[] SCREENS = {"WordCloud", "WeeklyTime", "Weekly", "Time", "Profanity", "Letters"};

    private Analysis analysis;
    private SelectStatActivity list;

    /** The list for twelve own messages, and its rows. */
    private List<View> openRows() {
        // Message m falls on weekday Calendar.SUNDAY + m % 7, cycling Sunday to Saturday, and
        // carries its own words; for example, m = 2 gives waca wacb wacc.
        for (int m = 0; m < 12; m++) {
            String own = "wa" + (char) ('a' + m);
            Fixtures.store(0, 1, Fixtures.at(Calendar.SUNDAY + m % 7, m),
                    "сука кот " + own + "a " + own + "b " + own + "c");
        }
        analysis = Fixtures.analyze(new Conversation(150, 0));
        Intent intent = new Intent(Fixtures.context(), SelectStatActivity.class).putExtra("metrics_result", analysis);
        list = Robolectric.buildActivity(SelectStatActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) list.findViewById(R.id.stats_container);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).findViewById(R.id.stat_name) != null) {
                rows.add(container.getChildAt(i));
            }
        }
        return rows;
    }

    private Intent click(View row) {
        row.performClick();
        // Executing the pending transactions right after the click makes a dialog shown by that
        // click findable by its get_pro tag at once.
        list.getFragmentManager().executePendingTransactions();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void wordCloudIsFreeAndTheOtherStatisticsNeedPro() {
        List<View> rows = openRows();
        assertEquals(6, rows.size());
        // A free user, then a pro user.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 6; i++) {
                Intent next = click(rows.get(i));
                Fragment dialog = list.getFragmentManager().findFragmentByTag("get_pro");
                // Only the free pass blocks rows 1 to 5. In pass 1 no get_pro fragment is left,
                // because the next click() applies the removal queued by the last dismiss.
                if (pass == 0 && i > 0) {
                    assertNull(next);
                    assertTrue(dialog instanceof GetProDialogFragment);
                    ((DialogFragment) dialog).dismiss();
                } else {
                    assertEquals("com.jaltevel.vkmetrics.ui.stats." + SCREENS[i] + "Activity",
                            next.getComponent().getClassName());
                    // assertSame requires the very Analysis instance put in the list's intent, not
                    // an equal one.
                    assertSame(analysis, next.getSerializableExtra("metrics_result"));
                    assertNull(dialog);
                }
            }
            Prefs.setTimestampEnabled(Fixtures.context(), true);
        }
    }

    @Test
    public void freeUsersStatScreenAsksForAnAdThatNeverComes() {
        List<View> rows = openRows();
        // Only created: nothing posted to the main looper has run yet.
        final WordCloudActivity cloud = Robolectric.buildActivity(WordCloudActivity.class, click(rows.get(0)))
                .create().get();
        // Because the user is free, the word cloud screen already holds an interstitial ad after
        // create() alone.
        assertNotNull(((BaseActivity) cloud).interstitialAd);
        // The stub replaces the ad before the looper runs anything. Any show() call made once
        // loading ends therefore reaches the stub and sets shown[0].
        final boolean[] shown = {false};
        ((BaseActivity) cloud).interstitialAd = new InterstitialAd(cloud) {
            @Override
            public void show() {
                shown[0] = true;
            }
        };
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cloud.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        // Loading has ended, yet the ad was never shown and no other activity was started.
        assertFalse(shown[0]);
        assertNull(shadowOf(cloud).getNextStartedActivity());

        Prefs.setTimestampEnabled(Fixtures.context(), true);
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class, click(rows.get(3))).setup().get();
        // For a pro user the time screen is built without any interstitial ad.
        assertNull(((BaseActivity) time).interstitialAd);
    }
}
