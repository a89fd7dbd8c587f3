package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Stand-in for the ad SDK's native ad. It has one call for each thing a person does with it,
 * so that the app or a test can act as that person, and reports each to the loader's listener.
 */
public class UnifiedNativeAd {

    private final AdListener listener;
    private final String network;
    private OnPaidEventListener paidEventListener;

    public UnifiedNativeAd(AdListener listener, String network) {
        this.listener = listener;
        this.network = network;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public String getMediationAdapterClassName() {
        return network;
    }

    /** The ad is shown: an impression, then its paid event with the given value. */
    public void recordImpression(long paidValue) {
        listener.onAdImpression();
        if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(paidValue));
    }

    /** The person taps the ad, which opens it and leaves the app. */
    public void performClick() {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }

    /** The person comes back from the opened ad. */
    public void returnFromAd() {
        listener.onAdClosed();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
