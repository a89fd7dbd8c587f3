package com.privolor.keyboard.theme.supercolor.ads;

/**
 * The ad configuration of a placement; its id goes with the tracked statistics.
 */
public class AdConfig {

    public static final AdConfig DEFAULT = new AdConfig("default");

    public final String id;

    public AdConfig(String id) {
        this.id = id;
    }
}
