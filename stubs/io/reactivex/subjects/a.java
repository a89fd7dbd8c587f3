package io.reactivex.subjects;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Stand-in for RxJava 2's BehaviorSubject under its shrunk name; hands on to RxJava 3's.
 */
public class a<T> extends c_2<T> {

    private a() {
        super(BehaviorSubject.create());
    }

    /** create */
    public static <T> a<T> i0() {
        return new a<>();
    }
}
