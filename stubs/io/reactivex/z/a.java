package io.reactivex.z;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's Schedulers under its shrunk name.
 */
public final class a {

    private a() {
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
