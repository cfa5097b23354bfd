/*
 * Lets an object hand out a raw-typed RxJava Observable through getPublisher.
 */
package app.reactive;

import io.reactivex.Observable;

public interface PublisherSource {
    Observable getPublisher();

}
