package io.reactivex.v;

/**
 * Stand-in for RxJava 2's Consumer under its shrunk name; it is RxJava 3's Consumer.
 */
public interface e_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
