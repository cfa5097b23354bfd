package swipe;

/**
 * Told when a swipe button is switched on or off by a completed swipe.
 */
public interface OnStateChangeListener {
    void onStateChange(boolean isEnabled);
}
