package io.reactivex.disposables;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for RxJava 2's CompositeDisposable under its shrunk name; hands on to RxJava 3's.
 */
public class a {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }
}
