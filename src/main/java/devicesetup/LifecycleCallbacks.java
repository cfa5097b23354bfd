package devicesetup;

/**
 * Lifecycle hooks forwarded from the hosting screen.
 */
public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    void onResume();

    void onPause();
}
