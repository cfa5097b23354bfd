/*
 * Source that takes a SingleObserver and delivers its outcome to it.
 */
package app.rx;

public interface SingleSource {
    void subscribe(SingleObserver singleObserver);
}
