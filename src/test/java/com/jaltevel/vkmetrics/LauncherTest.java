/*
 * Checks the launcher entry on a fresh app. The first activity resolved for MAIN and LAUNCHER in
 * this package must be SelectMessagesActivity, and starting it must open GrabMessagesActivity and
 * finish itself.
 */
package com.jaltevel.vkmetrics;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.jaltevel.vkmetrics.ui.GrabMessagesActivity;
import com.jaltevel.vkmetrics.ui.SelectMessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start: the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensGrabScreenWhileNothingIsDownloaded() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Fixtures.context().getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity.
        ActivityInfo info = Fixtures.context().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        assertEquals(SelectMessagesActivity.class.getName(), info.name);

        // Reuses the launch intent, now naming the resolved class so Robolectric builds exactly
        // that activity.
        SelectMessagesActivity activity = Robolectric.buildActivity(SelectMessagesActivity.class,
                launch.setClassName(info.packageName, info.name)).setup().get();

        assertEquals(GrabMessagesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
