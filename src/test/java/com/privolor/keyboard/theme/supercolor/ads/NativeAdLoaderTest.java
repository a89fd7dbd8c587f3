/*
 * Exercises NativeAdLoader end to end under Robolectric: the request extras for each
 * personalization choice, delivery of the loaded ad, and the statistics, counters and emitted
 * statuses or events that follow impressions, clicks and returns. Settings are seeded and read
 * straight through the ad_settings preferences. Recorded statistics are drained with
 * AdStatsTracker.takeRecorded, which also empties the file for the next check.
 */
package com.privolor.keyboard.theme.supercolor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.privolor.keyboard.theme.supercolor.helper.stats.StatisticsJobService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("ad_settings", 0);
    /**
     * Collects AdStatus and AdEvent emissions in arrival order, so tests can check their sequence.
     */
    private final List<Object> statuses = new ArrayList<>();

    @Before
    public void clearStandIn() {
        AdLoader.requests().clear();
        AdLoader.loaded().clear();
    }

    private NativeAdLoader load(boolean skipPersonalization, boolean restrictDataProcessing) {
        NativeAdLoader loader = new NativeAdLoader(context, "placement", "unit", 1,
                skipPersonalization, restrictDataProcessing, new AdConfig("cfg"));
        // Both streams are subscribed before requestAd, so no emission from the load is missed;
        // idling the main Looper then delivers the answer.
        loader.observeStatus().subscribe(statuses::add, Throwable::printStackTrace);
        loader.adEvents().subscribe(statuses::add, Throwable::printStackTrace);
        loader.requestAd();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    private UnifiedNativeAd loadedAd() {
        load(false, false);
        return AdLoader.loaded().get(0);
    }

    private Bundle extras(int request, Class<?> adapter) {
        return AdLoader.requests().get(request).getNetworkExtrasBundle(adapter);
    }

    @Test
    public void requestCarriesNpaOrRdpOnlyWhenPersonalizationIsSkipped() {
        // A null AdConfig is accepted here; the loader reports loading until the main Looper runs
        // the answer, and after that an ad is ready.
        NativeAdLoader loader = new NativeAdLoader(context, "placement", "unit", 1, false, false, null);
        loader.requestAd();
        assertTrue(loader.isLoading());
        assertFalse(loader.isAdReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isLoading());
        assertTrue(loader.isAdReady());
        load(true, false);
        load(true, true);

        // Request 0 had neither flag and carries no AdMobAdapter extras; skipPersonalization alone
        // adds npa "1", and adding restrictDataProcessing puts rdp 1 in place of npa; every
        // request carries the native banner extra for FacebookAdapter.
        assertNull(extras(0, AdMobAdapter.class));
        assertEquals("1", extras(1, AdMobAdapter.class).getString("npa"));
        assertFalse(extras(1, AdMobAdapter.class).containsKey("rdp"));
        assertEquals(1, extras(2, AdMobAdapter.class).getInt("rdp"));
        assertFalse(extras(2, AdMobAdapter.class).containsKey("npa"));
        for (int request = 0; request < 3; request++) {
            assertTrue(extras(request, FacebookAdapter.class).getBoolean(FacebookExtras.NATIVE_BANNER));
        }
    }

    @Test
    public void loadedAdIsBufferedAndItsPaidEventIsRecorded() {
        NativeAdLoader loader = load(false, false);
        List<NativeAd> observed = new ArrayList<>();
        loader.observeAds().subscribe(observed::add, Throwable::printStackTrace);
        shadowOf(Looper.getMainLooper()).idle();
        BufferedAd ad = (BufferedAd) loader.getValue();
        assertEquals(Arrays.asList(ad), observed);
        assertSame(AdLoader.loaded().get(0), ad.ad);

        // The value passed to recordImpression is expected to become both the ad's timestamp and
        // the micros of its paid event, which is recorded under FacebookAdapter.
        ad.ad.recordImpression(42);
        assertEquals(42, ad.timestamp);
        assertTrue(AdStatsTracker.takeRecorded(context).contains("paid value=42 network=FacebookAdapter placement=placement"));
    }

    @Test
    public void impressionIsTrackedCountedAndSent() {
        // One impression is expected to give one tracked line with the config id, an
        // impression_count of 1 and a single IMPRESSION status.
        loadedAd().recordImpression(1);
        assertTrue(AdStatsTracker.takeRecorded(context).contains("impression config=cfg"));
        assertEquals(1, settings.getInt("impression_count", 0));
        assertEquals(Arrays.asList(AdStatus.IMPRESSION), statuses);
    }

    @Test
    public void openTracksTheRankBeforeRaisingItAndStartsTheStatisticsJob() {
        // Seeds rank 4; the click line must carry 4, so the rank is read before incrementRank
        // raises it to 5.
        settings.edit().putInt("rank", 4).putString("test_group", "B").putString("ads_version", "v2").apply();
        loadedAd().performClick();
        assertEquals(1, settings.getInt("click_count", 0));
        assertEquals(5, settings.getInt("rank", 0));
        assertTrue(settings.getLong("ad_opened_time", 0) > 0);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // One pending job shows that the click scheduled StatisticsJobService.
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(Arrays.asList("click rank=4 config=cfg group=B version=v2"), AdStatsTracker.takeRecorded(context));
        assertEquals(Arrays.asList(AdEvent.OPEN, AdStatus.CLICK), statuses);
    }

    @Test
    public void closeTracksWholeSecondsSinceTheOpenOncePerOpen() throws InterruptedException {
        // A launch_count of 3 plus a resume_count of 7 gives the session 10 seen in the watch_time
        // line.
        settings.edit().putInt("launch_count", 3).putInt("resume_count", 7).apply();
        UnifiedNativeAd ad = loadedAd();
        ad.performClick();
        // Drains the click line, so only watch_time lines remain.
        AdStatsTracker.takeRecorded(context);
        Thread.sleep(2500);
        // A 2.5 s wait reports seconds=2, so the time is cut to whole seconds; the second return
        // adds no line, because each open is counted once.
        ad.returnFromAd();
        ad.returnFromAd();
        assertEquals(Arrays.asList("watch_time unit=unit seconds=2 session=10"), AdStatsTracker.takeRecorded(context));
    }

    @Test
    public void statisticsJobReportsEachRecordedStatisticOnce() {
        new AdStatsTracker(context).trackImpression("cfg");
        StatisticsJobService.start(context);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(StatisticsJobService.class.getName(),
                scheduler.getAllPendingJobs().get(0).getService().getClassName());

        StatisticsJobService service = Robolectric.buildService(StatisticsJobService.class).create().get();
        // onStartJob returns false because its work is done before it returns; the second run
        // finds the file gone and logs nothing, which leaves one log line.
        assertFalse(service.onStartJob(null));
        service.onStartJob(null);
        assertEquals(1, ShadowLog.getLogsForTag("StatisticsJobService").size());
        assertEquals("impression config=cfg", ShadowLog.getLogsForTag("StatisticsJobService").get(0).msg);
    }
}
