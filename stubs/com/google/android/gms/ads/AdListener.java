/* Stand-in for Google Play services ads' AdListener: the callbacks an ad reports through, all empty so a subclass overrides only the ones it needs. */
package com.google.android.gms.ads;

/**
 * Only three callbacks are here; the library's AdListener also has onAdOpened, onAdClicked and
 * others, empty there as well.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
