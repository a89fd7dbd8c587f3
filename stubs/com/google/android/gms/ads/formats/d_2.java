package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad SDK's NativeAdOptions under its shrunk name; the stand-in loader shows no
 * AdChoices icon, so the options hold nothing.
 */
public class d_2 {

    private d_2() {
    }

    /** NativeAdOptions.Builder */
    public static class a {

        /** setAdChoicesPlacement */
        public a b(int placement) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
