package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener of a native ad's paid event.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
