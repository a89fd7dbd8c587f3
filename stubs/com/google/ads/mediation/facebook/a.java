package com.google.ads.mediation.facebook;

import android.os.Bundle;

/**
 * Stand-in for the audience network's extras builder under its shrunk name.
 */
public class a {

    public static final String FLAG = "flag";

    private boolean flag;

    public a b(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** build */
    public Bundle a() {
        Bundle extras = new Bundle();
        extras.putBoolean(FLAG, flag);
        return extras;
    }
}
