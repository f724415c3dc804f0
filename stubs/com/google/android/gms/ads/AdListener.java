// Stand-in for the ads library's ad listener, written from this app's calls: the stand-in
// InterstitialAd has no ad to give, so onAdLoaded is never called.
package com.google.android.gms.ads;

/**
 * Hears ad events. Subclasses override what they need.
 */
public class AdListener {

    /** An ad has loaded. Never called by the stand-in InterstitialAd. */
    public void onAdLoaded() {
    }
}
