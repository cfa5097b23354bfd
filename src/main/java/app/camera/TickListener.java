package app.camera;

/**
 * Receives a long value on each tick, then onComplete once the ticking ends.
 */
public interface TickListener {
    void onTick(long l);

    void onComplete();
}
