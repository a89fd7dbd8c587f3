package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad SDK's AdLoader; no ad service is called. A load answers on the main Looper:
 * an empty ad unit id fails with error 1 (an invalid request), any other delivers a new native ad.
 * Every request and every loaded ad is kept, in requests() and loaded(), for tests to read.
 */
public class AdLoader {

    private static final List<AdRequest> REQUESTS = new CopyOnWriteArrayList<>();
    private static final List<UnifiedNativeAd> LOADED = new CopyOnWriteArrayList<>();

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final AdListener listener;
    private volatile boolean loading;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        listener = builder.listener;
    }

    public static List<AdRequest> requests() {
        return REQUESTS;
    }

    public static List<UnifiedNativeAd> loaded() {
        return LOADED;
    }

    public void loadAd(AdRequest request) {
        REQUESTS.add(request);
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            UnifiedNativeAd ad = new UnifiedNativeAd(listener, request.network());
            LOADED.add(ad);
            loadedListener.onUnifiedNativeAdLoaded(ad);
            listener.onAdLoaded();
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
