/*
 * Mutable box that lets one value be read and replaced through a shared reference.
 */
package app.ui;

public final class Holder<T> {
    public T value;

    public Holder(T t) {
        this.value = t;
    }
}
