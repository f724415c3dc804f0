/*
 * Drives CustomStatActivity through its filter rows. Picking a date, a profile or a chat fills the
 * row's value, the clear button resets it, and the done item starts AnalyzeMessagesActivity with
 * the matching Conversation. start passes its flag to Prefs.setTimestampEnabled before building
 * the screen; with the flag off, done opens GetProDialogFragment instead. The helpers click a row,
 * idle the main looper so posted work runs, and then find the picker among the support fragments.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.ChatPickerDialog;
import com.jaltevel.vkmetrics.ui.friends.DatePickerFragment;
import com.jaltevel.vkmetrics.ui.friends.UserPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom filter screen and its pickers. */
@RunWith(RobolectricTestRunner.class)
public class CustomStatActivityTest {

    /**
     * Runs everything queued on the main looper; clicks that show dialogs or update rows need this
     * before any check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CustomStatActivity start(boolean pro) {
        Prefs.setTimestampEnabled(Fixtures.context(), pro);
        return Robolectric.buildActivity(CustomStatActivity.class).setup().get();
    }

    private static View row(CustomStatActivity activity, FilterType type) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.filters_recycler_view);
        // Rows sit at their FilterType ordinal; a row not laid out gives a null holder and this
        // throws.
        return list.findViewHolderForAdapterPosition(type.ordinal()).itemView;
    }

    private static String value(CustomStatActivity activity, FilterType type) {
        return text(row(activity, type), R.id.value);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Dialog openPicker(CustomStatActivity activity, FilterType type, Class<?> picker) {
        row(activity, type).performClick();
        idle();
        // Finds the picker by class; if none is showing, the error names the class that was
        // expected.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (picker.isInstance(fragment)) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError(picker.getName());
    }

    private static void clear(CustomStatActivity activity, FilterType type) {
        row(activity, type).findViewById(R.id.clear).performClick();
        idle();
    }

    private static Conversation done(CustomStatActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // getNextStartedActivity consumes the intent, so each done call reads only its own start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalyzeMessagesActivity.class.getName(), next.getComponent().getClassName());
        return (Conversation) next.getSerializableExtra("metrics_query");
    }

    private static void pickDate(CustomStatActivity activity, FilterType type, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) openPicker(activity, type, DatePickerFragment.class);
        // Sets the date in the dialog and presses OK, as a user would; the year is always 2017.
        dialog.updateDate(2017, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A local time in 2017: the second of the day, which may fall before or after it. */
    private static Date at(int month, int day, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar is lenient by default, so second -1 rolls back to 23:59:59 of the day before
        // and 86400 rolls forward to 00:00:00 of the next day.
        calendar.set(2017, month, day, 0, 0, second);
        return calendar.getTime();
    }

