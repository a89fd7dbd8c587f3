/*
 * Holds NativeAdBufferLoader's limits and switches as package-private static fields, which any
 * code in the package, tests included, can set directly; the getters only read them. Every value
 * is shared by the whole process, so a change reaches each loader at once, and
 * NativeAdBufferLoaderTest resets them after each test.
 */
package com.privolor.keyboard.theme.supercolor.ads;

/**
 * The limits and switches of NativeAdBufferLoader. A limit or interval of 0 is off.
 */
public final class AdPolicy {

    static long fetchReloadInterval;
    static long maxRequests;
    static long maxLoads;
    static long maxImpressions;
    static long maxDailyLoads;
    /**
     * Starts at 1, while every other field starts at 0 or false.
     */
    static int bufferSize = 1;
    static boolean sortReadyAds;
    static boolean rotateSeenAds;
    static boolean sortSeenAds;
    static boolean dropClickedSeenAd;

    private AdPolicy() {
    }

    public static long getFetchReloadInterval() {
        return fetchReloadInterval;
    }

    public static long getMaxRequests() {
        return maxRequests;
    }

    public static long getMaxLoads() {
        return maxLoads;
    }

    public static long getMaxImpressions() {
        return maxImpressions;
    }

    public static long getMaxDailyLoads() {
        return maxDailyLoads;
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    public static boolean shouldSortReadyAds() {
        return sortReadyAds;
    }

    public static boolean shouldRotateSeenAds() {
        return rotateSeenAds;
    }

    public static boolean shouldSortSeenAds() {
        return sortSeenAds;
    }

    public static boolean shouldDropClickedSeenAd() {
        return dropClickedSeenAd;
    }
}
