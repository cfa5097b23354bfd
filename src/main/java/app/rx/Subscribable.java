/*
 * Emission hook that pushes items into an ObservableEmitter and may throw InterruptedException.
 */
package app.rx;

import io.reactivex.ObservableEmitter;

public interface Subscribable {
    void subscribe(ObservableEmitter emitter) throws InterruptedException;
}
