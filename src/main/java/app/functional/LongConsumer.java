/*
 * RxJava LongConsumer variant whose accept declares no checked exceptions.
 */
package app.functional;

public interface LongConsumer extends io.reactivex.functions.LongConsumer {
    void accept(long value);
}
