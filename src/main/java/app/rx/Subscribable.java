package app.rx;

/**
 * Source that pushes values into an emitter and may be interrupted.
 */
public interface Subscribable {
    void subscribe(SubscribeEmitter emitter) throws InterruptedException;
}
