/*
 * Converts an RxJava Completable into this package's MaybeSource type.
 */
package app.rx;

import io.reactivex.Completable;

public interface MaybeLifter {
    MaybeSource lift(Completable source);
}
