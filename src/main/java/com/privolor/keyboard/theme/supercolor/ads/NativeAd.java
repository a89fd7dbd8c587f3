package com.privolor.keyboard.theme.supercolor.ads;

/**
 * What NativeAdLoader delivers: a loaded BufferedAd or the FailedAd of a failed load.
 */
public abstract class NativeAd {

    public abstract boolean isFailed();
}
