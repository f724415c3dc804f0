/*
 * Runs when the clear-data dialog's positive button is pressed. It wipes data through
 * SettingsActivity.clearAllData, then restarts the app at GrabMessagesActivity.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.DialogInterface;
import android.content.Intent;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    ClearDataConfirmListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingsActivity.clearAllData();

        Intent activityIntent = new Intent(settingsActivity, GrabMessagesActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // screens built on the deleted data.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsActivity.startActivity(activityIntent);
        settingsActivity.finish();
    }
}
