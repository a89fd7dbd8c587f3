package com.privolor.keyboard.theme.supercolor.ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;

/**
 * Records a native ad's paid event for its placement.
 */
public final class NativeAdBinder {

    private NativeAdBinder() {
    }

    public static void bind(Context context, AdValue value, String network, String placementId) {
        new AdStatsTracker(context).trackPaidEvent(value.getValueMicros(), network, placementId);
    }
}
