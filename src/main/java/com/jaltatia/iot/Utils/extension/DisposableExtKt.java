/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed, so a null argument
 * or a repeat call does nothing.
 */
package com.jaltatia.iot.Utils.extension;

import io.reactivex.disposables.Disposable;

public abstract class DisposableExtKt {
    public static final void disposeSafely(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
