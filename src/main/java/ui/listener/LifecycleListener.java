/*
 * Declares callbacks for start, an Object data delivery, and stop.
 */
package ui.listener;

public interface LifecycleListener {

    void onStart();

    void onData(Object producer);

    void onStop();
}
