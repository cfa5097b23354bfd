/*
 * Declares a single no-argument callback that signals readiness to its implementer.
 */
package ui.listener;

public interface ReadyListener {

    void onReady();
}
