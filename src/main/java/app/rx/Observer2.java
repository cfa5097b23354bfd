/*
 * Observer that receives items through onNext, plus completion and error signals.
 */
package app.rx;

public interface Observer2 {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object o);
}
