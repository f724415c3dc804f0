/*
 * Checks the chart data of four pro statistic screens for a fixed set of twelve own messages. open
 * stores one message per TIMES entry, opens SelectStatActivity with the resulting Analysis and
 * makes the user pro. It then clicks the stat row at the given position and builds that screen
 * from the started intent. Each test reads the chart's Data through the chart view and compares it
 * with counts worked out from TIMES or from the fixed message text.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.d.Data;
import com.github.mikephil.charting.d.DataSet;
import com.github.mikephil.charting.d.Entry;
import com.github.mikephil.charting.d.h;
import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.ColorUtils;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.LetterFrequency;
import com.jaltevel.vkmetrics.ui.SelectStatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The chart screens. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    /**
     * The expected x labels, which start on Monday.
     */
    private static final List<String> DAYS = Arrays.asList("ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ", "ВС");

    /** Weekday and hour of each message. */
    private static final int[][] TIMES = {
            {Calendar.MONDAY, 8}, {Calendar.MONDAY, 8}, {Calendar.MONDAY, 8}, {Calendar.WEDNESDAY, 14},
            {Calendar.WEDNESDAY, 14}, {Calendar.FRIDAY, 9}, {Calendar.SATURDAY, 0}, {Calendar.SATURDAY, 0},
            {Calendar.SUNDAY, 22}, {Calendar.SUNDAY, 22}, {Calendar.SUNDAY, 22}, {Calendar.SUNDAY, 22}};

    /** Own messages "сука кот" + three words (60 words); a pro user opens stat row {@code row}. */
    private static <T extends Activity> T open(Class<T> screen, int row) {
        // Each text is two Cyrillic words followed by three Latin words; for example, m = 0 gives
        // waaa waab waac.
        for (int m = 0; m < TIMES.length; m++) {
            String own = "wa" + (char) ('a' + m);
            Fixtures.store(0, 1, Fixtures.at(TIMES[m][0], TIMES[m][1]),
                    "сука кот " + own + "a " + own + "b " + own + "c");
        }
        Intent intent = new Intent(Fixtures.context(), SelectStatActivity.class)
                .putExtra("metrics_result", Fixtures.analyze(new Conversation(150, 0)));
        Activity list = Robolectric.buildActivity(SelectStatActivity.class, intent).setup().get();
        // Pro is set after the list is built but before the click, and the click still opens the
        // pro screen.
        Prefs.setTimestampEnabled(Fixtures.context(), true);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.stats_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // row-- == 0 compares before it decrements, and only on stat rows. For row = 2 the
            // first two stat rows see 2 and 1, the third sees 0 and is clicked, and row then turns
            // negative, so no later row matches.
            if (rows.getChildAt(i).findViewById(R.id.stat_name) != null && row-- == 0) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Data<?> data(Activity screen) {
        // Each screen here must hold a Chart under R.id.chart, or the cast fails.
        return ((Chart<?>) screen.findViewById(R.id.chart)).getData();
    }

    @Test
    public void weeklyTimeHasABubblePerWeekdayAndTwoHours() {
        Data<?> data = data(open(WeeklyTimeActivity.class, 1));
        int accent = Fixtures.context().getResources().getColor(R.color.accent);
        int primary = Fixtures.context().getResources().getColor(R.color.primary);
        int[][] counts = new int[7][24];
        for (int[] time : TIMES) {
            // Calendar numbers Sunday 1 to Saturday 7, and adding 5 modulo 7 turns these into
            // Monday-first indexes: MONDAY 2 becomes 0 and SUNDAY 1 becomes 6.
            counts[(time[0] + 5) % 7][time[1]]++;
        }

        assertEquals(DAYS, data.getXVals());
        assertEquals(12, data.getDataSets().size());
        // The Friday 9:30 message is in the bubble of hours 8 and 9; Monday 8:30 holds 3, the most.
        for (int s = 0; s < 12; s++) {
            for (int day = 0; day < 7; day++) {
                h bubble = (h) data.getDataSets().get(s).getEntries().get(day);
                // Data set s covers hours 2s and 2s + 1 and has one bubble per weekday, with x at
                // the day index and value 2s. Its size is the count plus one, so an empty slot
                // still has size 1.
                int count = counts[day][2 * s] + counts[day][2 * s + 1];
                assertEquals(day, bubble.getXIndex());
                assertEquals(2 * s, bubble.e(), 0f);
                assertEquals(count + 1, bubble.getSize(), 0f);
            }
        }
        // Set 4, day 4 is the Friday bubble for hours 8 and 9, holding one message. The 1/4 passed
        // to blendColors equals that count over 4, the largest bubble count, found at Sunday hours
        // 22 and 23.
        assertEquals(ColorUtils.blendColors(232, accent, primary, 1 / 4f),
                (int) data.getDataSets().get(4).getColors().get(4));
    }

    @Test
    public void weeklyShowsDayTotalsFromMonday() {
        Data<?> data = data(open(WeeklyActivity.class, 2));
        // From TIMES: Monday 3, Wednesday 2, Friday 1, Saturday 2, Sunday 4, and none on Tuesday
        // or Thursday.
        int[] totals = {3, 0, 2, 0, 1, 2, 4};

        assertEquals(DAYS, data.getXVals());
        DataSet<?> set = data.getDataSets().get(0);
        for (int day = 0; day < 7; day++) {
            assertEquals(day, set.getEntries().get(day).getXIndex());
            assertEquals(totals[day], set.getEntries().get(day).e(), 0f);
        }
        // Least in accent, most (Sunday) in primary, all equal in accent.
        int accent = Fixtures.context().getResources().getColor(R.color.accent);
        int primary = Fixtures.context().getResources().getColor(R.color.primary);
        // Tuesday's 0 is among the least totals and Sunday's 4 is the most.
        assertEquals(accent, (int) set.getColors().get(1));
        assertEquals(primary, (int) set.getColors().get(6));
        assertEquals(accent, ColorUtils.interpolateColor(accent, primary, 4f, 4f, 4f));
    }

    @Test
    public void timeShowsHourTotalsAndDrawsThem() {
        TimeActivity screen = open(TimeActivity.class, 3);
        Data<?> data = data(screen);
        int[] totals = new int[24];
        for (int[] time : TIMES) {
            // Only hours 0, 8, 9, 14 and 22 get messages, with totals 2, 3, 1, 2 and 4.
            totals[time[1]]++;
        }

        assertEquals(24, data.getXVals().size());
        for (int hour = 0; hour < 24; hour++) {
            Entry bar = data.getDataSets().get(0).getEntries().get(hour);
            assertEquals(hour + ":00", data.getXVals().get(hour));
            assertEquals(hour, bar.getXIndex());
            assertEquals(totals[hour], bar.e(), 0f);
        }
        // The shared bitmap shows the bars.
        Bitmap bitmap = screen.getChartBitmap();
        // A blank bitmap of the same size and config is the reference, so any difference means
        // something was drawn.
        assertFalse(bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())));
    }

    @Test
    public void profanityPieHasBothCountsAndPercentages() {
        Data<?> data = data(open(ProfanityActivity.class, 4));

        // Each message has five words, 60 in all, and each message adds one word to the first
        // slice: 12 of 60 is 20%, which leaves 48, or 80%.
        assertEquals(Arrays.asList(String.format("Мат (%.2f%%)", 20f), String.format("Не мат (%.2f%%)", 80f)),
                data.getXVals());
        List<? extends Entry> slices = data.getDataSets().get(0).getEntries();
        assertEquals(2, slices.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(i, slices.get(i).getXIndex());
            assertEquals(i == 0 ? 12 : 48, slices.get(i).e(), 0f);
        }
    }

    @Test
    public void lettersShowOwnAndReferenceSharesOnEachLetter() {
        Data<?> data = data(open(LettersActivity.class, 5));
        // A letter's reference share is the LetterFrequency.frequencies entry at that letter's
        // index in this string.
        String alphabet = "оеаинтсрвлкмдпуяыьгзбчйхжшюцщэфъё";
        String own = "сукакот"; // letters of a message

        // The 33 labels are distinct, one for each letter of the alphabet string.
        assertEquals(33, new HashSet<>(data.getXVals()).size());
        for (int s = 0; s < 2; s++) {
            assertEquals(33, data.getDataSets().get(s).getEntries().size());
            for (Entry bar : data.getDataSets().get(s).getEntries()) {
                String letter = data.getXVals().get(bar.getXIndex());
                // The Latin words add no alphabet letters, so each message has the same seven
                // letters and one message's shares hold for all twelve. к appears twice, giving (7
                // - 5) / 7, about 28.571%, and a letter missing from it gives 0.
                float share = s == 0 ? (7 - own.replace(letter, "").length()) / 7f
                        : LetterFrequency.frequencies[alphabet.indexOf(letter)];
                assertEquals(letter, share * 100, bar.e(), 1e-3f);
            }
        }
    }
}
