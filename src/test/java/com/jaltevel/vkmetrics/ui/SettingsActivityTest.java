/*
 * Tests SettingsActivity's preferences and the pro purchase path under Robolectric. click()
 * performs a preference's click and idles the main looper so that dialogs and posted work settle.
 * billing() injects an anonymous subclass of c whose a override records the product id in bought
 * before delegating. activate() presses the activate button in the get_pro dialog and expects the
 * dialog closed with pro_version recorded. Prefs.isTimestampEnabled is the pro flag these tests
 * read.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.b.a.a.a.c;
import com.b.a.a.a.e;
import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.image.Prefs;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, and buying pro. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Product id from the last purchase request seen by the billing stub; it stays null until one
     * is made.
     */
    private String bought;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void click(SettingsActivity activity, String key) {
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
        idle();
    }

    private c billing(Activity activity) {
        // The activity is cast to e, so any activity passed here must implement it or a
        // ClassCastException is thrown.
        return new c(activity, "key", (e) activity) {
            @Override
            public boolean a(Activity buyer, String productId) {
                bought = productId;
                return super.a(buyer, productId);
            }
        };
    }

    private void activate(Activity activity) {
        GetProDialogFragment dialog = (GetProDialogFragment) activity.getFragmentManager().findFragmentByTag("get_pro");
        dialog.getDialog().findViewById(R.id.activate_pro_button).performClick();
        idle();
        // The button must close the dialog, and the purchase must ask for pro_version.
        assertFalse(dialog.isAdded());
        assertEquals("pro_version", bought);
    }

    @Test
    public void clearDataConfirmedEmptiesAllAndOpensGrabScreen() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Fixtures.context());
        // Each trace the clear must remove is set up first: a stored token, the downloaded flag,
        // one message and a VK authorisation.
        preferences.edit().putString("pref_vk_token", "t").commit();
        Prefs.setDownloaded(Fixtures.context(), true);
        Fixtures.store(0, 1, Fixtures.at(1, 1), "hi");
        SettingsActivity activity = settings();
        VKSdk.authorize("messages");

        click(activity, "clear_data");
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // Opening the confirmation alone deletes nothing: the one message remains until the
        // positive button is pressed.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "message"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The db handle opened before confirming now counts zero messages.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "message"));
        assertFalse(VKSdk.wakeUpSession());
        assertFalse(preferences.contains("pref_vk_token"));
        assertFalse(Prefs.isDownloaded(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrabMessagesActivity.class.getName(), next.getComponent().getClassName());
        // The old screens are dropped, which clear-task does only with new-task.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags checks that each of them is set and ignores any other flags.
        assertEquals(flags, next.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void proOptionsFollowBilling() {
        SettingsActivity activity = settings();
        // For a free user the watermark option is disabled.
        assertFalse(activity.findPreference("enable_watermark").isEnabled());
        activity.billing = billing(activity);
        click(activity, "activate_pro");
        activate(activity);

        click(activity, "restore");
        // Owning only other_product and restoring leaves the pro flag off. Owning pro_version and
        // restoring turns it on, and a newly built settings screen then enables the watermark
        // option.
        activity.billing.ownForTest("other_product");
        click(activity, "restore");
        assertFalse(Prefs.isTimestampEnabled(activity));
        activity.billing.ownForTest("pro_version");
        click(activity, "restore");
        assertTrue(Prefs.isTimestampEnabled(activity));
        assertTrue(settings().findPreference("enable_watermark").isEnabled());
    }

    @Test
    public void proCheckOffersPurchaseAndOnlyProPurchaseSetsPro() {
        SelectStatActivity activity = Robolectric.buildActivity(SelectStatActivity.class,
                new Intent().putExtra("metrics_result", "")).setup().get();
        activity.billing = billing(activity);
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.stats_container);
        // The last child of the container is clicked. For a free user it starts nothing and shows
        // the get_pro dialog that activate() then uses.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activate(activity);

        activity.a("other_product", null);
        assertFalse(Prefs.isTimestampEnabled(activity));
        activity.a("pro_version", null);
        assertTrue(Prefs.isTimestampEnabled(activity));
    }
}
