/*
 * Appends ad statistics as single text lines to one private file and hands them over in bulk. Each
 * track method formats an event as a name followed by space-separated key=value pairs, record
 * appends it in UTF-8, and takeRecorded reads every line and then deletes the file. Both paths
 * lock on the class object, so instances made from different contexts share one lock, and within
 * the process no line is written between the read and the delete.
 */
package com.privolor.keyboard.theme.supercolor.ads;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * Records ad statistics, one line an event, in the app's private storage until they are taken
 * for reporting.
 */
public class AdStatsTracker {

    private static final String TAG = "AdStatsTracker";
    static final String FILE = "ad_stats";

    private final Context context;

    public AdStatsTracker(Context context) {
        this.context = context;
    }

    public void trackImpression(String configId) {
        record("impression config=" + configId);
    }

    public void trackClick(int rank, String configId, String testGroup, String adsVersion) {
        record("click rank=" + rank + " config=" + configId + " group=" + testGroup + " version=" + adsVersion);
    }

    public void trackWatchTime(String adUnitId, long seconds, int sessionId) {
        record("watch_time unit=" + adUnitId + " seconds=" + seconds + " session=" + sessionId);
    }

    void trackPaidEvent(long value, String network, String placementId) {
        record("paid value=" + value + " network=" + network + " placement=" + placementId);
    }

    private void record(String event) {
        synchronized (AdStatsTracker.class) {
            // MODE_APPEND creates the file when it is absent and keeps earlier lines; on a write
            // failure the event is only logged and lost, and callers are not told.
            try (FileOutputStream out = context.openFileOutput(FILE, Context.MODE_APPEND)) {
                out.write((event + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e(TAG, "could not record " + event, e);
            }
        }
    }

    /** Removes every recorded statistic from storage and returns them, oldest first. */
    public static List<String> takeRecorded(Context context) {
        synchronized (AdStatsTracker.class) {
            File file = context.getFileStreamPath(FILE);
            if (!file.exists()) return Collections.emptyList();
            try {
                List<String> events = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                // Deleting inside the lock hands each line out once; the next record starts a new
                // file.
                file.delete();
                return events;
            } catch (IOException e) {
                Log.e(TAG, "could not read the statistics", e);
                return Collections.emptyList();
            }
        }
    }
}
