// Stand-in for the ads library's full-screen (interstitial) ad, written from this app's calls:
// it has no ad to give, so its listener never hears onAdLoaded and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Interstitial ad that never loads. All calls are accepted and do nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Asks for an ad. None comes, so the listener is never called. */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Shows the loaded ad. None is ever loaded, so nothing is shown. */
    public void show() {
    }
}
