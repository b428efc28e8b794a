/*
 * Only onAdLoaded, onAdClosed and onAdFailedToLoad exist here. The SDK's listener also has
 * onAdOpened and others.
 */
package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK: what an ad tells its screen, ignored unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
