/*
 * Drives SelectMessagesActivity under Robolectric. Each test saves or clears a chat profile in
 * Prefs, starts the activity with the downloaded flag set, and keeps the container children that
 * carry a stat_name view. It then checks their labels and what clicking them starts. For a free
 * user a person row opens the get_pro dialog, while the last row opens CustomStatActivity either
 * way. After Prefs.setTimestampEnabled(true), a person row starts AnalyzeMessagesActivity with a
 * Conversation for that row's user.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.ChatMembers;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.User;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rows of SelectMessagesActivity and where they go. */
@RunWith(RobolectricTestRunner.class)
public class SelectMessagesActivityTest {

    private static User user(int id, String name) {
        User user = new User(id);
        user.firstName = name;
        user.lastName = "X";
        return user;
    }

    /**
     * The owner gets id 1 and friend i gets id 100 + i, so saveProfile(5) stores ids 101 to 105,
     * named F1 to F5, all with last name X.
     */
    private static void saveProfile(int friends) {
        ChatMembers profile = new ChatMembers();
        profile.owner = user(1, "Owner");
        profile.members = new ArrayList<>();
        for (int i = 1; i <= friends; i++) {
            profile.members.add(user(100 + i, "F" + i));
        }
        Prefs.saveUserData(Fixtures.context(), profile);
    }

    /**
     * Idling the main looper runs the work the activity posted during setup, so it has finished
     * before the rows are read.
     */
    private static SelectMessagesActivity start() {
        Prefs.setDownloaded(Fixtures.context(), true);
        SelectMessagesActivity activity = Robolectric.buildActivity(SelectMessagesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only children holding a stat_name view count as rows and all other children are skipped, so
     * row indexes here need not match child indexes.
     */
    private static List<View> rows(SelectMessagesActivity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.stats_container);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).findViewById(R.id.stat_name) != null) {
                rows.add(container.getChildAt(i));
            }
        }
        return rows;
    }

    private static String names(List<View> rows) {
        String names = "";
        for (View row : rows) {
            names += ((TextView) row.findViewById(R.id.stat_name)).getText() + ";";
        }
        return names;
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
     * latest click; the id is read from the Conversation in the metrics_query extra.
     */
    private static int analysedUser(SelectMessagesActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalyzeMessagesActivity.class.getName(), next.getComponent().getClassName());
        return ((Conversation) next.getSerializableExtra("metrics_query")).getUser().userId;
    }

    @Test
    public void rowsOpenAnalysisOfTheirSenderBehindTheProCheck() {
        saveProfile(5);
        SelectMessagesActivity activity = start();

        List<View> rows = rows(activity);
        // With five friends only the owner and F1 to F4 get rows, then the row that opens
        // CustomStatActivity; F5 gets no row.
        assertEquals("Owner X;F1 X;F2 X;F3 X;F4 X;Свой фильтр;", names(rows));
        rows.get(0).performClick();
        rows.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As a free user neither person click starts an activity, and the second of the two
        // fragments is the GetProDialogFragment.
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<Fragment> dialogs = activity.getFragmentManager().getFragments();
        assertEquals(2, dialogs.size());
        assertTrue(dialogs.get(1) instanceof GetProDialogFragment);
        rows.get(5).performClick();
        assertEquals(CustomStatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Prefs.setTimestampEnabled(Fixtures.context(), true);
        rows.get(0).performClick();
        // Once pro, the owner row analyses user id 0 rather than the owner's id 1, while row 2
        // analyses F2, id 102.
        assertEquals(0, analysedUser(activity));
        rows.get(2).performClick();
        assertEquals(102, analysedUser(activity));

        saveProfile(2);
        // A fresh start after saving two friends shows both of them, so fewer friends are shown
        // without any cut.
        assertEquals("Owner X;F1 X;F2 X;Свой фильтр;", names(rows(start())));
    }

    @Test
    public void missingProfileIsLoadedFromVkThenShownAndSaved() throws Exception {
        // This test saves no profile and the VK session is logged out, so the five names must come
        // from what start() loads itself.
        VKSdk.logout();
        assertEquals("Алексей Смирнов;Мария Кузнецова;Дмитрий Волков;Анна Соколова;Сергей Морозов;Свой фильтр;",
                names(rows(start())));
        ChatMembers saved = Prefs.getUserData(Fixtures.context());
        assertEquals(3184562, saved.owner.userId);
        // The saved profile keeps all five members, although only four of them got rows.
        assertEquals(5, saved.members.size());
    }
}
