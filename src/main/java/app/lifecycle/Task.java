/*
 * Declares a unit of work run through a no-argument method.
 */
package app.lifecycle;

public interface Task {
    void run();
}
