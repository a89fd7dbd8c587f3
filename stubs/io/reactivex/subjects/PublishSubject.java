package io.reactivex.subjects;

/**
 * Stand-in for RxJava 2's PublishSubject, whose create is i0() here; hands on to RxJava 3's.
 */
public class PublishSubject<T> extends c_2<T> {

    private PublishSubject() {
        super(io.reactivex.rxjava3.subjects.PublishSubject.create());
    }

    /** create */
    public static <T> PublishSubject<T> i0() {
        return new PublishSubject<>();
    }
}
