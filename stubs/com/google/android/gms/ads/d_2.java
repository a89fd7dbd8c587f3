package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad SDK's AdLoader under its shrunk name; no ad service is called. A load
 * answers on the main Looper: an empty ad unit id fails with error 1 (an invalid request), any
 * other delivers a new native ad. Every request and every loaded ad is kept, in requests() and
 * loaded(), for tests to read.
 */
public class d_2 {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final List<com.google.android.gms.ads.z.d_2> REQUESTS = new CopyOnWriteArrayList<>();
    private static final List<UnifiedNativeAd> LOADED = new CopyOnWriteArrayList<>();

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final b listener;
    private volatile boolean loading;

    private d_2(a builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        listener = builder.listener;
    }

    public static List<com.google.android.gms.ads.z.d_2> requests() {
        return REQUESTS;
    }

    public static List<UnifiedNativeAd> loaded() {
        return LOADED;
    }

    /** loadAd */
    public void c(com.google.android.gms.ads.z.d_2 request) {
        REQUESTS.add(request);
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.F(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            UnifiedNativeAd ad = new UnifiedNativeAd(listener, request.network());
            LOADED.add(ad);
            loadedListener.onUnifiedNativeAdLoaded(ad);
            listener.W();
        });
    }

    /** isLoading */
    public boolean a() {
        return loading;
    }

    /** AdLoader.Builder */
    public static class a {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private b listener;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** forUnifiedNativeAd */
        public a e(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        /** withAdListener */
        public a f(b listener) {
            this.listener = listener;
            return this;
        }

        /** withNativeAdOptions */
        public a g(com.google.android.gms.ads.formats.d_2 options) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
