package io.reactivex;

/**
 * Stand-in for RxJava 2's ObservableOnSubscribe, the source that i.n() takes.
 */
public interface ObservableOnSubscribe<T> {
    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
