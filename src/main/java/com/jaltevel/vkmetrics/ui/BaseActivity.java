/*
 * Subclasses get the VK and billing hooks only as long as each lifecycle override calls through to
 * super. They may call loadInterstitialAd to show an ad, which happens only while
 * Prefs.isTimestampEnabled is false. The interface callbacks either log or pass a product id to
 * PurchaseUtils, and onDismissed hands ColorPalette.proVersionKey to billing.a together with this
 * activity.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.b.a.a.a.c;
import com.b.a.a.a.e;
import com.b.a.a.a.h;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.image.DialogHost;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vk.sdk.VKUIHelper;

/**
 * Base for the app's screens. It wires VK UI hooks and billing callbacks, and configures ImageLoader on
 * every creation.
 */
public class BaseActivity extends ActionBarActivity implements e, DialogHost {

    /**
     * Assigned in onCreate. onActivityResult and onDismissed call it without a null check, so they
     * rely on onCreate having run.
     */
    protected c billing;
    InterstitialAd interstitialAd;

    /**
     * adUnitRes is a string resource id holding the ad unit. InterstitialAdListener shows the ad
     * as soon as it loads. Nothing is requested once the timestamp flag is set; that is the same
     * flag RestoreClickListener sets and SettingsActivity treats as the purchased state.
     */
    protected void loadInterstitialAd(int adUnitRes) {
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

        // Created before ImageLoader is configured. onDestroy releases it with c().
        billing = new c(this, "YOUR_LICENSE_KEY", this);

        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayOptions)
                .build();

        // This runs inside super.onCreate, so subclasses such as SelectStatActivity can use ImageLoader in
        // their own onCreate.
        ImageLoader.getInstance().init(config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VKUIHelper.onDestroy(this);
        if (billing != null) {
            billing.c();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, goes first to billing and then to VKUIHelper, so
        // neither call is filtered here.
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

    /**
     * The product id goes to PurchaseUtils.handlePurchaseResult; the details argument is not used.
     */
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

    /**
     * Called through DialogHost. It passes this activity and ColorPalette.proVersionKey to
     * billing.a, the same body SettingsActivity uses.
     */
    @Override
    public void onDismissed() {
        billing.a(this, ColorPalette.proVersionKey);
    }
}
