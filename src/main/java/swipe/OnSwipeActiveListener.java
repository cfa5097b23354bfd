package swipe;

/**
 * Told when the user starts dragging a swipe button.
 */
public interface OnSwipeActiveListener {
    void onSwipeActive();
}
