package io.reactivex;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.v.e_2;

/**
 * Stand-in for RxJava 2's Observable under its shrunk name; every call hands on to RxJava 3.
 */
public class i<T> {

    final Observable<T> observable;

    protected i(Observable<T> observable) {
        this.observable = observable;
    }

    /** concat */
    public static <T> i<T> k(i<? extends T> first, i<? extends T> second) {
        return new i<>(Observable.concat(first.observable, second.observable));
    }

    /** concat */
    public static <T> i<T> l(i<? extends T> first, i<? extends T> second, i<? extends T> third) {
        return new i<>(Observable.concat(first.observable, second.observable, third.observable));
    }

    /** create */
    public static <T> i<T> n(ObservableOnSubscribe<T> source) {
        return new i<>(Observable.create(emitter -> source.subscribe(new ObservableEmitter<>(emitter))));
    }

    /** empty */
    public static <T> i<T> y() {
        return new i<>(Observable.empty());
    }

    /** just */
    public static <T> i<T> G(T item) {
        return new i<>(Observable.just(item));
    }

    /** firstElement */
    public Maybe<T> A() {
        return new Maybe<>(observable.firstElement());
    }

    /** map */
    public <R> i<R> H(Function<? super T, ? extends R> mapper) {
        return new i<>(observable.map(mapper));
    }

    /** observeOn */
    public i<T> I(Scheduler scheduler) {
        return new i<>(observable.observeOn(scheduler));
    }

    /** subscribeOn */
    public i<T> T(Scheduler scheduler) {
        return new i<>(observable.subscribeOn(scheduler));
    }

    /** doOnNext */
    public i<T> u(e_2<? super T> onNext) {
        return new i<>(observable.doOnNext(onNext));
    }

    /** doOnSubscribe */
    public i<T> v(e_2<? super Disposable> onSubscribe) {
        return new i<>(observable.doOnSubscribe(onSubscribe));
    }

    /** doOnComplete */
    public i<T> r(Action onComplete) {
        return new i<>(observable.doOnComplete(onComplete));
    }

    /** doOnTerminate */
    public i<T> w(Action onTerminate) {
        return new i<>(observable.doOnTerminate(onTerminate));
    }

    /** subscribe */
    public Disposable g(e_2<? super T> onNext, e_2<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
