package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad SDK's NativeAdOptions; the stand-in loader shows no AdChoices icon, so the
 * options hold nothing.
 */
public class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;

    private NativeAdOptions() {
    }

    public static class Builder {

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
