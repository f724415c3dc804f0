/*
 * A settings screen built from R.xml.settings, with the VK, billing and clear-data flows wired on
 * it. Clearing runs in three steps: a "clear_data" click shows confirmClearData, its Yes button
 * calls clearAllData through ClearDataConfirmListener, and that listener then restarts the app at
 * GrabMessagesActivity. The Prefs timestamp flag decides what is shown: when it is set, the
 * watermark preference is enabled and the pro preference is disabled and retitled as a completed
 * purchase. The "restore" preference can set that flag.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.b.a.a.a.c;
import com.b.a.a.a.e;
import com.b.a.a.a.h;
import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.image.DialogHost;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKUIHelper;

public class SettingsActivity extends com.lb.material_preferences_library.a implements e, DialogHost {

    /**
     * Created in onCreate. onActivityResult, onDismissed and RestoreClickListener use it without a
     * null check.
     */
    c billing;

    final void confirmClearData(){
        new AlertDialog.Builder(this)
                .setTitle("Очистить все данные?")
                .setMessage("Вы действительно хотите выйти из аккаунта и очистить все данные?")
                .setPositiveButton(android.R.string.yes, new ClearDataConfirmListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    final void clearAllData(){
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row of the message table but keeps the table itself.
        db.execSQL("DELETE FROM message");
        dbHelper.close();

        // An exception from logout or from the preference edit is printed and swallowed. If logout
        // throws, the token key stays, and setDownloaded still runs.
        try {
            VKSdk.logout();
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .remove("pref_vk_token")
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Prefs.setDownloaded(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings);

        VKUIHelper.onCreate(this);
        // Every callback of SettingsSdkListener is empty, so tokens received while on this screen
        // are not saved.
        VKSdk.initialize(new SettingsSdkListener(this), "YOUR_VK_APP_ID");

        billing = new c(this, "YOUR_LICENSE_KEY", this);

        // findPreference returns null for a key missing from R.xml.settings, so each key used here
        // must exist there. The if/else equals setEnabled with the flag's value.
        Preference watermarkPrefs = findPreference("enable_watermark");
        if (Prefs.isTimestampEnabled(this)) {
            watermarkPrefs.setEnabled(true);
        } else {
            watermarkPrefs.setEnabled(false);
        }

        findPreference("clear_data").setOnPreferenceClickListener(new ClearDataClickListener(this));


        Preference proPref = findPreference("activate_pro");
        proPref.setOnPreferenceClickListener(new ActivateProClickListener(this));

        // The listener is attached before this check, but a disabled preference receives no
        // clicks, so the purchased state cannot reopen the purchase dialog.
        if (Prefs.isTimestampEnabled(this)){
            proPref.setEnabled(false);
            proPref.setTitle("Спасибо за покупку");
            proPref.setSummary("Вы используете полную версию приложения");
        }

        findPreference("restore").setOnPreferenceClickListener(new RestoreClickListener(this));
    }

    @Override
    public void b() {

    }

    @Override
    public void a(String productId, h details) {
        PurchaseUtils.handlePurchaseResult(this, productId);
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        VKUIHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VKUIHelper.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VKUIHelper.onActivityResult(this, requestCode, resultCode, data);
        // Here VKUIHelper sees the result before billing, the reverse of BaseActivity, and neither
        // call filters by requestCode.
        billing.a(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Returning true consumes Up, so it is not passed on to super.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDismissed() {
        billing.a(this, ColorPalette.proVersionKey);
    }
}
