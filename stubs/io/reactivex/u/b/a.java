package io.reactivex.u.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxAndroid's AndroidSchedulers under its shrunk name: work is posted to the main
 * Looper.
 */
public final class a {

    private a() {
    }

    /** mainThread */
    public static Scheduler a() {
        return Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
    }
}
