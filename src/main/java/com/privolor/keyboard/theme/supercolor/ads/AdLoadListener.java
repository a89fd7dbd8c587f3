package com.privolor.keyboard.theme.supercolor.ads;

public interface AdLoadListener {

    /** A load failed while no ad was ready. */
    void onLoadFailed();
}
