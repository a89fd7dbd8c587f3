/*
 * Wraps the private ad_settings preferences as static getters and counters, looking the
 * preferences up again from the given context on every call. Writes use apply, so they reach disk
 * asynchronously, while later reads in the same process already see them. The daily load count is
 * stored together with the epoch day it belongs to, so it starts over without any scheduled work.
 */
package com.privolor.keyboard.theme.supercolor.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;

/**
 * The app's ad settings and counters, kept in its SharedPreferences.
 */
public final class AdSettings {

    static final String PREFS = "ad_settings";
    static final String ADS_DISABLED = "ads_disabled";
    static final String DAILY_LOAD_DAY = "daily_load_day";
    static final String DAILY_LOAD_COUNT = "daily_load_count";
    static final String IMPRESSION_COUNT = "impression_count";
    static final String CLICK_COUNT = "click_count";
    static final String RANK = "rank";
    static final String AD_OPENED_TIME = "ad_opened_time";
    static final String TEST_GROUP = "test_group";
    static final String ADS_VERSION = "ads_version";
    static final String LAUNCH_COUNT = "launch_count";
    static final String RESUME_COUNT = "resume_count";

    private AdSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void increment(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // A missing key counts as 0, so the first increment stores 1.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** Without a context no ad is requested. */
    public static boolean areAdsDisabled(Context context) {
        // A null context short-circuits before prefs is called, so this returns true rather than
        // throwing.
        return context == null || prefs(context).getBoolean(ADS_DISABLED, false);
    }

    /** The ads loaded today; a new day starts at 0. */
    public static int getDailyAdLoadCount(Context context) {
        SharedPreferences prefs = prefs(context);
        // A count stored under another day, or under no day (the -1 default), reads as 0; for
        // example, day 19000 stored with count 5 reads 0 on day 19001.
        return prefs.getLong(DAILY_LOAD_DAY, -1) == today() ? prefs.getInt(DAILY_LOAD_COUNT, 0) : 0;
    }

    public static void incrementDailyAdLoadCount(Context context) {
        // Writes today's day together with the current count plus one, so the first load of a new
        // day stores 1 instead of continuing yesterday's count.
        prefs(context).edit()
                .putLong(DAILY_LOAD_DAY, today())
                .putInt(DAILY_LOAD_COUNT, getDailyAdLoadCount(context) + 1)
                .apply();
    }

    private static long today() {
        // Uses the device's default time zone, so the count rolls over at local midnight.
        return LocalDate.now().toEpochDay();
    }

    public static void incrementImpressionCount(Context context) {
        increment(context, IMPRESSION_COUNT);
    }

    public static void incrementClickCount(Context context) {
        increment(context, CLICK_COUNT);
    }

    public static int getRank(Context context) {
        return prefs(context).getInt(RANK, 0);
    }

    public static void incrementRank(Context context) {
        increment(context, RANK);
    }

    public static void recordAdOpened(Context context) {
        prefs(context).edit().putLong(AD_OPENED_TIME, System.currentTimeMillis()).apply();
    }

    public static String getTestGroup(Context context) {
        return prefs(context).getString(TEST_GROUP, "");
    }

    public static String getAdsVersion(Context context) {
        return prefs(context).getString(ADS_VERSION, "");
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(LAUNCH_COUNT, 0);
    }

    public static int getResumeCount(Context context) {
        return prefs(context).getInt(RESUME_COUNT, 0);
    }
}
