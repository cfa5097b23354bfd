package swipe;

/**
 * Told while the user is swiping the button.
 */
public interface OnSwipeActiveListener {
    void onSwipeActive();
}
