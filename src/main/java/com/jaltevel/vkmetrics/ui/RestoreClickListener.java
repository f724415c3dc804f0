/*
 * Attached to the "restore" preference. When billing.f() is true and the collection from
 * billing.e() contains ColorPalette.proVersionKey, it sets the Prefs timestamp flag, which this
 * code never clears. Otherwise the click changes nothing, yet it still returns true as handled.
 */
package com.jaltevel.vkmetrics.ui;

import android.preference.Preference;

import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.image.Prefs;

class RestoreClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity settingsActivity;

    RestoreClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (settingsActivity.billing.f()){
            if (settingsActivity.billing.e().contains(ColorPalette.proVersionKey)){
                Prefs.setTimestampEnabled(settingsActivity, true);
            }
        }
        return true;
    }
}
