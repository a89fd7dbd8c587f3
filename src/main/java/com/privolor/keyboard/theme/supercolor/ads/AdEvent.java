/*
 * Kinds of ad event; only one, OPEN, is defined so far.
 */
package com.privolor.keyboard.theme.supercolor.ads;

public enum AdEvent {
    OPEN
}
