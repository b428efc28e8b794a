package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plain stand-in for the Google Mobile Ads SDK's full-screen ad: it serves no ad. A load completes
 * later on the main thread; show() on a loaded ad counts as the ad shown and closed at once.
 */
public class InterstitialAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds on a later main-looper pass. The SDK fetches an ad and may call
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing and never calls onAdOpened; it only posts onAdClosed.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown: " + adUnitId);
            mainThread.post(() -> listener.onAdClosed());
        }
    }
}
