package com.privolor.keyboard.theme.supercolor.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A loaded native ad as the buffer keeps it.
 */
public class BufferedAd extends NativeAd {

    /** Served again from the seen deque. */
    public boolean seen;
    /** Set by the ad's paid event; the buffer sorts by it. */
    public long timestamp;
    /** The ad to show. */
    public final UnifiedNativeAd ad;

    private BufferedAd(Builder builder) {
        seen = builder.seen;
        ad = builder.ad;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    public static final class Builder {
        private boolean seen;
        private UnifiedNativeAd ad;

        private Builder() {
        }

        public Builder setAd(boolean seen, UnifiedNativeAd ad) {
            this.seen = seen;
            this.ad = ad;
            return this;
        }

        public BufferedAd build() {
            return new BufferedAd(this);
        }
    }
}
