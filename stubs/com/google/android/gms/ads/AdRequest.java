/* Stand-in for Google Play services ads' AdRequest: an empty request object made by its Builder; it carries nothing, since the stand-in InterstitialAd sends no request anywhere. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * The library's Builder also takes keywords, test devices and other settings; this one takes
     * none.
     */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
