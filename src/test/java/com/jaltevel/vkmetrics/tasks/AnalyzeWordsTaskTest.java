/*
 * Drives AnalyzeMessagesActivity through Fixtures.analyze over messages stored in the database and
 * checks the Analysis it passes on. The checks cover word weights and their order, the
 * weekday-by-hour activity grid, the profane and clean counts, and the letter shares. The tests
 * also check that the query's ids and date range limit what is counted, and that a single stored
 * message ends with a toast and no next screen.
 */
package com.jaltevel.vkmetrics.tasks;

import android.app.Activity;
import android.content.Intent;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.Word;
import com.jaltevel.vkmetrics.ui.AnalyzeMessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analysis screen runs AnalyzeWordsTask over the stored messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeWordsTaskTest {

    /** Word i of 40 ("waaax", "waabx", ...) appears 40 - i times over the twelve messages. */
    private static String body(int message) {
        // Every body starts with "сука", so twelve messages hold twelve of them.
        StringBuilder body = new StringBuilder("сука");
        for (int i = 0; i < 40; i++) {
            // n starts at the message index and steps by 12 while it stays below 40 - i, so over
            // messages 0..11 word i appears 40 - i times. For word 0, messages 0..3 hold 4 copies
            // and messages 4..11 hold 3, giving 16 + 24 = 40.
            for (int n = message; n < 40 - i; n += 12) {
                // The word is "wa", then i in two base-26 letters, then "x": i = 27 gives "wabbx".
                body.append(' ').append("wa").append((char) ('a' + i / 26)).append((char) ('a' + i % 26)).append('x');
            }
        }
        return body.toString();
    }

    private static void storeTwelve(int senderId, int chatId) {
        for (int m = 0; m < 12; m++) {
            // Calendar.SUNDAY is 1, so message m falls on 1..7 January at hour 2m. For example m =
            // 7 is Sunday 14:30 and m = 11 is Thursday 22:30.
            Fixtures.store(senderId, chatId, Fixtures.at(Calendar.SUNDAY + m % 7, 2 * m), body(m));
        }
    }

    @Test
    public void analysisOpensStatisticsWithCountsOfStoredMessages() {
        storeTwelve(0, 5);
        // ё is a letter of the words, capitals count in lower case, runs of punctuation are no words.
        Fixtures.store(0, 5, Fixtures.at(Calendar.TUESDAY, 5), "Пошёл, пошёл — СУКА! Хуёво...");

        // Returns null if the screen finished without opening the statistics list, so the next
        // assertion catches that case.
        Analysis analysis = Fixtures.analyze(new Conversation(150, 0));

        assertNotNull(analysis);
        // 40 counted words plus "сука", "пошёл" and "хуёво", fewer than 150: all of them, heaviest
        // first, none null.
        Word[] words = analysis.getWords();
        // Counts the 40 Latin words, "сука", "пошёл" and "хуёво".
        assertEquals(43, words.length);
        // The weight of 40 comes from the tally in body().
        assertEquals("waaax", words[0].getText());
        assertEquals(40, words[0].getWeight());
        for (int i = 1; i < words.length; i++) {
            assertTrue(words[i - 1].getWeight() >= words[i].getWeight());
        }
        String weights = "";
        for (Word word : words) {
            weights += word.getText().matches("пошёл|хуёво") ? word.getText() + word.getWeight() : "";
        }
        // Concatenates in array order, so the expected text also pins "пошёл" (weight 2) ahead of
        // "хуёво" (weight 1).
        assertEquals("пошёл2хуёво1", weights);
        // Message m falls on Sunday + m % 7 at hour 2m; the grid's rows start with Monday.
        int[][] counts = analysis.getActivityGrid().getCounts();
        // m = 0 is Sunday 00:30 (row 6), m = 1 is Monday 02:30 (row 0) and m = 6 is Saturday 12:30
        // (row 5).
        assertEquals(1, counts[6][0]);
        assertEquals(1, counts[0][2]);
        assertEquals(1, counts[5][12]);
        // Sunday holds m = 0 and m = 7; hour 22 holds only m = 11.
        assertEquals(2, analysis.getActivityGrid().getDayTotal(6));
        assertEquals(1, analysis.getActivityGrid().getHourTotal(22));
        // Thirteen "сука" and one "хуёво" among 14 + 822 words; 67 Russian letters, 48 of them in
        // twelve "сука".
        assertEquals(14, analysis.getSummary().getProfaneCount());
        // 822 is the sum 1 + 2 + ... + 40 = 820 plus the two "пошёл".
        assertEquals(822, analysis.getSummary().getCleanCount());
        float[] shares = analysis.getLetterFrequency().getProbabilities();
        String alphabet = "оеаинтсрвлкмдпуяыьгзбчйхжшюцщэфъё";
        // "с" occurs once in each of the 13 "сука", "п" once in each "пошёл", and "ё" three times
        // across "пошёл" ×2 and "хуёво". The Latin words add nothing to the total of 67.
        assertEquals(13 / 67f, shares[alphabet.indexOf('с')], 1e-6);
        assertEquals(2 / 67f, shares[alphabet.indexOf('п')], 1e-6);
        assertEquals(3 / 67f, shares[alphabet.indexOf('ё')], 1e-6);
    }

    @Test
    public void filterCountsOnlyMatchingMessages() {
        // Three groups differ only in one id each, so the filter must pick out exactly one group
        // of twelve.
        storeTwelve(7, 3);
        storeTwelve(7, 4);
        storeTwelve(8, 3);
        // A 1970 message in the matching group, which only the start date can exclude.
        Fixtures.store(7, 3, new Date(0), "сука до начала");

        Conversation query = new Conversation(150, 7);
        Chat chat = new Chat();
        chat.chatId = 3;
        query.setChat(chat);
        query.setStartDate(Fixtures.at(Calendar.SUNDAY, 0));
        query.setEndDate(Fixtures.at(Calendar.SATURDAY, 23));

        Analysis analysis = Fixtures.analyze(query);

        // Only storeTwelve(7, 3) matches every filter; any other group let through would raise the
        // count above 12.
        assertEquals(12, analysis.getSummary().getProfaneCount());
        assertEquals(40, analysis.getWords()[0].getWeight());
    }

    @Test
    public void tooFewMessagesShowTheToastAndClose() {
        // One message is too few for the analysis, so the screen stops before computing anything.
        Fixtures.store(0, 1, Fixtures.at(Calendar.MONDAY, 10), body(0));
        Intent intent = new Intent(Fixtures.context(), AnalyzeMessagesActivity.class)
                .putExtra("metrics_query", new Conversation(150, 0));
        final Activity activity = Robolectric.buildActivity(AnalyzeMessagesActivity.class, intent).setup().get();

        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertEquals("Недостаточно сообщений для обработки", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the statistics list never opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
