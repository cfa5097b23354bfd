/*
 * Observer that gets a Disposable on subscribe, then a success value or an error.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface SingleObserver {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(Object obj);
}
