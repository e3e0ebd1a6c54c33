/*
 * Shows interstitial ads from one shared manager, trying the ad unit ids of AdUnitIds in order
 * until one loads. loadAds shows a progress dialog and walks the ids through loadAd, showing the
 * first ad that loads at once. reloadAds and preloadAd walk the same ids without showing anything,
 * and set adLoaded when one loads or when all fail. showAd then polls that flag on the main thread
 * and shows the ad if it is ready. Both paths share the interstitialAd field, so a walk on one
 * path replaces the ad object of the other.
 */
package com.tortetor.qrcode.smartqrcode.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tortetor.qrcode.smartqrcode.BaseApplication;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class InterstitialAdManager implements AdUnitIds {

    private static InterstitialAdManager instance;
    /**
     * Wall-clock milliseconds of the last ad shown by showAd; ads shown through loadAd do not
     * update it.
     */
    public static long lastShownTime;
    private InterstitialAd interstitialAd;
    /**
     * Set only by preloadAd, either on a load or once every id has failed, so true does not mean
     * an ad is ready; showAd checks isAdLoaded before showing.
     */
    private boolean adLoaded = false;

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Each failure calls this again with the next index; with five ids, failures at 0 to 4 reach
     * index 5, which dismisses the progress dialog and stops.
     */
    public void loadAd(int index) {
        if (index >= adUnitIds.length) {
            AppHelper.dismissProgress();
            return;
        }
        interstitialAd = new InterstitialAd(BaseApplication.getInstance());
        interstitialAd.setAdUnitId(adUnitIds[index]);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.debug("InterstitialAds", "onAdFailedToLoad", index);
                loadAd(index + 1);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.debug("InterstitialAds", "onAdLoaded", index);
                AppHelper.dismissProgress();
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }
        });
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    public void loadAds(Context context) {
        AppHelper.showProgress(context, BaseApplication.getInstance().getString(R.string.msg_loading_ads));
        loadAd(0);
    }

    public void preloadAd(int index) {
        if (index >= adUnitIds.length) {
            // ads failed to load
            adLoaded = true;
            return;
        }
        interstitialAd = new InterstitialAd(BaseApplication.getInstance());
        interstitialAd.setAdUnitId(adUnitIds[index]);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                preloadAd(index + 1);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoaded = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }
        });
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    /**
     * Clears adLoaded before the purchase check, so after a purchase the flag stays false.
     */
    public void reloadAds() {
        adLoaded = false;
        if (AppSettings.isAppPurchased()) return;
        preloadAd(0);
    }

    /**
     * Polling starts after 1000 ms and repeats every 500 ms, so ticks come at 1000, 1500 and 2000
     * ms and onward; it stops only once adLoaded is true or on an error, and disposing runs
     * doOnDispose to dismiss the progress dialog.
     */
    public void showAd(Context context, boolean skipWait) {
        if (AppSettings.isAppPurchased()) return;
        // With skipWait false and no ad object, a fresh preload starts from index 0. One starts too
        // when no preload has finished and nothing is loading, since only a preload sets adLoaded.
        if (!skipWait && interstitialAd == null
                || !adLoaded && (interstitialAd == null || !interstitialAd.isLoading())) reloadAds();
        AppHelper.showProgress(context, BaseApplication.getInstance().getString(R.string.msg_loading_ads));
        Observable.interval(1000, 500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).doOnDispose(new Action() {
            @Override
            public void run() {
                AppHelper.dismissProgress();
            }
        }).subscribe(new Observer<Long>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (adLoaded) {
                    if (isAdLoaded()) {
                        interstitialAd.show();
                        lastShownTime = System.currentTimeMillis();
                    }
                    // Disposes even when isAdLoaded is false, which is the case after every id
                    // failed, so the dialog closes without an ad.
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppHelper.dismissProgress();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public boolean isAdLoaded() {
        // The null check matters because the listener sets interstitialAd to null in its onAdClosed()
        // callback.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

}
