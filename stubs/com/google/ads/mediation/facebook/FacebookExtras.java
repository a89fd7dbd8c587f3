/*
 * Builds an extras Bundle holding only the native-banner flag.
 */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

/**
 * Stand-in for the audience network's extras builder.
 */
public class FacebookExtras {

    public static final String NATIVE_BANNER = "native_banner";

    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle build() {
        Bundle extras = new Bundle();
        extras.putBoolean(NATIVE_BANNER, nativeBanner);
        return extras;
    }
}
