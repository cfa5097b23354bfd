/*
 * Joins the queue-fusion contract with RxJava's Disposable and declares nothing further.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface FuseableDisposable extends QueueSubscription, Disposable {

}
