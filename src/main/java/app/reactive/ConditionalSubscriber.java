/*
 * Reactive Streams subscriber that adds tryOnNext, which returns a boolean for each offered item.
 */
package app.reactive;

import org.reactivestreams.Subscriber;

public interface ConditionalSubscriber extends Subscriber {
    public boolean tryOnNext(Object t);
}
