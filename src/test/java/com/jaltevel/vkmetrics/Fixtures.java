package com.jaltevel.vkmetrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.Message;
import com.jaltevel.vkmetrics.ui.AnalyzeMessagesActivity;
import com.jaltevel.vkmetrics.ui.SelectStatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: stored messages, the analysis as the app runs it, and waiting for work that
 * the app hands to other threads.
 */
public class Fixtures {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A local time on the given Calendar weekday and hour, in the week from Sunday 1 Jan 2017. */
    public static Date at(int calendarDay, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2017, Calendar.JANUARY, calendarDay, hour, 30);
        return calendar.getTime();
    }

    public static void store(int senderId, int chatId, Date date, String body) {
        Message message = new Message();
        message.setSenderId(senderId);
        message.setChatId(chatId);
        message.setDate(date);
        message.setBody(body);
        SQLiteDatabase db = new DatabaseHelper(context()).getWritableDatabase();
        db.insert("message", null, message.toContentValues());
    }

    /** Runs the analysis screen on the query and returns what it hands to the statistics list. */
    public static Analysis analyze(Conversation query) {
        Intent intent = new Intent(context(), AnalyzeMessagesActivity.class).putExtra("metrics_query", query);
        final Activity activity = Robolectric.buildActivity(AnalyzeMessagesActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(SelectStatActivity.class.getName(), next.getComponent().getClassName());
        return (Analysis) next.getSerializableExtra("metrics_result");
    }

    /** Runs the main looper until the condition holds, while other threads work. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
