package app.functional;

/**
 * Handle whose cancel call stops associated work.
 */
public interface Cancellable {
    void cancel();
}
