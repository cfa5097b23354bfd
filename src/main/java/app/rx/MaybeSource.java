/*
 * Source that takes a MaybeObserver and delivers its outcome to it.
 */
package app.rx;

public interface MaybeSource {
    void subscribe(MaybeObserver singleObserver);
}
