package androidx.lifecycle;

/**
 * Stand-in for androidx's LiveData under its shrunk name: it only holds the current value.
 */
public abstract class v<T> {

    private volatile T value;

    /** setValue */
    protected void m(T value) {
        this.value = value;
    }

    /** getValue */
    public T d() {
        return value;
    }
}
