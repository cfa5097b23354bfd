/*
 * Declares one callback, onUpdate, with no arguments or result.
 */
package app.camera.control;

public interface Refreshable {
    void onUpdate();
}
