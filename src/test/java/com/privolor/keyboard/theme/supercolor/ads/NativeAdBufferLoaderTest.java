/*
 * Exercises NativeAdBufferLoader under Robolectric with the AdLoader on the test classpath, whose
 * loads answer on the main Looper and are logged in its static requests() and loaded() lists. Each
 * test builds a loader, drives it through setPaused, tryLoadAd, getNativeAd and markAdConsumed,
 * and then idles the main Looper before counting, so counts include loads that have completed and
 * any refills those completions started.
 */
package com.privolor.keyboard.theme.supercolor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.privolor.keyboard.theme.supercolor.settings.AdSettings;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBufferLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger failures = new AtomicInteger();

    @Before
    public void clearStandIn() {
        // Both lists are static, so they are cleared before each test to start counts at 0.
        AdLoader.requests().clear();
        AdLoader.loaded().clear();
    }

    @After
    public void resetPolicy() {
        // Restores the defaults (zero or false everywhere, bufferSize 1) so that one test's limits
        // do not leak into the next.
        AdPolicy.fetchReloadInterval = 0;
        AdPolicy.maxRequests = 0;
        AdPolicy.maxLoads = 0;
        AdPolicy.maxImpressions = 0;
        AdPolicy.maxDailyLoads = 0;
        AdPolicy.bufferSize = 1;
        AdPolicy.sortReadyAds = false;
        AdPolicy.rotateSeenAds = false;
        AdPolicy.sortSeenAds = false;
        AdPolicy.dropClickedSeenAd = false;
    }

    private NativeAdBufferLoader build(String placementId) {
        return NativeAdBufferLoader.builder(context).setPlacementId(placementId).setAdUnitId("unit")
                .setListener(failures::incrementAndGet).build();
    }

    private static int requests() {
        // Idling first runs every posted load answer, and any refill requests it triggers, before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return AdLoader.requests().size();
    }

    /** Subscribes and idles the main looper until the ad arrives there. */
    private static BufferedAd served(Observable<BufferedAd> ads) throws InterruptedException {
        AtomicReference<BufferedAd> served = new AtomicReference<>();
        ads.subscribe(served::set, Throwable::printStackTrace);
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds in all, allow for an ad
        // that reaches the main Looper only after a delay.
        for (int tries = 0; served.get() == null && tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (served.get() == null) Thread.sleep(10);
        }
        assertNotNull("no ad served", served.get());
        return served.get();
    }

    @Test
    public void builtLoaderRequestsThroughItsOwnAdLoaderAndBuffersTheAd() {
        NativeAdBufferLoader loader = build("placement");
        // A fresh loader has nothing ready; unpausing starts one load (bufferSize 1), and once
        // that load is answered the ready queue is not empty.
        assertTrue(loader.isReadyEmpty());
        loader.setPaused(false);
        assertEquals(1, requests());
        assertFalse(loader.isReadyEmpty());
    }

    @Test
    public void fillsToOneAdWhilePausedAndToTheBufferSizeUnpaused() {
        AdPolicy.bufferSize = 3;
        NativeAdBufferLoader loader = build("placement");
        // While the loader is paused, tryLoadAd is expected to fill only to one ad, so the second
        // call adds no request; unpausing then fills to bufferSize 3.
        loader.tryLoadAd();
        assertEquals(1, requests());
        loader.tryLoadAd();
        assertEquals(1, requests());
        loader.setPaused(false);
        assertEquals(3, requests());
        loader.tryLoadAd();
        assertEquals(3, requests());
    }

    @Test
    public void requestsNothingWhileAdsAreDisabled() {
        context.getSharedPreferences("ad_settings", 0).edit().putBoolean("ads_disabled", true).apply();
        build("placement").setPaused(false);
        assertEquals(0, requests());
    }

    @Test
    public void eachLimitRefusesAndLeavesLoadingFreeForTheNext() {
        AdPolicy.bufferSize = 5;
        // With bufferSize 5 and maxRequests 2, filling stops after 2 requests; once the limit is
        // lifted, a single tryLoadAd starts a third, which shows that the refused attempt left
        // loading free.
        AdPolicy.maxRequests = 2;
        NativeAdBufferLoader loader = build("placement");
        loader.setPaused(false);
        assertEquals(2, requests());
        AdPolicy.maxRequests = 0;
        loader.tryLoadAd();
        assertEquals(3, AdLoader.requests().size());

        AdLoader.requests().clear();
        // With maxLoads 1 the test expects 2 requests before refusals begin, and one more once the
        // limit is lifted.
        AdPolicy.maxLoads = 1;
        loader = build("placement");
        loader.setPaused(false);
        assertEquals(2, requests());
        AdPolicy.maxLoads = 0;
        loader.tryLoadAd();
        assertEquals(3, AdLoader.requests().size());
    }

    @Test
    public void impressionsPastTheLimitRefuseRequests() throws InterruptedException {
        AdPolicy.maxImpressions = 1;
        NativeAdBufferLoader loader = build("placement");
        loader.setPaused(false);
        assertEquals(1, requests());
        UnifiedNativeAd ad = served(loader.getNativeAd(false)).ad;
        // Two impressions exceed maxImpressions 1, so consuming the ad must not start a refill.
        ad.recordImpression(1);
        ad.recordImpression(2);
        loader.markAdConsumed();
        assertEquals(1, requests());
        AdPolicy.maxImpressions = 0;
        loader.tryLoadAd();
        assertEquals(2, requests());
    }

    @Test
    public void dailyLimitReadsTodaysLoadsFromSettings() {
        NativeAdBufferLoader loader = build("placement");
        loader.setPaused(false);
        assertEquals(1, requests());
        assertEquals(1, AdSettings.getDailyAdLoadCount(context));
        // Adds one more load by hand, which makes today's count 2, above the maxDailyLoads of 1
        // set next.
        AdSettings.incrementDailyAdLoadCount(context);

        AdPolicy.maxDailyLoads = 1;
        loader = build("placement");
        loader.setPaused(false);
        // requests() still counts the first loader's request, so 1 here means the new loader made
        // none, because today's count of 2 is over the limit.
        assertEquals(1, requests());
        AdPolicy.maxDailyLoads = 0;
        loader.tryLoadAd();
        assertEquals(2, requests());
    }

    @Test
    public void servesReadyThenReusedSeenAdThenWaitsForTheNextLoad() throws InterruptedException {
        NativeAdBufferLoader loader = build("placement");
        Observable<BufferedAd> waiting = loader.getNativeAd(true);
        loader.tryLoadAd();
        BufferedAd first = served(waiting);
        assertFalse(first.seen);

        // Consuming moves the ad to the seen side; with nothing ready, getNativeAd(true) is
        // expected to serve that same object again, flagged seen.
        loader.markAdConsumed();
        BufferedAd reused = served(loader.getNativeAd(true));
        assertSame(first, reused);
        assertTrue(reused.seen);

        BufferedAd next = served(loader.getNativeAd(true));
        assertFalse(next.seen);
        assertEquals(2, AdLoader.loaded().size());
    }

    @Test
    public void everyIntervalthCallWithBothQueuesEmptyStartsALoad() throws InterruptedException {
        // With fetchReloadInterval 2 and both queues empty, the first call is expected to request
        // nothing, and the second to start a load and serve its ad.
        AdPolicy.fetchReloadInterval = 2;
        NativeAdBufferLoader loader = build("placement");
        loader.getNativeAd(false);
        assertEquals(0, requests());
        assertFalse(served(loader.getNativeAd(false)).seen);
        assertEquals(1, requests());
    }

    @Test
    public void consumingMovesTheReadyAdToSeenAndRefills() {
        NativeAdBufferLoader loader = build("placement");
        loader.setPaused(false);
        assertEquals(1, requests());
        assertEquals(1, loader.incrementServedCount());
        assertEquals(2, loader.incrementServedCount());
        loader.markAdConsumed();
        assertTrue(loader.isReadyEmpty());
        assertEquals(1, loader.incrementServedCount());
        assertEquals(2, requests());
        assertFalse(loader.isReadyEmpty());
    }

    @Test
    public void failedLoadTellsTheListenerAndFreesLoading() {
        // The test expects a loader built with an empty placement id to fail its load; the
        // listener runs once, and a later tryLoadAd can still request.
        NativeAdBufferLoader loader = build("");
        loader.setPaused(false);
        assertEquals(1, requests());
        assertEquals(1, failures.get());
        loader.tryLoadAd();
        assertEquals(2, requests());
        assertTrue(loader.isReadyEmpty());
    }

    @Test
    public void readyAdsAreServedNewestFirstWhenSorted() throws InterruptedException {
        AdPolicy.sortReadyAds = true;
        AdPolicy.bufferSize = 3;
        NativeAdBufferLoader loader = build("placement");
        Observable<BufferedAd> waiting = loader.getNativeAd(false);
        loader.setPaused(false);
        assertEquals(3, requests());
        List<UnifiedNativeAd> ads = AdLoader.loaded();
        // The impression values 1, 3 and 2 are expected to become timestamps; the waiting
        // subscriber has already taken the first ad, so sorting shows in the next serve, which
        // picks 3 over 2.
        ads.get(0).recordImpression(1);
        ads.get(1).recordImpression(3);
        ads.get(2).recordImpression(2);
        assertSame(ads.get(0), served(waiting).ad);
        assertEquals(3, served(loader.getNativeAd(false)).timestamp);
    }

    @Test
    public void seenAdsAreSortedRotatedAndDroppedWhenClicked() throws InterruptedException {
        AdPolicy.bufferSize = 2;
        // maxRequests 2 keeps consuming both ads from starting further loads, so the seen ads are
        // the only source.
        AdPolicy.maxRequests = 2;
        AdPolicy.sortSeenAds = true;
        NativeAdBufferLoader loader = build("placement");
        loader.setPaused(false);
        assertEquals(2, requests());
        AdLoader.loaded().get(0).recordImpression(5);
        AdLoader.loaded().get(1).recordImpression(1);
        loader.markAdConsumed();
        loader.markAdConsumed();
        // newest timestamp at the front, though consumed first
        BufferedAd newest = served(loader.getNativeAd(true));
        assertEquals(5, newest.timestamp);

        // With rotation on, successive serves are expected to alternate between the two seen ads:
        // 1 first, then the 5 served before.
        AdPolicy.rotateSeenAds = true;
        BufferedAd rotated = served(loader.getNativeAd(true));
        assertEquals(1, rotated.timestamp);
        assertSame(newest, served(loader.getNativeAd(true)));

        AdPolicy.dropClickedSeenAd = true;
        // Clicking the newest ad while dropClickedSeenAd is on is expected to remove it, leaving
        // only the other ad to be served repeatedly.
        newest.ad.performClick();
        assertSame(rotated, served(loader.getNativeAd(true)));
        assertSame(rotated, served(loader.getNativeAd(true)));
    }

    @Test
    public void placeholderRequestsAndServesNothing() {
        NativeAdBufferLoader.INSTANCE.setPaused(false);
        NativeAdBufferLoader.INSTANCE.tryLoadAd();
        NativeAdBufferLoader.INSTANCE.markAdConsumed();
        assertTrue(NativeAdBufferLoader.INSTANCE.isReadyEmpty());
        assertEquals(0, requests());

        AtomicInteger completed = new AtomicInteger();
        // NativeAdLoader.INSTANCE is expected to complete its ad stream at once and to report no
        // ad ready.
        NativeAdLoader.INSTANCE.observeAds().doOnComplete(completed::incrementAndGet).subscribe(ad -> { }, Throwable::printStackTrace);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed.get());
        assertFalse(NativeAdLoader.INSTANCE.isAdReady());
    }
}
