package com.google.ads.mediation.admob;

/**
 * Stand-in for the mediation adapter of the main ad network; used only as a key of extras.
 */
public class AdMobAdapter {
}
