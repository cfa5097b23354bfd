package app.device.listener;

/**
 * Notifies subscribers about a changed enabled state.
 */
public interface EnabledStateListener {
    /**
     * Carries the new toggle state, true when switched on.
     */
    void onStateChanged(boolean isToggleOn);
}
