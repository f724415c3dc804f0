/*
 * Runs a message analysis: it reads the Conversation filter passed under "arg_query", turns its
 * user, chat and date bounds into a selection on the message table, and scans each matching row.
 * For each body it counts word frequencies after length and stop-word filtering, profanity hits,
 * an activity grid by weekday and hour, and per-character frequencies. The word counts are ranked
 * by sortEntriesByValue, cut to the query's word limit and, if enough data was found, packed into
 * an Analysis returned under "result"; otherwise the reply carries "reason" set to "lacks_words".
 * The word sets and the count map are fields filled at the start of a() and read by the helper
 * predicates.
 */
package com.jaltevel.vkmetrics.tasks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.image.TagLog;
import com.jaltevel.vkmetrics.model.ActivityGrid;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.LetterFrequency;
import com.jaltevel.vkmetrics.model.Message;
import com.jaltevel.vkmetrics.model.ProfanityStats;
import com.jaltevel.vkmetrics.model.Word;
import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.GroundyTask;
import com.peltadex.groundy.t;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class AnalyzeWordsTask extends GroundyTask {

    public final static String LOG_TAG = TagLog.tagFor(AnalyzeWordsTask.class);

    private DatabaseHelper dbHelper;

    /**
     * Filled from the stopwords.txt asset, one entry per line; a lowercased word found here is
     * never added to wordCounts.
     */
    private Set<String> stopWords;
    private HashSet<String> profanityWords;

    /**
     * Occurrence count per lowercased countable word, rebuilt at the start of a() and ranked once
     * the scan ends.
     */
    private Map<String, Integer> wordCounts;

    /**
     * Returns the entries ordered by value, largest first, through a reversed
     * EntryValueComparator; because that comparator never reports a tie, entries with equal counts
     * are all kept instead of collapsing into one. For example {a=5, b=5, c=2} yields three
     * entries, the two 5s before c.
     */
    static <K, V extends Comparable<? super V>> TreeSet<Map.Entry<K, V>> sortEntriesByValue(Map<K, V> map) {
        TreeSet<Map.Entry<K, V>> set =
                new TreeSet<>(Collections.reverseOrder(new EntryValueComparator<K, V>()));
        set.addAll(map.entrySet());
        return set;
    }

    @SuppressWarnings("unchecked")
    public static void start(Context context, Object callback, Conversation query) {
        // Launches the task with the callback object and the query stored under "arg_query", the
        // key a() reads back.
        Groundy.a(AnalyzeWordsTask.class)
                .a(callback)
                .a("arg_query", query)
                .a(context);
    }

    /**
     * A word not yet in the map starts from 0, so its first sighting stores 1 and a second
     * sighting stores 2.
     */
    private void countWord(String word) {
        Integer count = wordCounts.get(word);
        if (count == null) {
            count = 0;
        }
        wordCounts.put(word, count + 1);
    }

    /**
     * Length limits are inclusive: "cat" (3) and a 19-letter word pass, while "on" (2) and any
     * 20-letter word are skipped.
     */
    private boolean isCountableWord(String word) {
        return word.length() >= 3 && word.length() <= 19 && !stopWords.contains(word);
    }

    private boolean isProfanity(String word) {
        return profanityWords.contains(word.replace("\u0451", "\u0435"));
    }

    /**
     * Replaces the set on each call; if the asset cannot be opened or read, the error is printed
     * and the set keeps only the lines read so far, possibly none, so the analysis goes on with
     * less filtering.
     */
    private void loadStopWords() {
        stopWords = new HashSet<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(g().getAssets().open("stopwords.txt")));
            for (String word = reader.readLine(); word != null; word = reader.readLine()) {
                stopWords.add(word);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading pattern as loadStopWords; on a read error profanity checks run against whatever
     * lines were loaded.
     */
    private void loadProfanityWords() {
        profanityWords = new HashSet<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(g().getAssets().open("profanity.txt")));
            for (String word = reader.readLine(); word != null; word = reader.readLine()) {
                profanityWords.add(word);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    @SuppressWarnings("unchecked")
    protected t a() {
        Cursor cursor = null;
        // May be null, in which case the task ends below before touching the database.
        Conversation query = (Conversation) h().getSerializable("arg_query");

        // Both sets must be loaded before the scan because isCountableWord and isProfanity read
        // them.
        loadStopWords();
        loadProfanityWords();

        wordCounts = new HashMap<>();

        dbHelper = new DatabaseHelper(g());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String sql;

        // The user and chat clauses use ? placeholders matched in order to selectionArgs; the date
        // bounds are inlined as numbers and add no argument, so the two lists stay aligned.
        ArrayList<String> selections = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();

        if (query != null) {
            if (query.getUser() != null) {
                selections.add("sender_id = ?");
                selectionArgs.add(String.valueOf(query.getUser().getUserId()));
            }
            if (query.getChat() != null) {
                selections.add("chat_id = ?");
                selectionArgs.add(String.valueOf(query.getChat().getChatId()));
            }
            if (query.getStartDate() != null) {
                // Millisecond time is divided down to whole seconds, e.g. 1500000000123 becomes
                // 1500000000; both date bounds are inclusive.
                long seconds = query.getStartDate().getTime() / 1000;
                selections.add("date >= " + String.valueOf(seconds));
            }
            if (query.getEndDate() != null) {
                long seconds = query.getEndDate().getTime() / 1000;
                selections.add("date <= " + String.valueOf(seconds));
            }
        } else {
            // Without a query the reply is the same "lacks_words" reason used when too little data
            // is found.
            return f().a("reason", "lacks_words");
        }

        // A query with no filter set reads every row of the message table.
        if (selections.size() == 0) {
            cursor = db.query("message", null, null, null, null, null, null);
        } else {
            // For a user and a start date this gives "sender_id = ? AND date >= 1500000000" with
            // one argument.
            sql = TextUtils.join(" AND ", selections);
            cursor = db.query("message", null, sql, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);
        }

        Message message = new Message();
        ActivityGrid activityGrid = new ActivityGrid();
        Calendar calendar = Calendar.getInstance();
        LetterFrequency letterFrequency = new LetterFrequency();
        int wordsCount = 0;
        int profanityCount = 0;
        int totalMessages = 0;
        // One Message instance is refilled for each row.
        while (cursor.moveToNext()) {
            message.loadFromCursor(cursor);
            totalMessages++;
            String[] words = message.getBody().split("[^\u0430-\u044f\u0410-\u042f\u0451\u0401a-zA-Z]");
            for (String word : words) {
                // The empty pieces between two separators are no words.
                if (word.isEmpty()) {
                    continue;
                }
                // Lowercasing before the lookups makes "Hello" and "hello" count as one word.
                word = word.toLowerCase();
                if (isCountableWord(word)) {
                    countWord(word);
                }
                // Checked apart from isCountableWord, so a stop word or a two-letter word can
                // still count as profanity.
                if (isProfanity(word)) {
                    profanityCount++;
                }
                // Counts every non-empty piece, stop words and short words included; it is passed
                // to ProfanityStats together with profanityCount.
                wordsCount++;
            }
            // Calendar uses the default time zone; DAY_OF_WEEK runs from 1 (Sunday) to 7 and
            // HOUR_OF_DAY from 0 to 23.
            calendar.setTime(message.getDate());
            activityGrid.increment(
                    calendar.get(Calendar.DAY_OF_WEEK),
                    calendar.get(Calendar.HOUR_OF_DAY));
            // Every char of the body is counted in lower case, including spaces and punctuation.
            for (int i = 0; i < message.getBody().length(); i++) {
                letterFrequency.increment(Character.toLowerCase(message.getBody().codePointAt(i)));
            }
        }
        cursor.close();
        dbHelper.close();

        // Highest count first; words tied on count all appear.
        TreeSet<Map.Entry<String, Integer>> entries = sortEntriesByValue(wordCounts);
        int i = 0;

        TagLog.debug(LOG_TAG, "Stat completed: " + wordCounts.size() + " words");
        TagLog.debug(LOG_TAG, "Top words:");

        // Holds at most query.getMaxWords() words, and only as many as distinct words were found.
        int maxWords = query.getMaxWords();
        // With maxWords 150 and 40 distinct words the array has 40 slots; the loop stops at
        // maxWords or when the entries run out, so every slot gets filled.
        Word[] words = new Word[Math.min(maxWords, entries.size())];
        for (Map.Entry<String, Integer> entry : entries) {
            if (i < maxWords) {
                words[i] = new Word(entry.getKey(), entry.getValue());
            } else {
                break;
            }
            i++;
        }
        // words.length is the number of words kept. At least 20 words and 10 messages are
        // required.
        if (wordsCount < 20 || totalMessages < 10 || words.length < 30) {
            return f().a("reason", "lacks_words");
        }

        // Runs only on the success path, after every body has been counted.
        letterFrequency.computeFrequencies();

        Analysis analysis = new Analysis(words, activityGrid, new ProfanityStats(wordsCount, profanityCount), letterFrequency);
        return e().a("result", analysis);
    }
}