    /** Names listed for the text typed; null if the empty view shows. */
    private static String search(Dialog dialog, String query) {
        ((EditText) dialog.findViewById(R.id.search)).setText(query);
        idle();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.items);
        // A visible empty view means no match, and the list is not read in that case.
        if (dialog.findViewById(R.id.empty).getVisibility() == View.VISIBLE) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each name ends in ';', so five profiles read as five terminated names.
            names.append(text(items.getChildAt(i), R.id.name)).append(';');
        }
        return names.toString();
    }

    private static void pickFirst(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(R.id.items)).getChildAt(0).performClick();
        idle();
        // Picking an item must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datesFillRowsClearResetsDoneAnalysesFilter() {
        CustomStatActivity activity = start(true);
        String rows = "";
        for (FilterType type : FilterType.values()) {
            rows += text(row(activity, type), R.id.filter_name) + "=" + value(activity, type) + ";";
        }
        // Every row starts with its "any" value before anything is picked.
        assertEquals("От даты=Любой;До даты=Любой;Собеседник=Любой;Беседа=Любая;", rows);

        pickDate(activity, FilterType.FROM_DATE, Calendar.JANUARY, 5);
        pickDate(activity, FilterType.TO_DATE, Calendar.MARCH, 10);
        assertTrue(value(activity, FilterType.FROM_DATE).matches("05 .* 2017"));
        // The range is whole days: the first second of 5 January to the last of 10 March.
        for (int m = 0; m < 12; m++) {
            // Message m gets three distinct words, e.g. m = 2 gives "waca wacb wacc".
            String own = "wa" + (char) ('a' + m);
            // Six messages sit on the first second of 5 January and six on the last second of 10
            // March, giving 36 clean words if both ends count.
            Fixtures.store(0, 1, m < 6 ? at(Calendar.JANUARY, 5, 0) : at(Calendar.MARCH, 10, 86399),
                    own + "a " + own + "b " + own + "c");
        }
        // One second before the range starts; counting it would make the profane count 1.
        Fixtures.store(0, 1, at(Calendar.JANUARY, 5, -1), "сука");
        // One second after the range ends.
        Fixtures.store(0, 1, at(Calendar.MARCH, 10, 86400), "сука");
        // done builds the query and analyze runs the analysis on it; both range ends are therefore
        // inclusive, by whole day.
        Analysis analysis = Fixtures.analyze(done(activity));
        assertEquals(0, analysis.getSummary().getProfaneCount());
        assertEquals(36, analysis.getSummary().getCleanCount());

        clear(activity, FilterType.FROM_DATE);
        assertEquals("Любой", value(activity, FilterType.FROM_DATE));

        Conversation query = done(activity);
        // Clearing the start date leaves the end date and its row untouched.
        assertNull(query.getStartDate());
        assertEquals("10.03.2017", new SimpleDateFormat("dd.MM.yyyy").format(query.getEndDate()));
        assertTrue(value(activity, FilterType.TO_DATE).matches("10 .* 2017"));
    }

    @Test
    public void userPickerNarrowsProfilesAndPickFillsRow() {
        CustomStatActivity activity = start(true);
        Dialog dialog = openPicker(activity, FilterType.USER_ID, UserPickerDialog.class);

        // An empty query lists all five profiles in this order.
        assertEquals("Мария Кузнецова;Дмитрий Волков;Анна Соколова;Сергей Морозов;Екатерина Лебедева;",
                search(dialog, ""));
        // "рабочий" matches a chat title but no profile, so the user picker shows its empty view.
        assertNull(search(dialog, "рабочий"));
        // Lower-case "вол" finds "Волков", so the match ignores case.
        assertEquals("Дмитрий Волков;", search(dialog, "вол"));
        pickFirst(dialog);

        assertEquals("Дмитрий Волков", value(activity, FilterType.USER_ID));
        // The query carries the id of the picked profile.
        assertEquals(5120984, done(activity).getUser().userId);
        clear(activity, FilterType.USER_ID);
        assertEquals("Любой", value(activity, FilterType.USER_ID));
    }

    @Test
    public void chatPickerNarrowsChatsPickFillsRowDoneIsPro() {
        // The pro flag is off for this test, so done must not start the analysis.
        CustomStatActivity activity = start(false);
        Dialog dialog = openPicker(activity, FilterType.CHAT_ID, ChatPickerDialog.class);

        assertEquals("Однокурсники;Дача на выходных;Рабочий чат;", search(dialog, ""));
        // "мария" matches a profile but no chat title.
        assertNull(search(dialog, "мария"));
        assertEquals("Дача на выходных;", search(dialog, "дача"));
        pickFirst(dialog);

        assertEquals("Дача на выходных", value(activity, FilterType.CHAT_ID));
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // GetProDialogFragment sits in the platform fragment manager, not the support one that the
        // pickers use.
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof GetProDialogFragment);
        // Turning the flag on after the screen is built is enough, because done reads it on every
        // click.
        Prefs.setTimestampEnabled(Fixtures.context(), true);
        // The picked chat is still held after the refused click.
        assertEquals(2, done(activity).getChat().chatId);
        clear(activity, FilterType.CHAT_ID);
        // The chat row's "any" text differs from the other rows ("Любая").
        assertEquals("Любая", value(activity, FilterType.CHAT_ID));
    }
}
