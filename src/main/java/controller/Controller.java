/*
 * Lifecycle contract for a controller that can be started, given a view-event listener and
 * destroyed.
 */
package controller;

public interface Controller {
    void start();

    void setListener(ViewEventListener listener);

    void destroy();
}
