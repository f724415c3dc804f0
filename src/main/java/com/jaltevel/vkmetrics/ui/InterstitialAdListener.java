/*
 * Shows BaseActivity's interstitialAd as soon as it finishes loading, reading the package-private
 * field that loadInterstitialAd assigned.
 */
package com.jaltevel.vkmetrics.ui;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final BaseActivity baseActivity;

    InterstitialAdListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onAdLoaded() {
        baseActivity.interstitialAd.show();
    }
}
