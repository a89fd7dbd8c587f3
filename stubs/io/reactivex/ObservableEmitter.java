package io.reactivex;

/**
 * Stand-in for RxJava 2's ObservableEmitter; hands on to RxJava 3's.
 */
public class ObservableEmitter<T> {

    private final io.reactivex.rxjava3.core.ObservableEmitter<T> emitter;

    ObservableEmitter(io.reactivex.rxjava3.core.ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** isDisposed */
    public boolean d() {
        return emitter.isDisposed();
    }

    /** onNext */
    public void f(T item) {
        emitter.onNext(item);
    }

    /** onComplete */
    public void b() {
        emitter.onComplete();
    }
}
