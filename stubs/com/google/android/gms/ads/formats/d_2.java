package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad SDK's NativeAdOptions under its shrunk name.
 */
public class d_2 {

    public final int adChoicesPlacement;

    private d_2(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    /** NativeAdOptions.Builder */
    public static class a {
        private int adChoicesPlacement;

        /** setAdChoicesPlacement */
        public a b(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(adChoicesPlacement);
        }
    }
}
