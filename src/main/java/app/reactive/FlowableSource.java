/*
 * Lets an object hand out a raw-typed RxJava Flowable as its source.
 */
package app.reactive;

import io.reactivex.Flowable;

public interface FlowableSource {
    Flowable getSource();
}
