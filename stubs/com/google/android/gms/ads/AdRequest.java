// Stand-in for the ads library's ad request, written from this app's calls: it carries nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad, made with new AdRequest.Builder().build().
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
