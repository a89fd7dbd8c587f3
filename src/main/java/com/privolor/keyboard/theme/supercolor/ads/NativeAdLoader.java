/*
 * Builds a Google Mobile Ads AdLoader for one placement and turns its callbacks into a LiveData
 * value and Rx streams. requestAd starts a load with privacy network extras; a loaded unified
 * native ad is wrapped in a BufferedAd, a failure becomes FailedAd.INSTANCE, and both go out
 * through deliverAd. The listener records impressions, opens and watch time through AdSettings and
 * AdStatsTracker, and emits IMPRESSION and CLICK on the status stream and OPEN on the event
 * stream. Consumers such as NativeAdBufferLoader subscribe to observeAds and observeStatus after
 * construction.
 */
package com.privolor.keyboard.theme.supercolor.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.privolor.keyboard.theme.supercolor.helper.stats.StatisticsJobService;
import com.privolor.keyboard.theme.supercolor.settings.AdSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

/**
 * Wraps the ad loader for one placement and pushes every loaded or failed ad both through
 * setValue and through adSubject.
 */
public class NativeAdLoader extends LiveData<NativeAd> {

    public static final NativeAdLoader INSTANCE = new NativeAdLoader();

    private AdLoader adLoader;
    private boolean skipPersonalization;
    private boolean restrictDataProcessing;
    private Context context;
    private Subject<NativeAd> adSubject;
    private Subject<AdStatus> statusSubject;
    private Subject<AdEvent> eventSubject;
    private AdStatsTracker statsTracker;
    private String adUnitId;
    /**
     * Cleared by every requestAd and set when a native ad arrives; isAdReady needs it so a stale
     * value from before the request is not reported as ready.
     */
    private boolean loaded;
    /**
     * Set when an ad opens, read and zeroed when it closes; zero means no open is pending.
     */
    private long lastOpenedTime;
    private AdConfig config = AdConfig.DEFAULT;
    private int adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;

