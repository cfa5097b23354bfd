/*
 * Callback that receives completion or an error, with no value.
 */
package app.rx;

public interface CompletableObserver {

    void onComplete();

    void onError(Throwable th);
}
