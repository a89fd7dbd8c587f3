/*
 * A fieldless shared instance that stands for a failed load; isFailed always answers true.
 */
package com.privolor.keyboard.theme.supercolor.ads;

/**
 * Delivered when a load fails.
 */
public final class FailedAd extends NativeAd {

    public static final FailedAd INSTANCE = new FailedAd();

    private FailedAd() {
    }

    @Override
    public boolean isFailed() {
        return true;
    }
}
