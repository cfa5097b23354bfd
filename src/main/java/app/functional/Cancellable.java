/*
 * Redeclares RxJava's Cancellable.cancel without throws Exception, so callers need no
 * checked-exception handling.
 */
package app.functional;

public interface Cancellable extends io.reactivex.functions.Cancellable {
    void cancel();
}
