/*
 * Checks that a daily load count left over from yesterday reads as 0, and that incrementing it
 * starts today's count at 1.
 */
package com.privolor.keyboard.theme.supercolor.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dailyLoadCountStartsOverOnANewDay() {
        long yesterday = LocalDate.now().minusDays(1).toEpochDay();
        // Seeds yesterday's epoch day with a count of 5 directly in the preferences, using the
        // package-private key names.
        context.getSharedPreferences(AdSettings.PREFS, 0).edit()
                .putLong(AdSettings.DAILY_LOAD_DAY, yesterday).putInt(AdSettings.DAILY_LOAD_COUNT, 5).apply();
        assertEquals(0, AdSettings.getDailyAdLoadCount(context));
        // The increment must ignore the stale 5 and write 0 + 1.
        AdSettings.incrementDailyAdLoadCount(context);
        assertEquals(1, AdSettings.getDailyAdLoadCount(context));
    }
}