    public NativeAdLoader(Context context, String placementId, String adUnitId,
                          int adChoicesPlacement,
                          boolean skipPersonalization, boolean restrictDataProcessing, AdConfig config) {
        this.context = context;
        // BehaviorSubjects replay their latest value to new subscribers, and toSerialized lets
        // callbacks emit from any thread; eventSubject is a PublishSubject, so events sent before
        // anyone subscribes are lost.
        adSubject = BehaviorSubject.<NativeAd>create().toSerialized();
        statusSubject = BehaviorSubject.<AdStatus>create().toSerialized();
        eventSubject = PublishSubject.<AdEvent>create().toSerialized();
        this.adChoicesPlacement = adChoicesPlacement;
        this.skipPersonalization = skipPersonalization;
        this.restrictDataProcessing = restrictDataProcessing;
        this.adUnitId = adUnitId;
        statsTracker = new AdStatsTracker(context);
        if (config != null) this.config = config;

        AdLoader.Builder builder = new AdLoader.Builder(context, placementId);

        // Each ad is wrapped unseen and delivered at once; its timestamp is filled in later, when
        // the paid event reports a value in micros, and NativeAdBufferLoader sorts by that field.
        builder.forUnifiedNativeAd(ad -> {
            Log.d("AdmobNativeLoader" , "onAdLoaded");
            loaded = true;
            BufferedAd bufferedAd = BufferedAd.builder().setAd(false, ad).build();
            ad.setOnPaidEventListener(adValue -> {
                bufferedAd.timestamp = adValue.getValueMicros();
                NativeAdBinder.bind(context, adValue, ad.getMediationAdapterClassName(), placementId);
            });
            deliverAd(bufferedAd);
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("AdmobNativeLoader" , "onAdClosed");
                // Watch time must be reported before lastOpenedTime is reset, or it would always
                // be skipped.
                reportWatchTime(context);
                lastOpenedTime = 0;
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("AdmobNativeLoader" , "onAdFailedToLoad errorCode " + errorCode);
                // Every failure delivers the same shared FailedAd; the error code is only logged.
                deliverAd(FailedAd.INSTANCE);
            }

            @Override
            public void onAdImpression() {
                Log.d("AdmobNativeLoader" , "onAdImpression");
                statsTracker.trackImpression(NativeAdLoader.this.config.id);
                statusSubject.onNext(AdStatus.IMPRESSION);
                AdSettings.incrementImpressionCount(context);

                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("AdmobNativeLoader" , "onAdLeftApplication");
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                Log.d("AdmobNativeLoader" , "onAdOpened");
                eventSubject.onNext(AdEvent.OPEN);
                lastOpenedTime  = System.currentTimeMillis();

                AdSettings.incrementClickCount(context);
                // The rank is read before it is incremented, so a stored rank of 4 is tracked with
                // this click as 4 and left as 5.
                int rank = AdSettings.getRank(context);
                AdSettings.incrementRank(context);
                AdSettings.recordAdOpened(context);
                StatisticsJobService.start(context);


                String testGroup = AdSettings.getTestGroup(context);
                String adsVersion = AdSettings.getAdsVersion(context);
                statsTracker.trackClick(rank, NativeAdLoader.this.config.id, testGroup, adsVersion);
                // This CLICK lets NativeAdBufferLoader drop a clicked seen ad.
                statusSubject.onNext(AdStatus.CLICK);
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                Log.d("AdmobNativeLoader" , "onAdClicked");
                super.onAdClicked();
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(this.adChoicesPlacement).build());
        adLoader = builder.build();
    }

    /**
     * Returns early without a context or a pending open; an ad closed 12,500 ms after opening is
     * tracked as 12 seconds because toSeconds truncates, with launches plus resumes as the session
     * id.
     */
    private void reportWatchTime(Context context) {
        if (context == null) {
            return;
        }
        if (lastOpenedTime <= 0) {
            return;
        }
        long millisecondsWatched = System.currentTimeMillis() - lastOpenedTime;
        int sessionId = AdSettings.getLaunchCount(context)
                + AdSettings.getResumeCount(context);

        statsTracker.trackWatchTime(adUnitId, TimeUnit.MILLISECONDS.toSeconds(millisecondsWatched), sessionId);

    }

    /**
     * LiveData.setValue must run on the main thread, so this is only safe from main-thread
     * callbacks; the Rx subject receives the same ad.
     */
    private void deliverAd(NativeAd ad) {
        setValue(ad);
        adSubject.onNext(ad);
    }

    public void requestAd() {
        loaded = false;
        AdRequest.Builder builder = new AdRequest.Builder();
        // Network extras are added only when personalization is skipped; rdp and npa are
        // alternatives, never both.
        if (skipPersonalization) {
            Bundle extras = new Bundle();
            if (restrictDataProcessing) {
                extras.putInt("rdp", 1);
            } else {
                extras.putString("npa", "1");
            }
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Native banner extras for the Facebook adapter are added to every request.
        builder.addNetworkExtrasBundle(FacebookAdapter.class, new FacebookExtras().setNativeBanner(true).build());

        adLoader.loadAd(builder.build());
    }

    public Observable<AdEvent> adEvents() {
        return eventSubject;
    }

    /**
     * Delivers on the main thread; a new subscriber immediately gets the latest ad or failure.
     */
    public Observable<NativeAd> observeAds() {
        return adSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdStatus> observeStatus() {
        return statusSubject;
    }

    /**
     * True only when an ad has arrived since the last requestAd and the current value is not a
     * failure.
     */
    public boolean isAdReady() {
        if(!loaded) return false;
        NativeAd ad = getValue();
        return ad != null && !ad.isFailed();
    }

    public boolean isLoading() {
        return adLoader.isLoading();
    }

    /**
     * Used only for INSTANCE: it leaves adLoader, statusSubject and eventSubject unset and completes
     * adSubject as soon as it is created.
     */
    private NativeAdLoader() {
        adSubject = BehaviorSubject.<NativeAd>create().toSerialized();
        adSubject.onComplete();
    }
}
