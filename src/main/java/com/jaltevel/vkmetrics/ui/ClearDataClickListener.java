/*
 * Attached to the "clear_data" preference. A click only asks SettingsActivity to show its
 * confirmation dialog and reports the click as handled.
 */
package com.jaltevel.vkmetrics.ui;

import android.preference.Preference;

class ClearDataClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity settingsActivity;

    ClearDataClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsActivity.confirmClearData();
        return true;
    }
}
