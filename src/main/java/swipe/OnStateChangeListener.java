package swipe;

/**
 * Told when a swipe button switches between its enabled and disabled state.
 */
public interface OnStateChangeListener {
    void onStateChange(boolean isEnabled);
}
