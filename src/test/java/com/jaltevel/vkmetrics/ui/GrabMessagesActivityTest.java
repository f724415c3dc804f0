/*
 * Runs GrabMessagesActivity and GrabMessagesService against stub VK data. useData writes a JSON
 * file and points the system property vk.stub.data at it; startGrab clicks start, takes the
 * started service intent and drives the service by hand. The tests check that sign-in stores a
 * token, and that a full download stores every message, the profile and a notification before
 * opening SelectMessagesActivity. They also check that cancel stops the service with nothing
 * stored, and that bad data or a missing file brings the start button back. tearDown destroys any
 * service still held and clears the property, so no test inherits another's data.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.ChatMembers;
import com.jaltevel.vkmetrics.service.GrabMessagesService;
import com.vk.sdk.VKSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab screen signs in to VK and downloads the messages through the service. */
@RunWith(RobolectricTestRunner.class)
public class GrabMessagesActivityTest {

    /**
     * The signed-in user's own profile.
     */
    private static final String USER = "{\"id\": 10, \"first_name\": \"Иван\", \"last_name\": \"Петров\"}";
    /**
     * Two friend objects without brackets; useData wraps them in a JSON array.
     */
    private static final String FRIENDS = "{\"id\": 11, \"first_name\": \"Анна\", \"last_name\": \"Орлова\"},"
            + "{\"id\": 12, \"first_name\": \"Борис\", \"last_name\": \"Белов\"}";

