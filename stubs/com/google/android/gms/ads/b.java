package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener under its shrunk name; every callback is empty.
 */
public abstract class b {

    /** closed */
    public void C() {
    }

    /** failed to load */
    public void F(int errorCode) {
    }

    /** impression */
    public void I() {
    }

    /** left application */
    public void K() {
    }

    /** loaded */
    public void W() {
    }

    /** opened */
    public void Z() {
    }

    public void onAdClicked() {
    }
}
