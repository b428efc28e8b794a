/*
 * Looks up the interstitial ad unit id among the app's string resources, using whatever Context
 * the caller passes.
 */
package com.alronia.channelguide.audio.video;

import android.content.Context;

/**
 * Reads the app's settings.
 */
public class Util {

    /**
     * The interstitial ad unit id that the app's settings hold; empty means the screen's fixed id.
     */
    public String get(Context context) {
        return context.getString(R.string.interstitial_ad_unit_id);
    }
}