    /**
     * The same application object that Fixtures.context() returns, cast so its shadow can report
     * started and stopped services.
     */
    private final Application app = (Application) Fixtures.context();
    /**
     * Held so tearDown can destroy a service the test left running; tests that destroy it
     * themselves set it to null.
     */
    private ServiceController<GrabMessagesService> service;
    /**
     * The service intent, reused to send the second start command.
     */
    private Intent intent;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // Runs after every test, so a later test never reads a stale data file.
        System.clearProperty("vk.stub.data");
    }

    private static void useData(String user, String friends, String messages) throws Exception {
        // A new temporary file for every call; deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("vk-data", ".json");
        file.deleteOnExit();
        // The shape is user, then a friends array, an empty chats array and a messages array; the
        // messages are spliced in as given.
        String json = "{\"user\": " + user + ", \"friends\": [" + friends + "], \"chats\": [], \"messages\": ["
                + messages + "]}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("vk.stub.data", file.getPath());
    }

    private static String message(int out, int userId, String chat, int date, String body) {
        // chat is either empty or a ", \"chat_id\": n" fragment placed before the date.
        return "{\"out\": " + out + ", \"user_id\": " + userId + chat + ", \"date\": " + date
                + ", \"body\": \"" + body + "\"}";
    }

    /** Clicks start and runs the service as the host would (without the controller's idling). */
    private GrabMessagesActivity startGrab() {
        GrabMessagesActivity activity = Robolectric.buildActivity(GrabMessagesActivity.class).setup().get();
        activity.findViewById(R.id.start_button).performClick();
        assertEquals(GONE, activity.findViewById(R.id.start_container).getVisibility());
        // Consumes the started-service intent, so later calls see only new starts.
        intent = shadowOf(app).getNextStartedService();
        assertEquals(GrabMessagesService.class.getName(), intent.getComponent().getClassName());
        // Only create runs here; the start command is sent next with start id 1.
        service = Robolectric.buildService(GrabMessagesService.class, intent).create();
        service.get().onStartCommand(intent, 0, 1);
        return activity;
    }

    @Test
    public void signInSavesTokenAndHeldSessionIsWoken() {
        // Logs out first, so setup has to sign in and save a token.
        VKSdk.logout();
        Robolectric.buildActivity(GrabMessagesActivity.class).setup();
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("pref_vk_token", null);
        assertNotNull(token);

        // A second screen with the session already held must keep the same token.
        Robolectric.buildActivity(GrabMessagesActivity.class).setup();
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_vk_token", null));
    }

    @Test
    public void startDownloadsAllPagesAndProfileThenOpensSelectMessages() throws Exception {
        List<String> expected = new ArrayList<>();
        StringBuilder messages = new StringBuilder();
        // An outgoing message (out 1) is stored with sender 0, and one without chat_id uses the
        // peer's user_id as its chat, giving "0 11 1000 привет".
        messages.append(message(1, 11, "", 1000, "привет")).append(',');
        expected.add("0 11 1000 привет");
        // An incoming chat message keeps user_id as its sender and chat_id as its chat.
        messages.append(message(0, 12, ", \"chat_id\": 3", 1001, "в чате")).append(',');
        expected.add("12 3 1001 в чате");
        // An outgoing message in a chat is stored with sender 0 and the chat's id.
        messages.append(message(1, 10, ", \"chat_id\": 3", 1002, "и я")).append(',');
        expected.add("0 3 1002 и я");
        // More incoming messages than one execute.getMessages page (2200) holds.
        for (int i = 0; i < 2201; i++) {
            // Dates 2000..4200 ascend in insertion order, so ORDER BY date matches the expected
            // list; every entry but the last is followed by a comma.
            messages.append(message(0, 11, "", 2000 + i, "m" + i)).append(i < 2200 ? "," : "");
            expected.add("11 11 " + (2000 + i) + " m" + i);
        }
        useData(USER, FRIENDS, messages.toString());

        final GrabMessagesActivity activity = startGrab();
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place for the assertion that follows.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });

        assertEquals(SelectMessagesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Prefs.isDownloaded(app));
        // The progress text reads "100" once the download is complete.
        assertEquals("100", ((TextView) activity.findViewById(R.id.progress)).getText().toString());
        List<String> stored = new ArrayList<>();
        DatabaseHelper database = new DatabaseHelper(app);
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT sender_id, chat_id, date, body FROM message ORDER BY date", null);
        while (cursor.moveToNext()) {
            stored.add(cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getString(3));
        }
        cursor.close();
        database.close();
        // All 2204 rows (3 + 2201) must be stored, in date order.
        assertEquals(expected, stored);
        ChatMembers profile = Prefs.getUserData(app);
        assertEquals("Иван Петров", profile.owner.getFullName());
        // Both friends are kept, in the order the data lists them.
        assertEquals(2, profile.members.size());
        assertEquals("Борис Белов", profile.members.get(1).getFullName());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text extra of the first notification posted.
        assertEquals(app.getString(R.string.notification_download_complete),
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
        // completion stops the service
        assertNotNull(shadowOf(app).getNextStoppedService());

        // A second start while the service still counts as running reports an error and downloads
        // nothing again.
        service.get().onStartCommand(intent, 0, 2);
        // The start button reappears once the second command has been refused.
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.start_container).getVisibility() == VISIBLE;
            }
        });
        // Gives any stray work time to run, so a late start of the next screen would be caught.
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Prefs.isDownloaded(app));
    }

    /** Lets the work under way run to its end. */
    private static void settle() {
        // Waits one second of wall time while still idling the main looper.
        final long settled = System.currentTimeMillis() + 1000;
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
    }

    @Test
    public void cancelShowsStartButtonAndStopsTheService() throws Exception {
        useData(USER, FRIENDS, message(0, 11, "", 1000, "привет"));
        GrabMessagesActivity activity = startGrab();
        // Cancel once the grab has begun, while the profile is still loading (no VK answer is
        // delivered before the main looper runs).
        long end = System.currentTimeMillis() + 20000;
        // Waits on the service's static running flag with the same 20-second limit that
        // Fixtures.waitFor uses.
        while (!GrabMessagesService.isRunning()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        activity.findViewById(R.id.cancel_button).performClick();

        // Cancel switches the views at once, without waiting for the service.
        assertEquals(VISIBLE, activity.findViewById(R.id.start_container).getVisibility());
        assertEquals(GONE, activity.findViewById(R.id.loading_container).getVisibility());
        assertEquals(GrabMessagesService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The host destroys the stopped service; the work under way then runs to its end.
        service.destroy();
        // Cleared so tearDown does not destroy the service a second time.
        service = null;
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The download flag stays off after a cancel.
        assertFalse(Prefs.isDownloaded(app));
        Cursor cursor = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM message", null);
        cursor.moveToFirst();
        // Not a single message row is stored.
        assertEquals(0, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void unparsableProfileOrApiErrorShowsStartButtonAgain() throws Exception {
        // A profile without first_name, a friend without it, and a data file VK can't answer from.
        String[][] cases = {{"{\"id\": 10, \"last_name\": \"Петров\"}", FRIENDS},
                {USER, "{\"id\": 11, \"last_name\": \"Орлова\"}"}, {null, null}};
        // The loop runs three cases: a user without first_name, a friend without it, and a data
        // path that does not exist.
        for (String[] data : cases) {
            if (data[0] == null) {
                // A relative name with no file behind it, so the stub has no data to answer from.
                System.setProperty("vk.stub.data", "missing-file.json");
            } else {
                useData(data[0], data[1], message(0, 11, "", 1000, "привет"));
            }
            final GrabMessagesActivity activity = startGrab();
            Fixtures.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(R.id.start_container).getVisibility() == VISIBLE;
                }
            });

            // Both containers swap back: start shown, loading hidden.
            assertEquals(GONE, activity.findViewById(R.id.loading_container).getVisibility());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The error stops the service, so a new start can run.
            assertEquals(GrabMessagesService.class.getName(),
                    shadowOf(app).getNextStoppedService().getComponent().getClassName());
            // Destroyed in each round, so the next startGrab builds a fresh service and tearDown
            // has nothing left to destroy.
            service.destroy();
            service = null;
        }
    }
}
