/*
 * Declares task registration plus start, stop and destroy lifecycle callbacks.
 */
package app.lifecycle;

public interface ActivityCallbacks {
    void addTask(Task t);

    void removeTask(Task t);

    void onStart();

    void onStop();

    void onDestroy();
}
