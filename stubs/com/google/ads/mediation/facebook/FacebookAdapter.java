package com.google.ads.mediation.facebook;

/**
 * Stand-in for the audience network's mediation adapter; used only as a key of extras.
 */
public class FacebookAdapter {
}
