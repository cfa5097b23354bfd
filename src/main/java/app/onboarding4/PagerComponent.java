package app.onboarding4;

/**
 * Common interface for additional components that might be plugged into a pager host
 */
public interface PagerComponent {

    /**
     * Register the additional callbacks
     *
     * @param pc Implementation of the callbacks
     */
    void registerCallbacks(PagerCallbacks pc);
}
