package io.reactivex.subjects;

import io.reactivex.i;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * Stand-in for RxJava 2's Subject under its shrunk name; hands on to RxJava 3's.
 */
public class c_2<T> extends i<T> {

    private final Subject<T> subject;

    c_2(Subject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** onNext */
    public void f(T item) {
        subject.onNext(item);
    }

    /** onComplete */
    public void b() {
        subject.onComplete();
    }

    /** toSerialized */
    public c_2<T> g0() {
        return new c_2<>(subject.toSerialized());
    }
}
