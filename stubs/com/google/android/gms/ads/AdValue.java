package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's paid value of an ad.
 */
public class AdValue {

    private final long value;

    public AdValue(long value) {
        this.value = value;
    }

    public long getValueMicros() {
        return value;
    }
}
