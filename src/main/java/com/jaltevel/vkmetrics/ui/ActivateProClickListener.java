/*
 * Opens the purchase dialog through PurchaseUtils when its preference is clicked. SettingsActivity
 * attaches it to the "activate_pro" preference.
 */
package com.jaltevel.vkmetrics.ui;

import android.preference.Preference;

import com.jaltevel.vkmetrics.image.PurchaseUtils;

class ActivateProClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity settingsActivity;

    ActivateProClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PurchaseUtils.showPurchaseDialog(settingsActivity);
        // True marks the click as handled.
        return true;
    }
}
