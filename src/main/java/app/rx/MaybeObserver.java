/*
 * Observer that gets a Disposable on subscribe, then completion or an error.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface MaybeObserver {

    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
