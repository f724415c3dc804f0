package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.b.a.a.a.c;
import com.b.a.a.a.e;
import com.b.a.a.a.h;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.image.DialogHost;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.vk.sdk.VKUIHelper;

/**
 * Base for the app's screens. It wires VK UI hooks and billing callbacks, and configures g_2 on
 * every creation.
 */
public class BaseActivity extends ActionBarActivity implements e, DialogHost {

    protected c billing;
    InterstitialAd interstitialAd;

    protected void loadInterstitialAd(int adUnitRes) {
        // Nothing loads when Prefs.isTimestampEnabled is true, and interstitialAd then stays null.
        if (!Prefs.isTimestampEnabled(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(adUnitRes));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VKUIHelper.onCreate(this);

        // Created before g_2 is configured. onDestroy releases it with c().
        billing = new c(this, "YOUR_LICENSE_KEY", this);

        d_2 displayOptions = new f_2()
                .a(true)
                .b(true)
                .a();

        com.d.a.b.h config = new com.d.a.b.j(this)
                .a(displayOptions)
                .a();

        // This runs inside super.onCreate, so subclasses such as SelectStatActivity can use g_2 in
        // their own onCreate.
        g_2.a().a(config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VKUIHelper.onDestroy(this);
        // Guards against onCreate ending before billing was assigned.
        if (billing != null) {
            billing.c();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here billing sees the result before the VK helper, the reverse of SettingsActivity.
        billing.a(requestCode, resultCode, data);
        VKUIHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VKUIHelper.onResume(this);
    }

    @Override
    public void b() {
        Log.d("BILLING INIT", "billing initialized");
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
        Log.e("BILLING ERROR", "billing error", error);
    }

    @Override
    public void onDismissed() {
        billing.a(this, ColorPalette.proVersionKey);
    }
}
