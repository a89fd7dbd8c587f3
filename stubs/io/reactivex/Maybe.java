package io.reactivex;

/**
 * Stand-in for RxJava 2's Maybe, as i.A() returns it; hands on to RxJava 3.
 */
public class Maybe<T> {

    private final io.reactivex.rxjava3.core.Maybe<T> maybe;

    Maybe(io.reactivex.rxjava3.core.Maybe<T> maybe) {
        this.maybe = maybe;
    }

    /** toObservable */
    public i<T> d() {
        return new i<>(maybe.toObservable());
    }
}
