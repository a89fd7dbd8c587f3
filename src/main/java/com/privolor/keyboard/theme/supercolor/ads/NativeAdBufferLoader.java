/*
 * Keeps a buffer of loaded native ads fed by a NativeAdLoader and hands them out as single-ad
 * observables. Ads arrive through adObserver, are appended to readyAds, and each arrival triggers
 * another load until the buffer target is reached: one ad while paused, AdPolicy.getBufferSize()
 * otherwise. tryLoadAd uses the loading flag and the policy limits so that only one request is in
 * flight at a time. getNativeAd serves the front ready ad without removing it, else a seen ad,
 * else waits on a background thread for the next load. markAdConsumed moves the front ready ad
 * into seenAds, and status events count impressions, unlock after errors and can drop a clicked
 * seen ad.
 */
package com.privolor.keyboard.theme.supercolor.ads;

import android.content.Context;
import android.util.Log;

import com.privolor.keyboard.theme.supercolor.settings.AdSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAdBufferLoader {

    private static final String TAG = "AdmobNativeBuffered";
    /**
     * Built by the no-argument constructor, which sets only adLoader to NativeAdLoader.INSTANCE:
     * it has no subscriptions, a null context and paused left true.
     */
    public static final NativeAdBufferLoader INSTANCE = new NativeAdBufferLoader();


    /**
     * Creates a dedicated NativeAdLoader and subscribes to its ad and status streams, keeping both
     * subscriptions in disposables; builder.adCount fills NativeAdLoader's adChoicesPlacement
     * parameter.
     */
    private NativeAdBufferLoader(Builder builder){
        this.context = builder.context;
        this.placementId = builder.placementId;
        this.listener = builder.listener;
        Log.d(TAG, "new AdmobNativeBufferedLoader placementId = " + placementId);
        this.adLoader =  new NativeAdLoader(builder.context, builder.placementId, builder.adUnitId,
                builder.adCount,
                builder.skipPersonalization, builder.restrictDataProcessing,
                builder.adConfig);
        disposables.add(adLoader.observeAds().subscribe(adObserver, createErrorLogger("Native Ad observer")));
        disposables.add(adLoader.observeStatus().subscribe(statusObserver, createErrorLogger("Native Ad Status observer")));
    }

    private NativeAdBufferLoader(){
        adLoader = NativeAdLoader.INSTANCE ;
    }

    public static Builder builder(Context context) {
        Builder builder = new Builder();
        builder.setContext(context);
        return builder;
    }

    public static final class Builder {
        private Context context;
        private String placementId;
        private int adCount;
        private boolean skipPersonalization;
        private boolean restrictDataProcessing;
        private AdLoadListener listener;
        private String adUnitId;
        /**
         * Defaults to AdConfig.DEFAULT; passing null through setConfig is harmless because
         * NativeAdLoader keeps its own default when given null.
         */
        private AdConfig adConfig = AdConfig.DEFAULT;

        private Builder() {
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setPlacementId(String val) {
            placementId = val;
            return this;
        }

        public Builder setAdCount(int val) {
            adCount = val;
            return this;
        }

        public Builder setSkipPersonalization(boolean val) {
            skipPersonalization = val;
            return this;
        }

        public Builder setRestrictDataProcessing(boolean val) {
            restrictDataProcessing = val;
            return this;
        }

        public Builder setListener(AdLoadListener val) {
            listener = val;
            return this;
        }

        public Builder setConfig(AdConfig val) {
            adConfig = val;
            return this;
        }

        public NativeAdBufferLoader build() {
            return new NativeAdBufferLoader(this);
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }
    }

    private Context context;
    private String placementId;// ad unit id used to build the AdLoader
    private NativeAdLoader adLoader;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loaded ads not yet consumed, served from the front and appended at the back; a blocking
     * deque so takeFreshAd can wait for the next load.
     */
    private BlockingDeque<BufferedAd> readyAds = new LinkedBlockingDeque<>();
    /**
     * Ads moved here by markAdConsumed; they are served again only when getNativeAd is called with
     * markAsSeen and no ready ad exists.
     */
    private Deque<BufferedAd> seenAds = new ArrayDeque<>();

    /**
     * True while a request is outstanding; cleared by adObserver on any result, by an ERROR
     * status, or when a limit check in tryLoadAd refuses the request.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    // Instrumentation
    private AtomicInteger requestCount = new AtomicInteger(0);
    private AtomicInteger loadedCount = new AtomicInteger(0);
    private AtomicInteger impressionCount = new AtomicInteger(0);
    private AtomicInteger fetchCount = new AtomicInteger(0);

    private AtomicInteger servedCount = new AtomicInteger(0);

    /**
     * Whether the last served ad came from seenAds; statusObserver needs it to decide if a click
     * should drop the front seen ad.
     */
    private boolean lastAdSeen = false;

    /**
     * Starts true, so the buffer target is a single ad until setPaused(false) is called.
     */
    private boolean paused = true;

    private AdLoadListener listener;

    /**
     * Resets servedCount, moves the front ready ad (nothing if the queue is empty) into seenAds,
     * then tries to refill the freed slot.
     */
    public void markAdConsumed() {
        servedCount.set(0);
        addSeenAd(readyAds.pollFirst());
        tryLoadAd();
    }

    public Observable<BufferedAd> getNativeAd(boolean markAsSeen) {
        long reloadInterval = AdPolicy.getFetchReloadInterval();
        Observable<BufferedAd> candidates;
        // With both queues empty, every reloadInterval-th call starts a load; e.g. interval 3 fires
        // on the 3rd, 6th and 9th such call. fetchCount only counts calls that pass the earlier
        // checks, and zero or less turns this off.
        if (reloadInterval > 0 && readyAds.size() == 0 && seenAds.size() ==0 && fetchCount.incrementAndGet() % reloadInterval == 0) {
            tryLoadAd(); // kick another load in the background
        }
        // concat subscribes to its sources in order and firstElement stops after the first
        // emission, so later sources are only reached when earlier ones are empty; without
        // markAsSeen, seen ads are never served.
        if (markAsSeen) {
            candidates = Observable.concat(
                peekReadyAd().doOnNext(createServedLogger("getFreshNative() - Served FRESH ad!")),
                takeSeenAd().doOnNext(createServedLogger("getSeenNative() - Served USED ad!")),
                takeFreshAd().subscribeOn(Schedulers.io()) // do work on a background thread
            );
        }
        else {
            candidates =
            Observable.concat(
                    peekReadyAd().doOnNext(createServedLogger("getFreshNative() - Served FRESH ad!")),
                    takeFreshAd().subscribeOn(Schedulers.io()) // do work on a background thread
            );
        }
        // Records the served ad's seen flag (set true only by takeSeenAd) and delivers the result
        // on the main thread.
        return candidates.firstElement().toObservable()
                .map(ad -> {lastAdSeen = ad.seen; return ad;})
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {})
                .doOnComplete(() -> {})
                .doOnTerminate(() -> {});
    }

    /**
     * Returns the new count; markAdConsumed is what resets it to zero.
     */
    public int incrementServedCount() {
        return servedCount.incrementAndGet();
    }

    public boolean isReadyEmpty() {
        return readyAds == null || readyAds.isEmpty();
    }

    /**
     * Each limit uses a strict comparison and is off when zero or less; requestCount is
     * incremented before its check, so a limit of 5 lets requests 1 to 5 through and refuses the
     * 6th, while the load check reads loadedCount unchanged, so with a limit of 5 a request after
     * 5 loads still goes out.
     */
    public void tryLoadAd() {
        if (isBufferFull()) return; // don't fill up the buffer unnecessarily
        if (AdSettings.areAdsDisabled( context)) return; // don't request ads when ads are disabled
        if (loading.compareAndSet(false,true)) {
            // policy hard-limit cases
            int reqs = requestCount.incrementAndGet();
            long limit = AdPolicy.getMaxRequests();
            if(limit > 0 && reqs > limit) { // hard limit # of total requests
                loading.set(false);
                return;
            }
            int loads = loadedCount.get();
            limit = AdPolicy.getMaxLoads();
            if(limit > 0 && loads > limit) { // hard limit # of total loads
                loading.set(false);
                return;
            }
            int imps = impressionCount.get();
            limit = AdPolicy.getMaxImpressions();
            if(limit > 0 && imps > limit) { // hard limit # of total impressions
                loading.set(false);
                return;
            }
            // The daily limit is checked only when a context is present.
            if(context != null){
                int dailyLoads = AdSettings.getDailyAdLoadCount(context);
                limit = AdPolicy.getMaxDailyLoads();
                if(limit > 0 && dailyLoads > limit) { // hard limit # of daily loads
                    loading.set(false);
                    return;
                }
            }
            // loading stays true until adObserver receives a result or an ERROR status arrives.
            adLoader.requestAd();
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resuming raises the buffer target, so a refill is attempted at once.
        if(!paused) tryLoadAd();
    }

    // region private helper methods
    private boolean isBufferFull(){
        if (paused) {
            return readyAds.size() >= 1;
        }
        else {
            return readyAds.size() >= AdPolicy.getBufferSize();
        }
    }

    /**
     * takeFirst blocks the io thread until an ad is available; the ad is put back immediately
     * because removal is markAdConsumed's job.
     */
    private Observable<BufferedAd> takeFreshAd() {
        return  Observable.create(emitter -> {
            try {
                BufferedAd next = readyAds.takeFirst();
                // put it back at the front
                readyAds.offerFirst(next);
                // Sorting ascending and then offerFirst-ing each ad puts the largest timestamp at
                // the front: timestamps 1, 3, 2 sort to 1, 2, 3 and end as 3, 2, 1.
                if(AdPolicy.shouldSortReadyAds()){ // reorder by timestamp
                    List<BufferedAd> ads = new ArrayList<>(readyAds);
                    Collections.sort(ads, (ad1, ad2) -> Long.compare(ad1.timestamp, ad2.timestamp));
                    readyAds.removeAll(ads);
                    for(BufferedAd ad : ads){
                        readyAds.offerFirst(ad);
                    }
                }
                // stop if the subscriber is gone
                if (emitter.isDisposed()) return;
                emitter.onNext(next);
                emitter.onComplete();
            } catch (InterruptedException e) {
                Log.v(TAG, "getFreshNativeWhenAvailable", e);
                if (!emitter.isDisposed())
                    emitter.onComplete();

            }
        });
    }

    /**
     * Runs when getNativeAd builds its concat, not on subscription, so with markAsSeen the
     * rotation happens on every such call even when a ready ad is served instead.
     */
    private Observable<BufferedAd> takeSeenAd() {
        if (seenAds.isEmpty()) {
            return Observable.empty();
        } else {
            // For seenAds A, B, C this moves A to the back, giving B, C, A, and B is served.
            if(seenAds.size() > 1 && AdPolicy.shouldRotateSeenAds()) { // rotate used ads
                // put front/first seen ad at the end
                BufferedAd first = seenAds.pollFirst();
                seenAds.offerLast(first);

            }
            BufferedAd next = seenAds.peekFirst();
            if(next != null) next.seen = true;
            return Observable.just(next);
        }
    }

    /**
     * Null is ignored, which covers markAdConsumed on an empty readyAds; with sorting on, the same
     * ascending-then-offerFirst step leaves the largest timestamp at the front.
     */
    private void addSeenAd(BufferedAd ad) {
        if(ad == null) return;
        seenAds.offerFirst(ad); // position at front of queue
        if(AdPolicy.shouldSortSeenAds()) { // reorder by timestamp
            List<BufferedAd> ads = new ArrayList<>(seenAds);
            Collections.sort(ads, (ad1, ad2) -> Long.compare(ad1.timestamp, ad2.timestamp));
            seenAds.clear();
            for(BufferedAd seen : ads){
                seenAds.offerFirst(seen);
            }
        }
    }

    /**
     * The check and peek happen when getNativeAd is called, so the observable carries that
     * moment's front ad.
     */
    private Observable<BufferedAd> peekReadyAd() {
        return readyAds.isEmpty()
                ? Observable.empty()
                : Observable.just(readyAds.peekFirst());
    }


    // region Rx observers
    private final Consumer<NativeAd> adObserver = (NativeAd ad) -> {
        loading.set(false);
        if (ad instanceof FailedAd) {
            // failed to load an ad; if there are no ads buffered, notify app
            if(readyAds.size() == 0 && listener != null) listener.onLoadFailed();
        }
        else if (ad instanceof BufferedAd) {
            // never discard an ad that was loaded by the SDK
            readyAds.offerLast((BufferedAd) ad);
            loadedCount.incrementAndGet();
            AdSettings.incrementDailyAdLoadCount(context);
            tryLoadAd();
        }
    };
    private final Consumer<AdStatus> statusObserver = (AdStatus status) -> {
        // A click drops the front seen ad only when the policy asks for it and the last served ad
        // was a seen one.
        if (AdStatus.CLICK.equals(status) && AdPolicy.shouldDropClickedSeenAd() && lastAdSeen && seenAds.size()>0) {
            seenAds.pollFirst();
        }
        if (AdStatus.IMPRESSION.equals(status)) {
            impressionCount.incrementAndGet();
        }
        if (AdStatus.ERROR.equals(status)) {
            loading.set(false); // unlock
        }
    };
    private Consumer<NativeAd> createServedLogger(String position){
        return (NativeAd ad) -> {
        };
    }

    /**
     * Only logs; as the onError handler it ends the matching subscription, so no later ads or
     * statuses are received.
     */
    private Consumer<Throwable> createErrorLogger(String what) {
        return (Throwable e) -> Log.e(TAG, what, e);
    }
    // endregion
    // endregion

}
