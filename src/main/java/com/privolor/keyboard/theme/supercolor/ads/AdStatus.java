/*
 * Outcomes an ad can report: a click, an impression or an error.
 */
package com.privolor.keyboard.theme.supercolor.ads;

public enum AdStatus {
    CLICK, IMPRESSION, ERROR
}
